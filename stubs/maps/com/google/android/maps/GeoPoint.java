/*
 * Stand-in for the Google Maps add-on API (com.google.android.maps), which a device provides and
 * no registry serves: only the members that GuideMapActivity calls. See README.md.
 */
package com.google.android.maps;

/** A point in microdegrees. */
public class GeoPoint {
    private final int latitudeE6;
    private final int longitudeE6;

    public GeoPoint(int latitudeE6, int longitudeE6) {
        this.latitudeE6 = latitudeE6;
        this.longitudeE6 = longitudeE6;
    }

    public int getLatitudeE6() {
        return latitudeE6;
    }

    public int getLongitudeE6() {
        return longitudeE6;
    }
}
