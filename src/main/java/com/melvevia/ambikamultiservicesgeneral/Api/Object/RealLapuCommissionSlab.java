/*
 * Keeps two parallel triples: commType, amtType and comm for LAPU, and the r-prefixed ones for the
 * real API. For example, comm 2.0 with amtType 0 is 2 percent, which gives 10 on an amount of 500.
 * With any other amtType it is a flat 2.
 */
package com.melvevia.ambikamultiservicesgeneral.Api.Object;

/**
 * An operator's LAPU and real-API commission. Comm type 0 is a commission, otherwise a surcharge;
 * amount type 0 is a percentage, otherwise a fixed amount.
 */
public class RealLapuCommissionSlab {
    private int commType;
    private int amtType;
    private double comm;
    private int rCommType;
    private int rAmtType;
    private double rComm;

    public int getCommType() {
        return commType;
    }

    public int getAmtType() {
        return amtType;
    }

    public double getComm() {
        return comm;
    }

    public int getrCommType() {
        return rCommType;
    }

    public int getrAmtType() {
        return rAmtType;
    }

    public double getrComm() {
        return rComm;
    }
}
