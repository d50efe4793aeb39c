/*
 * Stand-in for the Google Maps add-on API (com.google.android.maps), which a device provides and
 * no registry serves: only the members that GuideMapActivity calls. See README.md.
 */
package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Keeps the centre, zoom and overlays it is given; draws a plain placeholder, no map tiles. */
public class MapView extends View {
    private final MapController controller = new MapController(this);
    private final List<Overlay> overlays = new ArrayList<>();
    GeoPoint center = new GeoPoint(0, 0);
    int zoom = 1;

    /**
     * The attributes only go to View here. The add-on's MapView also reads its apiKey attribute
     * from them.
     */
    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapController getController() {
        return controller;
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    public GeoPoint getMapCenter() {
        return center;
    }

    public int getZoomLevel() {
        return zoom;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFE8E0C8);
    }
}
