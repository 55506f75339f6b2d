/*
 * Picks the drawable an ImageView shows for a numeric service id, through a single shared enum
 * instance. serviceIcon tests the id against each known value in turn and calls setImageResource
 * for the one that matches, while ids with no branch leave the view untouched. Callers that bind
 * recycled views get, for an unknown id, whatever image the view showed before.
 */
package com.melvevia.ambikamultiservicesgeneral.DashBoard;

import android.content.Context;
import android.widget.ImageView;

import com.melvevia.ambikamultiservicesgeneral.R;

/**
 * An enum with one constant serves as a single shared instance; callers reach the method through
 * ServiceIcon.INSTANCE.
 */
public enum  ServiceIcon {
    INSTANCE;
    /**
     * The context argument is not read; only serviceID and serviceImage matter, and a null
     * serviceImage throws only when the id matches a branch.
     */
    public void serviceIcon(int serviceID,Context context ,ImageView serviceImage ){
        // Each test is a separate if rather than else-if, so every comparison runs on each call;
        // the constants are distinct, so at most one matches and the order of the tests does not
        // change the result. For example, an id of 3 sets svg_dth_icon and all later tests fail.
        if(serviceID == 1)
            serviceImage.setImageResource(R.drawable.svg_prepaid_icon);
        if(serviceID == 2)
            serviceImage.setImageResource(R.drawable.svg_postpaid_icon);
        if(serviceID == 3)
            serviceImage.setImageResource(R.drawable.svg_dth_icon);
        if(serviceID == 4)
            serviceImage.setImageResource(R.drawable.svg_landline_icon);
        if(serviceID == 5)
            serviceImage.setImageResource(R.drawable.svg_electricity_icon);
        if(serviceID == 6)
            serviceImage.setImageResource(R.drawable.svg_piped_gas_icon);
        // Ids 7 through 13 and 15 all share red_circle, so those services cannot be told apart by
        // icon.
        if(serviceID == 7)
            serviceImage.setImageResource(R.drawable.red_circle);
        if(serviceID == 8)
            serviceImage.setImageResource(R.drawable.red_circle);
        if(serviceID == 9)
            serviceImage.setImageResource(R.drawable.red_circle);
        if(serviceID == 10)
            serviceImage.setImageResource(R.drawable.red_circle);
        if(serviceID == 11)
            serviceImage.setImageResource(R.drawable.red_circle);
        if(serviceID == 12)
            serviceImage.setImageResource(R.drawable.red_circle);
        if(serviceID == 13)
            serviceImage.setImageResource(R.drawable.red_circle);
        if(serviceID == 14)
            serviceImage.setImageResource(R.drawable.svg_dmt_icon);
        if(serviceID == 15)
            serviceImage.setImageResource(R.drawable.red_circle);
        if(serviceID == 16)
            serviceImage.setImageResource(R.drawable.svg_broadband_icon);
        if(serviceID == 17)
            serviceImage.setImageResource(R.drawable.svg_water_icon);
        if(serviceID == 18)
            serviceImage.setImageResource(R.drawable.svg_train_icon);
        // The numbering has gaps: 19, 21 and 23 have no branch, nor do 30 to 34, 40 to 43, 45 and
        // 51, so those ids leave the image unchanged.
        if(serviceID == 20)
            serviceImage.setImageResource(R.drawable.ic_customer_service);
        if(serviceID == 22)
            serviceImage.setImageResource(R.drawable.svg_aeps_icon);
        if(serviceID == 24)
            serviceImage.setImageResource(R.drawable.svg_psa_icon);

        if(serviceID == 25)
            serviceImage.setImageResource(R.drawable.svg_loan_repayment_icon);
        if(serviceID == 26)
            serviceImage.setImageResource(R.drawable.svg_gas_icon);
        if(serviceID == 27)
            serviceImage.setImageResource(R.drawable.svg_life_insurance_icon);
        if(serviceID == 28)
            serviceImage.setImageResource(R.drawable.svg_bike_icon);
        if(serviceID == 29)
            serviceImage.setImageResource(R.drawable.svg_car_icon);
        if(serviceID == 35)
            serviceImage.setImageResource(R.drawable.svg_hd_box_icon);
        if(serviceID == 36)
            serviceImage.setImageResource(R.drawable.svg_sd_box_icon);
        if(serviceID == 37)
            serviceImage.setImageResource(R.drawable.svg_add_money_icon);
        if(serviceID == 38)
            serviceImage.setImageResource(R.drawable.svg_fast_tag_icon);
        if(serviceID == 39)
            serviceImage.setImageResource(R.drawable.svg_cable_tv_icon);
        if(serviceID == 44)
            serviceImage.setImageResource(R.drawable.svg_mini_atm_icon);
        if(serviceID == 46)
            serviceImage.setImageResource(R.drawable.svg_muncipal_tax_icon);
        if(serviceID == 47)
            serviceImage.setImageResource(R.drawable.svg_education_fees_icon);
        if(serviceID == 48)
            serviceImage.setImageResource(R.drawable.svg_hosing_icon);
        if(serviceID == 49)
            serviceImage.setImageResource(R.drawable.svg_health_insurance_icon);
        if(serviceID == 50)
            serviceImage.setImageResource(R.drawable.svg_scan_qr_icon);
        if(serviceID == 52)
            serviceImage.setImageResource(R.drawable.svg_hospital_icon);
        // Ids 53 through 61 and 64 through 99 have no branch either.
        if(serviceID == 62)
            serviceImage.setImageResource(R.drawable.svg_upi_pay_icon);
        if(serviceID == 63)
            serviceImage.setImageResource(R.drawable.svg_upi_scan_icon);
        // Ids 100 to 113 each get a drawable of their own; 113 is the one in this run that sets
        // rnd_logo_mini rather than an svg_ drawable.
        if(serviceID == 100)
            serviceImage.setImageResource(R.drawable.svg_fund_request_icon);
        if(serviceID == 101)
            serviceImage.setImageResource(R.drawable.svg_recharge_report_icon);
        if(serviceID == 102)
            serviceImage.setImageResource(R.drawable.svg_ledger_report_icon);
        if(serviceID == 103)
            serviceImage.setImageResource(R.drawable.svg_fund_order_report_icon);
        if(serviceID == 104)
            serviceImage.setImageResource(R.drawable.svg_disput_report_icon);
        if(serviceID == 105)
            serviceImage.setImageResource(R.drawable.svg_dmt_report_icon);
        if(serviceID == 106)
            serviceImage.setImageResource(R.drawable.svg_exchange_fund_order_icon);
        if(serviceID == 107)
            serviceImage.setImageResource(R.drawable.svg_fund_debit_credit_report_icon);
        if(serviceID == 108)
            serviceImage.setImageResource(R.drawable.svg_fund_order_pending_icon);
        if(serviceID == 109)
            serviceImage.setImageResource(R.drawable.svg_user_day_book_icon);
        if(serviceID == 110)
            serviceImage.setImageResource(R.drawable.svg_commission_slab_icon);
        if(serviceID == 111)
            serviceImage.setImageResource(R.drawable.svg_w2r_report_icon);
        if(serviceID == 112)
            serviceImage.setImageResource(R.drawable.svg_aeps_report_icon);
        if(serviceID == 113)
            serviceImage.setImageResource(R.drawable.rnd_logo_mini);
        // Ids 114 to 120 and 124 have no branch, and neither does any id below 1, so 0 or a
        // negative id leaves the image as it was.
        if(serviceID == 121)
            serviceImage.setImageResource(R.drawable.svg_add_user_icon);
        if(serviceID == 122)
            serviceImage.setImageResource(R.drawable.svg_add_fos_icon);
        if(serviceID == 123)
            serviceImage.setImageResource(R.drawable.svg_user_list_icon);
        if(serviceID == 125)
            serviceImage.setImageResource(R.drawable.svg_call_back_request_icon);
        // 126 is the highest id handled; after this last test the method returns without setting
        // any default image.
        if(serviceID == 126)
            serviceImage.setImageResource(R.drawable.svg_upgrade_package_icon);




    }
}
