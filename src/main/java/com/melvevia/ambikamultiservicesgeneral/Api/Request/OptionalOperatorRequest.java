/*
 * A request body whose values, ids included, are all Strings set once in the constructor. There
 * are no getters, so nothing in this class reads the values back.
 */
package com.melvevia.ambikamultiservicesgeneral.Api.Request;

/**
 * Asks for the optional input fields of one operator, on behalf of the signed-in user.
 */
public class OptionalOperatorRequest {
    private String oid;
    private String userID;
    private String loginTypeID;
    private String appid;
    private String imei;
    private String regKey;
    private String version;
    private String serialNo;
    private String sessionID;
    private String session;

    /**
     * Ten String parameters follow the field order. Swapping two of them, such as sessionID and
     * session, still compiles but puts each value in the wrong field.
     */
    public OptionalOperatorRequest(String oid, String userID, String loginTypeID, String appid, String imei, String regKey, String version, String serialNo, String sessionID, String session) {
        this.oid = oid;
        this.userID = userID;
        this.loginTypeID = loginTypeID;
        this.appid = appid;
        this.imei = imei;
        this.regKey = regKey;
        this.version = version;
        this.serialNo = serialNo;
        this.sessionID = sessionID;
        this.session = session;
    }
}
