/*
 * Groups four lists of CustomServiceTypeData in one holder, so a caller can pass the retailer,
 * report, distributer and fos groupings together and read each back through its getter. No list is
 * copied or checked, so the getters hand back the very lists given to the constructor.
 */
package com.melvevia.ambikamultiservicesgeneral.DashBoard;

import java.util.ArrayList;
import java.util.List;

public class CustomAllTypeService {
    /**
     * The empty initial lists are always replaced in the constructor, so a null argument leaves
     * its field null.
     */
    private List<CustomServiceTypeData> retailerList = new ArrayList<>();
    private List<CustomServiceTypeData> reportList = new ArrayList<>();
    private List<CustomServiceTypeData> distributerList = new ArrayList<>();
    private List<CustomServiceTypeData> fosList = new ArrayList<>();

    public CustomAllTypeService(List<CustomServiceTypeData> retailerList, List<CustomServiceTypeData> reportList, List<CustomServiceTypeData> distributerList, List<CustomServiceTypeData> fosList) {
        this.retailerList = retailerList;
        this.reportList = reportList;
        this.distributerList = distributerList;
        this.fosList = fosList;
    }

    public List<CustomServiceTypeData> getRetailerList() {
        return retailerList;
    }

    public List<CustomServiceTypeData> getReportList() {
        return reportList;
    }

    /**
     * Returns distributerList; no getter exposes that list under its own name.
     */
    public List<CustomServiceTypeData> getOtherList() {
        return distributerList;
    }

    public List<CustomServiceTypeData> getFosList() {
        return fosList;
    }
}
