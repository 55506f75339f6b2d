/*
 * Holds the operator types assigned to a user, filled by Gson from the "assignedOpTypes" JSON key,
 * and builds dashboard menus from them. getDashBoardRetailerDataList sorts the assigned operators
 * by parent ID into recharge, banking and other sections, then appends fixed banking tiles chosen
 * by three flags. getDashBoardOtherService and getRetailerReportSerive scan the assigned service
 * IDs to decide which optional report tiles to add, then build fixed tile lists.
 * getFosDashBoardList returns a fixed menu that ignores the assigned list. The three builders that
 * read assignedOpTypes need it set first, because the field starts null.
 */
package com.melvevia.ambikamultiservicesgeneral.DashBoard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melvevia.ambikamultiservicesgeneral.Util.AssignedOpType;

import java.util.ArrayList;
import java.util.List;

public class ServiceTypeData {
/**
 * Source list for the dashboard builders; it stays null until Gson or setAssignedOpTypes fills it.
 */
@Expose
@SerializedName("assignedOpTypes")
private List<AssignedOpType> assignedOpTypes = null;
/**
 * In the shown code this is only read and written through its own getter and setter.
 */
private List<AssignedOpType> reportOpTypes = null;
    /**
     * Returns up to three sections in the fixed order Recharge & Bill Payments, Banking Services,
     * Other Services, and leaves out any section that ends up empty. For example, an operator with
     * parent ID 11 goes to recharge, one with parent ID 17 goes to banking, and one with parent ID
     * 5 and service ID 62 is dropped.
     */
    public List<CustomServiceTypeData> getDashBoardRetailerDataList(boolean isAddMoneyShow,boolean isUpiShow,boolean isScanPayShow) {
        List<CustomServiceTypeData> listdata = new ArrayList<>();

        List<AssignedOpType> rechargeService = new ArrayList<>();
        List<AssignedOpType> otherService = new ArrayList<>();
          List<AssignedOpType> dmtService = new ArrayList<>();
        List<AssignedOpType> banking = new ArrayList<>();
        // Each operator lands in exactly one bucket; the first matching parent ID test wins.
        for (AssignedOpType operator  : getAssignedOpTypes())
        {
                // Parent IDs 1 and 11 are the recharge group.
                if(operator.getParentID() == 1 || operator.getParentID() == 11){
                rechargeService.add(operator);
            }
            else if(operator.getParentID() == 2 || operator.getParentID() == 17|| operator.getParentID() == 34|| operator.getParentID() == 38){
                    banking.add(operator);
            }else {
                // UPI payment is added separately below
                if(operator.getServiceID() != 62)
                   otherService.add(operator);
            }
        }


        // Flag-driven tiles go after the assigned banking operators, with parent ID 2 and the same
        // section title, so they always show under Banking Services when a flag is set.
        if(isAddMoneyShow) {

                banking.add(new AssignedOpType(37, "Add Money", true, true,2,"Banking Services"));

        }
        if(isScanPayShow) {

                banking.add(new AssignedOpType(50, "Add Money By Scanning ", true, true,2,"Banking Services"));

        }
        // isUpiShow adds two tiles, 62 here and 63 in the next block, so the banking section grows
        // by two.
        if(isUpiShow) {

                banking.add(new AssignedOpType(62, "UPI Payment", true, true,2,"Banking Services"));

        }
        if(isUpiShow) {

                banking.add(new AssignedOpType(63, "Scan & Pay", true, true,2,"Banking Services"));
        }


        // A section is added only when it holds at least one tile, so no empty header is shown.
        if(rechargeService.size()>0){
            listdata.add(new CustomServiceTypeData("Recharge & Bill Payments",rechargeService));
        }
          if(banking.size()>0){
            listdata.add(new CustomServiceTypeData("Banking Services",banking));
        }
        if(otherService.size()>0){
            listdata.add(new CustomServiceTypeData("Other Services",otherService));
        }

        return listdata;
    }

