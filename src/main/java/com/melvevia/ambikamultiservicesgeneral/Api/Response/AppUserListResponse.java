/*
 * A deserialized holder with getters only. banners is a List of Banners, each giving one image
 * URL, and either field is null when the answer omits it.
 */
package com.melvevia.ambikamultiservicesgeneral.Api.Response;

import com.melvevia.ambikamultiservicesgeneral.Api.Object.Banners;
import com.melvevia.ambikamultiservicesgeneral.Api.Object.CompanyProfile;

import java.util.List;

/**
 * Carries the home-screen banners and the company profile.
 */
public class AppUserListResponse {
    private List<Banners> banners;
    private CompanyProfile companyProfile;

    public List<Banners> getBanners() {
        return banners;
    }

    public CompanyProfile getCompanyProfile() {
        return companyProfile;
    }
}
