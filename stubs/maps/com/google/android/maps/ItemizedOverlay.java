/*
 * Stand-in for the Google Maps add-on API (com.google.android.maps), which a device provides and
 * no registry serves: only the members that GuideMapActivity calls. See README.md.
 */
package com.google.android.maps;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/** An overlay of items that the subclass creates; populate() reads them in. */
public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay {
    private final List<Item> items = new ArrayList<>();

    /**
     * The default marker is ignored here, unlike the add-on's ItemizedOverlay, which draws items
     * without a marker of their own with it.
     */
    public ItemizedOverlay(Drawable defaultMarker) {
    }

    protected abstract Item createItem(int i);

    public abstract int size();

    protected final void populate() {
        items.clear();
        for (int i = 0; i < size(); i++) {
            items.add(createItem(i));
        }
    }

    public final Item getItem(int position) {
        return items.get(position);
    }

    /** Sets the marker's bounds so that its bottom centre is the point. */
    protected static Drawable boundCenterBottom(Drawable marker) {
        int width = marker.getIntrinsicWidth();
        marker.setBounds(-width / 2, -marker.getIntrinsicHeight(), width - width / 2, 0);
        return marker;
    }
}
