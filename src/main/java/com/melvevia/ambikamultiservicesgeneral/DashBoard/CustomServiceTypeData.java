/*
 * Pairs a parent service title with its list of AssignedOpType entries, and
 * DashBoardServicePagerAdapter turns each instance into one grid item. It is Serializable, but by
 * Java's rules serializing it succeeds only if the list and its elements are serializable too.
 */
package com.melvevia.ambikamultiservicesgeneral.DashBoard;

import com.melvevia.ambikamultiservicesgeneral.Util.AssignedOpType;

import java.io.Serializable;
import java.util.List;

public class CustomServiceTypeData implements Serializable {
    public String parentServiceTitle;
    /**
     * Public as well as behind setters, and kept by reference, so changes made to the list
     * elsewhere show through here.
     */
    public List<AssignedOpType> assignedOpTypes;

    public CustomServiceTypeData(String parentServiceTitle, List<AssignedOpType> assignedOpTypes) {
        this.parentServiceTitle = parentServiceTitle;
        this.assignedOpTypes = assignedOpTypes;
    }

    public String getParentServiceTitle() {
        return parentServiceTitle;
    }

    public void setParentServiceTitle(String parentServiceTitle) {
        this.parentServiceTitle = parentServiceTitle;
    }

    public List<AssignedOpType> getAssignedOpTypes() {
        return assignedOpTypes;
    }

    public void setAssignedOpTypes(List<AssignedOpType> assignedOpTypes) {
        this.assignedOpTypes = assignedOpTypes;
    }
}
