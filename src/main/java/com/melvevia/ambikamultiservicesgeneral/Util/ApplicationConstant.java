/*
 * One enum instance holds public, non-final strings, so any code can read or reassign them at run
 * time.
 */
package com.melvevia.ambikamultiservicesgeneral.Util;

/**
 * Server address and the names under which the app keeps its stored data.
 */
public enum ApplicationConstant {
    INSTANCE;

    /**
     * The company's API server. It points at this machine; tests point it at their own server.
     */
    public String baseUrl = "http://localhost:8585/";
    /**
     * Computed once from baseUrl's value when the enum is initialized.
     */
    public String baseIconUrl = baseUrl + "Image/operator/";
    public String APP_ID = "ANDROID";

    public String prefNamePref = "AmbikaPref";
    public String balancePref = "balancePref";
    public String numberListPref = "numberListPref";
    public String operatorTypePref = "operatorTypePref";
    public String companyProfilePref = "companyProfilePref";
    public String walletTypePref = "walletTypePref";
    public String commissionPref = "commissionPref";
    public String dashboardStatusPref = "dashboardStatusPref";

    /**
     * LoginActivity stores the login answer under LoginPref in the preferences file with this
     * name.
     */
    public String prefNameLoginPref = "AmbikaLoginPref";
    public String LoginPref = "LoginPref";
}