    /**
     * Builds one fixed "FOS Services" section with tiles 102 and 127; it never reads
     * assignedOpTypes.
     */
    public List<CustomServiceTypeData> getFosDashBoardList() {

        List<AssignedOpType> banking = new ArrayList<>();
        List<CustomServiceTypeData> listdata = new ArrayList<>();
        banking.add(new AssignedOpType(102, "Ledger\nReport", true, true,1,"Services"));
        banking.add(new AssignedOpType(127, "Fos Users List", true, true,1,"Services"));


            listdata.add(new CustomServiceTypeData("FOS Services",banking));
        return listdata;
    }
    /**
     * Always returns three sections in the order Reports, Quick Links, Banking Services. The
     * banking section is added even when all three flags are false, and then it is empty.
     */
    public List<CustomServiceTypeData> getDashBoardOtherService(boolean isAddMoneyShow ,boolean isUpiShow,boolean isScanPayShow) {
        List<CustomServiceTypeData> listdata = new ArrayList<>();
        boolean isDmtShow=false;
        boolean isAepsShow=false;
        boolean isDthShow=false;
        // A single pass sets each flag if any assigned operator has a matching service ID: 14 or
        // 51 for DMT, 22 for AEPS, and 35 or 36 for DTH. Duplicates only set the same flag again.
        for(int k=0;k<assignedOpTypes.size();k++)
        {
            if(assignedOpTypes.get(k).getServiceID()==14 || assignedOpTypes.get(k).getServiceID()==51)
                isDmtShow=true;

            if(assignedOpTypes.get(k).getServiceID()==22)
                isAepsShow=true;

            if(assignedOpTypes.get(k).getServiceID()==35 || assignedOpTypes.get(k).getServiceID()==36)
                isDthShow=true;

        }


        List<AssignedOpType> banking = new ArrayList<>();
        List<AssignedOpType> Reports = new ArrayList<>();
         List<AssignedOpType> QuickLinks = new ArrayList<>();


        // Report tiles keep this order, and conditional tiles take their place in it. With no DMT
        // operator, tile 105 is skipped and 107 follows 104 directly.
        Reports.add(new AssignedOpType(101, "Recharge\nReport", true, true,1,"Reports"));
        Reports.add(new AssignedOpType(102, "Ledger\nReport", true, true,1,"Reports"));
        Reports.add(new AssignedOpType(103, "Fund Order\nReport", true, true,1,"Reports"));
         Reports.add(new AssignedOpType(104, "Dispute\nReport", true, true,1,"Reports"));
         if(isDmtShow)
            Reports.add(new AssignedOpType(105, "DMT\nReport", true, true,1,"Reports"));
          Reports.add(new AssignedOpType(107, "Fund Debit Credit", true, true,1,"Reports"));
         Reports.add(new AssignedOpType(108, "Fund Order Pending", true, true,1,"Reports"));
         Reports.add(new AssignedOpType(109, "User Daybook", true, true,1,"Reports"));
         Reports.add(new AssignedOpType(110, "Commission Slab", true, true,1,"Reports"));
         Reports.add(new AssignedOpType(111, "W2R Report", true, true,1,"Reports"));
         if(isAepsShow)
            Reports.add(new AssignedOpType(112, "AEPS\nReport", true, true, 1,"Reports"));
         if(isDthShow)
            Reports.add(new AssignedOpType(113, "DTH Subscription\nReport", true, true, 1,"Reports"));

        // Quick links are fixed and do not depend on the assigned operators or the flags.
        QuickLinks.add(new AssignedOpType(100, "Fund Request", true, true,2,"Quick Links"));
          QuickLinks.add(new AssignedOpType(121, "Create\nUser", true, true,2,"Quick Links"));
          QuickLinks.add(new AssignedOpType(122, "Create\nFOS", true, true,2,"Quick Links"));
          QuickLinks.add(new AssignedOpType(123, "App Users List", true, true,2,"Quick Links"));

        // Banking tiles in this menu use parent ID 3, unlike the retailer menu, which uses 2.
        if(isAddMoneyShow) {


                banking.add(new AssignedOpType(37, "Add Money", true, true,3,"Banking Services"));

        }
        if(isScanPayShow) {


                banking.add(new AssignedOpType(50, "Add Money By QR Scan ", true, true,3,"Banking Services"));

        }
        if(isUpiShow) {


                banking.add(new AssignedOpType(62, "UPI Payment", true, true,3,"Banking Services"));

        }
        if(isUpiShow) {

                banking.add(new AssignedOpType(63, "Scan & Pay", true, true,3,"Banking Services"));
        }

            listdata.add(new CustomServiceTypeData("Reports",Reports));
            listdata.add(new CustomServiceTypeData("Quick Links",QuickLinks));
            listdata.add(new CustomServiceTypeData("Banking Services",banking));
        return listdata;
    }

