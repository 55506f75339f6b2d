/*
 * Wraps a single CompanyProfile, so the answer's JSON object maps onto one field read through
 * getCompanyProfile.
 */
package com.melvevia.ambikamultiservicesgeneral.Api.Object;

/**
 * The company profile answer, cached as JSON after each fetch.
 */
public class CompanyProfileResponse {
    private CompanyProfile companyProfile;

    public CompanyProfile getCompanyProfile() {
        return companyProfile;
    }
}
