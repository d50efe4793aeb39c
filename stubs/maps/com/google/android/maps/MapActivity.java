/*
 * Stand-in for the Google Maps add-on API (com.google.android.maps), which a device provides and
 * no registry serves: only the members that GuideMapActivity calls. See README.md.
 */
package com.google.android.maps;

import android.app.Activity;

/** An activity that shows a MapView. */
public abstract class MapActivity extends Activity {
    protected abstract boolean isRouteDisplayed();
}
