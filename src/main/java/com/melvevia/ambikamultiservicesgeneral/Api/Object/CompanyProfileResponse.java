package com.melvevia.ambikamultiservicesgeneral.Api.Object;

/**
 * The company profile answer, cached as JSON after each fetch.
 */
public class CompanyProfileResponse {
    private Integer statuscode;
    private String msg;
    private CompanyProfile companyProfile;

    public Integer getStatuscode() {
        return statuscode;
    }

    public String getMsg() {
        return msg;
    }

    public CompanyProfile getCompanyProfile() {
        return companyProfile;
    }
}