    /**
     * Returns one flat list instead of sections: the report tiles, plus quick link and banking
     * tiles when level is "2". For example, level "2" with only isUpiShow true appends 100, 62 and
     * 63 after the reports. level must not be null because equalsIgnoreCase is called on it.
     */
    public List<AssignedOpType> getRetailerReportSerive(boolean isAddMoneyShow,boolean isUpiShow,boolean isScanPayShow,String level) {

        boolean isDmtShow=false;
        boolean isAepsShow=false;
        boolean isDthShow=false;
        // Uses the same service-ID scan as getDashBoardOtherService to decide the DMT, AEPS and
        // DTH report tiles.
        for(int k=0;k<assignedOpTypes.size();k++)
        {
            if(assignedOpTypes.get(k).getServiceID()==14 || assignedOpTypes.get(k).getServiceID()==51)
                isDmtShow=true;

            if(assignedOpTypes.get(k).getServiceID()==22)
                isAepsShow=true;

            if(assignedOpTypes.get(k).getServiceID()==35 || assignedOpTypes.get(k).getServiceID()==36)
                isDthShow=true;

        }
        List<AssignedOpType> Reports = new ArrayList<>();



        Reports.add(new AssignedOpType(101, "Recharge\nReport", true, true,1,"Reports"));
        Reports.add(new AssignedOpType(102, "Ledger\nReport", true, true,1,"Reports"));
        Reports.add(new AssignedOpType(103, "Fund Order\nReport", true, true,1,"Reports"));
        Reports.add(new AssignedOpType(104, "Dispute\nReport", true, true,1,"Reports"));
        if(isDmtShow)
            Reports.add(new AssignedOpType(105, "DMT\nReport", true, true,1,"Reports"));
        Reports.add(new AssignedOpType(107, "Fund Debit Credit", true, true,1,"Reports"));
        Reports.add(new AssignedOpType(108, "Fund Order Pending", true, true,1,"Reports"));
        Reports.add(new AssignedOpType(109, "User Daybook", true, true,1,"Reports"));
        Reports.add(new AssignedOpType(110, "Commission Slab", true, true,1,"Reports"));
        Reports.add(new AssignedOpType(111, "W2R Report", true, true,1,"Reports"));
        if(isAepsShow)
            Reports.add(new AssignedOpType(112, "AEPS\nReport", true, true, 1,"Reports"));
        if(isDthShow)
            Reports.add(new AssignedOpType(113, "DTH Subscription\nReport", true, true, 1,"Reports"));


            // The comparison ignores case, so any other level string, including "", adds no extra
            // tiles.
            if(level.equalsIgnoreCase("2"))
            {
                Reports.add(new AssignedOpType(100, "Fund Request", true, true, 2, "Quick Links"));

                if (isAddMoneyShow) {


                    // This tile carries the "Quick Links" group name, while the later flagged
                    // tiles carry "Banking Services".
                    Reports.add(new AssignedOpType(37, "Add Money", true, true, 2, "Quick Links"));

                }
                if (isScanPayShow) {


                    Reports.add(new AssignedOpType(50, "Add Money By QR Scan ", true, true, 2, "Banking Services"));

                }
                if (isUpiShow) {


                    Reports.add(new AssignedOpType(62, "UPI Payment", true, true, 2, "Banking Services"));

                }
                if (isUpiShow) {

                    Reports.add(new AssignedOpType(63, "Scan & Pay", true, true, 2, "Banking Services"));
                }
          }

        return Reports;
    }

    public List<AssignedOpType> getAssignedOpTypes() {
return assignedOpTypes;
    }

    public void setAssignedOpTypes(List<AssignedOpType> listOfOpTypes) {
        this.assignedOpTypes = listOfOpTypes;
    }
    public List<AssignedOpType> getReportOpTypes() {
        return reportOpTypes;
    }

    public void setReportOpTypes(List<AssignedOpType> listOfOpTypes) {
        this.reportOpTypes = listOfOpTypes;
    }
}
