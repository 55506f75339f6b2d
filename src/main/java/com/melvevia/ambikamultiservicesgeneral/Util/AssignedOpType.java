/*
 * Describes dashboard tiles that form a tree, because subOpTypeList holds children of the same
 * type. Serializing a tile carries its whole subtree along with it.
 */
package com.melvevia.ambikamultiservicesgeneral.Util;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One service tile of the dashboard: its service and parent ids, whether it and its service are
 * active, its sub-types, and whom to ask for an upgrade.
 */
public class AssignedOpType implements Serializable {
    private int serviceID;
    private String name;
    private boolean isActive;
    private boolean isServiceActive;
    private int parentID;
    private String service;
    /**
     * The constructor does not set this, so it is null unless something else fills it, and callers
     * must check it before iterating.
     */
    private ArrayList<AssignedOpType> subOpTypeList;
    /**
     * The upgrade contact fields are likewise left null by the constructor.
     */
    private String upline;
    private String uplineMobile;
    private String ccContact;

    /**
     * Sets the six core fields, while the sub-type list and the three contact fields keep their
     * defaults.
     */
    public AssignedOpType(int serviceID, String name, boolean isActive, boolean isServiceActive, int parentID, String service) {
        this.serviceID = serviceID;
        this.name = name;
        this.isActive = isActive;
        this.isServiceActive = isServiceActive;
        this.parentID = parentID;
        this.service = service;
    }

    public int getServiceID() {
        return serviceID;
    }

    public String getName() {
        return name;
    }

    public boolean getIsActive() {
        return isActive;
    }

    public boolean getIsServiceActive() {
        return isServiceActive;
    }

    public int getParentID() {
        return parentID;
    }

    public String getService() {
        return service;
    }

    public ArrayList<AssignedOpType> getSubOpTypeList() {
        return subOpTypeList;
    }

    public String getUpline() {
        return upline;
    }

    public String getUplineMobile() {
        return uplineMobile;
    }

    public String getCcContact() {
        return ccContact;
    }
}
