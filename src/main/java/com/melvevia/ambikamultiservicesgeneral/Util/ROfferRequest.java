/*
 * The body of the DTH plan and customer-info calls in EndPointInterface. The fields are set once
 * in the constructor and have no getters, so they only travel in that body.
 */
package com.melvevia.ambikamultiservicesgeneral.Util;

/**
 * Asks for the DTH plans or customer info of one account.
 */
public class ROfferRequest {
    private String oid;
    private String accountNo;
    private String appid;
    private String imei;
    private String regKey;
    private String version;
    private String serialNo;

    public ROfferRequest(String oid, String accountNo, String appid, String imei, String regKey, String version, String serialNo) {
        this.oid = oid;
        this.accountNo = accountNo;
        this.appid = appid;
        this.imei = imei;
        this.regKey = regKey;
        this.version = version;
        this.serialNo = serialNo;
    }
}
