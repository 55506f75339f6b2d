/*
 * Two deserialized values with getters only: the commission as a double and commType as an int,
 * both 0 when absent.
 */
package com.melvevia.ambikamultiservicesgeneral.Api.Object;

/**
 * The commission calculated for one real-API payment, shown in the confirm dialog.
 */
public class CommissionDisplay {
    private double commission;
    private int commType;

    public double getCommission() {
        return commission;
    }

    public int getCommType() {
        return commType;
    }
}
