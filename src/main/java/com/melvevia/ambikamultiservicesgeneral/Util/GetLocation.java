/*
 * Reads the last fix the device already holds, once, in the constructor; it never asks for a new
 * one. It walks the enabled providers and keeps the first non-null fix. Without location
 * permission, the SecurityException is caught and both values stay 0.0, the same as when no
 * provider has a fix.
 */
package com.melvevia.ambikamultiservicesgeneral.Util;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The device's last known position, 0 when there is none.
 */
public class GetLocation {
    private double latitude;
    private double longitude;

    public GetLocation(Activity context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    break;
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
