/*
 * Stand-in for the Google Maps add-on API (com.google.android.maps), which a device provides and
 * no registry serves: only the members that GuideMapActivity calls. See README.md.
 */
package com.google.android.maps;

/** Moves its MapView. */
public class MapController {
    private final MapView view;

    MapController(MapView view) {
        this.view = view;
    }

    public void setCenter(GeoPoint point) {
        view.center = point;
        view.invalidate();
    }

    public int setZoom(int zoomLevel) {
        view.zoom = Math.max(1, Math.min(21, zoomLevel));
        view.invalidate();
        return view.zoom;
    }
}
