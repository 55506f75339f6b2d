/*
 * Holds only the banner's resource URL, set by deserialization and read through its getter.
 */
package com.melvevia.ambikamultiservicesgeneral.Api.Object;

/**
 * One home-screen banner image.
 */
public class Banners {
    private String resourceUrl;

    public String getResourceUrl() {
        return resourceUrl;
    }
}
