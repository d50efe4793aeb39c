/*
 * Checks that the map opened from an article is centred on the article's location at zoom 17 with
 * one pin there, and that the map opened from the main menu has no overlay. MapView only records
 * what GuideMapActivity sets, so the assertions read those values back.
 */
package com.selvonor.android;

import static com.selvonor.android.GuideTest.article;
import static com.selvonor.android.GuideTest.open;
import static com.selvonor.android.MainTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;

import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The map screen, from an article and from the main menu. */
@RunWith(GuideTestRunner.class)
public class MapTest {
    private final List<Button> menu = MainTest.menu();

    @Test
    public void articleMapIsCentredOnTheArticleAndPinned() {
        ArticleActivity article = article(menu, 1);
        article.findViewById(R.id.map_button).performClick();
        GuideMapActivity map = open(GuideMapActivity.class, shadowOf(article).getNextStartedActivity());
        MapView view = map.findViewById(R.id.mainmap);
        // Both values are the article's coordinate strings × 1E6, rounded in GuideMapActivity.
        assertEquals(52373100, view.getMapCenter().getLatitudeE6());
        assertEquals(4892200, view.getMapCenter().getLongitudeE6());
        assertEquals(17, view.getZoomLevel());
        OverlayItem pin = ((ItemizedOverlay<?>) view.getOverlays().get(0)).getItem(0);
        // The pin holds the same GeoPoint object the map was centred on. GeoPoint declares no
        // equals, so this passes on identity.
        assertEquals(view.getMapCenter(), pin.getPoint());
        // getMarker ignores its argument here and returns the marker the activity set.
        assertEquals(R.drawable.map_pin, shadowOf(pin.getMarker(0)).getCreatedFromResId());
    }

    @Test
    public void mainMapOpensWithNoLocation() {
        // Index 13 starts the map without location extras, so no pin is added.
        GuideMapActivity map = open(GuideMapActivity.class, click(menu.get(13)));
        MapView view = map.findViewById(R.id.mainmap);
        assertTrue(view.getOverlays().isEmpty());
    }
}
