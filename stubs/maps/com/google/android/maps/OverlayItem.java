/*
 * Stand-in for the Google Maps add-on API (com.google.android.maps), which a device provides and
 * no registry serves: only the members that GuideMapActivity calls. See README.md.
 */
package com.google.android.maps;

import android.graphics.drawable.Drawable;

/** A point on the map with the marker that shows it. */
public class OverlayItem {
    private final GeoPoint point;
    private Drawable marker;

    /**
     * Title and snippet are dropped, unlike the add-on's OverlayItem, which keeps both.
     */
    public OverlayItem(GeoPoint point, String title, String snippet) {
        this.point = point;
    }

    public GeoPoint getPoint() {
        return point;
    }

    public void setMarker(Drawable marker) {
        this.marker = marker;
    }

    public Drawable getMarker(int stateBitset) {
        return marker;
    }
}
