/*
 * A deserialized holder with getters only. Besides the outlet and merchant identifiers, it carries
 * secretKey, saltKey and password values, all held in memory as plain Strings.
 */
package com.melvevia.ambikamultiservicesgeneral.Aeps.dto;

/**
 * One business correspondent's AEPS details. An error code of 0 means the details are usable.
 */
public class BcResponse {
    /**
     * A primitive int, so it stays 0 when the answer omits the field, which reads the same as a
     * usable result.
     */
    private int errorCode;
    private String mobileno;
    private String secretKey;
    private String saltKey;
    private String bcid;
    private String userId;
    private String cpid;
    private String emailId;
    private String aepsOutletId;
    private String password;
    private String merchantId;

    public int getErrorCode() {
        return errorCode;
    }

    public String getMobileno() {
        return mobileno;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getSaltKey() {
        return saltKey;
    }

    public String getBcid() {
        return bcid;
    }

    public String getUserId() {
        return userId;
    }

    public String getCpid() {
        return cpid;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getAepsOutletId() {
        return aepsOutletId;
    }

    public String getPassword() {
        return password;
    }

    public String getMerchantId() {
        return merchantId;
    }
}
