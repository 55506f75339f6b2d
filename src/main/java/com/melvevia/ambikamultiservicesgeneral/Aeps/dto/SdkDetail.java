/*
 * Keeps every credential as a String, including the integer ids. A caller that needs numbers must
 * parse them and handle NumberFormatException on bad text.
 */
package com.melvevia.ambikamultiservicesgeneral.Aeps.dto;

/**
 * The outlet's credentials for the AEPS SDK. The ids are integers held as Strings.
 */
public class SdkDetail {
    private String apiOutletID;
    private String apiPartnerID;
    private String apiOutletPassword;
    private String apiOutletMob;

    public String getApiOutletID() {
        return apiOutletID;
    }

    public String getApiPartnerID() {
        return apiPartnerID;
    }

    public String getApiOutletPassword() {
        return apiOutletPassword;
    }

    public String getApiOutletMob() {
        return apiOutletMob;
    }
}
