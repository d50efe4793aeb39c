/*
 * Tests the main menu: fourteen labelled buttons, which screen each one starts, and the web
 * button's view intent. The static helpers, also used by the other test classes, walk the view
 * tree for buttons and click one, returning the started intent. menu builds a new main activity on
 * every call.
 */
package com.selvonor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The main menu and its web link. */
@RunWith(GuideTestRunner.class)
public class MainTest {
    /** A new main screen's buttons, in layout order. */
    static List<Button> menu() {
        return buttons(Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(android.R.id.content));
    }

    /** The buttons below the view, in layout order. */
    static List<Button> buttons(View view) {
        // Depth-first, parent before children in child order, so the list follows the layout's
        // order. Views derived from Button, such as CheckBox, count as buttons too.
        List<Button> found = new ArrayList<>();
        if (view instanceof Button) {
            found.add((Button) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(buttons(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    /** Clicks the button and returns the intent it started. */
    static Intent click(Button button) {
        button.performClick();
        // The button's context is cast to Activity, so the button must sit in an activity. The
        // intent is taken off the shadow's queue, so each click reads only its own intent.
        return shadowOf((Activity) button.getContext()).getNextStartedActivity();
    }

    @Test
    public void eachButtonHasItsWordAndOpensItsScreen() {
        List<Button> menu = menu();
        assertEquals(14, menu.size());
        for (Button button : menu) {
            assertFalse(button.getText().toString().trim().isEmpty());
        }
        // Index i opens chapter i + 1: index 0 opens chapter 1, and index 8 opens chapter 9.
        long[] chapters = {1, 2, 3, 4, 5, 6, 7, 8, 9};
        for (int i = 0; i < chapters.length; i++) {
            Intent search = click(menu.get(i));
            assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
            assertEquals(chapters[i], search.getExtras().getLong("chapterId"));
        }
        Class<?>[] screens = {BookmarksActivity.class, InfoActivity.class, NewsActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // Indexes 9, 10 and 11 give bookmarks, info and news. 12 is the web link, tested
            // below, and 13 is the map.
            assertEquals(screens[i].getName(), click(menu.get(9 + i)).getComponent().getClassName());
        }
        assertEquals(GuideMapActivity.class.getName(), click(menu.get(13)).getComponent().getClassName());
    }

    @Test
    public void webHandsTheTwitterPageToTheBrowser() {
        Intent web = click(menu().get(12));
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(Uri.parse("http://m.twitter.com/ExampleAccount"), web.getData());
    }
}
