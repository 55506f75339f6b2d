package com.melvevia.ambikamultiservicesgeneral.Api.Request;

/**
 * Asks for a DTH heavy refresh of one account.
 */
public class HeavyrefreshRequest {
    private String oid;
    private String accountNo;
    private String appid;
    private String imei;
    private String regKey;
    private String version;
    private String serialNo;

    public HeavyrefreshRequest(String oid, String accountNo, String appid, String imei, String regKey, String version, String serialNo) {
        this.oid = oid;
        this.accountNo = accountNo;
        this.appid = appid;
        this.imei = imei;
        this.regKey = regKey;
        this.version = version;
        this.serialNo = serialNo;
    }
}
