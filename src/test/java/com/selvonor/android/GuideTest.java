/*
 * Drives the guide's screens as a user would: from a chapter button to the chapter's article list,
 * an article, its bookmark star and the bookmarks list. It checks what each screen shows and which
 * intent each tap starts. The static helpers are shared with MapTest and ServerTest. open checks
 * that an intent names the expected activity and then builds it, tapFirst returns the intent a row
 * tap started, and titles reads the row texts. The expected titles and ids follow the sample guide
 * that GuideDbAdapter loads.
 */
package com.selvonor.android;

import static com.selvonor.android.MainTest.buttons;
import static com.selvonor.android.MainTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Chapters, articles and bookmarks from guidedata.db. */
@RunWith(GuideTestRunner.class)
public class GuideTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own freshly built
     * main screen.
     */
    private final List<Button> menu = MainTest.menu();

    /** The titles that the list shows. */
    static String titles(ListActivity screen) {
        ListAdapter adapter = screen.getListAdapter();
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built without a recycled view and cast to TextView, so this only suits
            // lists whose rows are TextViews. Every title gets a trailing ';', so an empty list
            // gives "" and one row gives "Getting online;".
            titles.append(((TextView) adapter.getView(i, null, screen.getListView())).getText()).append(';');
        }
        return titles.toString();
    }

    /** Taps the list's first row and returns the intent it started. */
    static Intent tapFirst(ListActivity screen) {
        ListView list = screen.getListView();
        // performItemClick runs the list's item-click listener for position 0 with that row's id.
        // getNextStartedActivity then takes the resulting intent off the shadow's queue.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, list.getAdapter().getItemId(0));
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * The class-name check fails before anything is built. setup() then runs create, start,
     * postCreate, resume and visible.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The first article of the chapter behind the main screen's button, opened as a tap opens it. */
    static ArticleActivity article(List<Button> menu, int chapterButton) {
        // Menu index i opens chapter i + 1 (see MainTest), so index 1 gives the chapter whose
        // first article is "The canal ring".
        return open(ArticleActivity.class, tapFirst(open(SearchActivity.class, click(menu.get(chapterButton)))));
    }

    static void assertBack(Activity screen) {
        // Clicks every button labelled Back under the content view. A screen without one fails the
        // finishing check unless it is finishing already.
        for (Button button : buttons(screen.findViewById(android.R.id.content))) {
            if (button.getText().toString().equals("Back")) {
                button.performClick();
            }
        }
        assertTrue(screen.isFinishing());
    }

    /** Waits for the threads that the class started to end. */
    static void awaitThreads(Class<?> owner) throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Threads are matched by their own class, so only nested classes of owner count, such
            // as an anonymous Thread subclass named Owner$1. A plain Thread running a Runnable is
            // not found. Each join waits at most 10 s and does not fail if the thread is still
            // alive.
            if (thread.getClass().getName().startsWith(owner.getName() + "$")) {
                thread.join(10000);
            }
        }
    }

    static int background(Activity article) {
        // Gives the resource id that the star's background was created from, which tells star_on
        // from star_off.
        return shadowOf(article.findViewById(R.id.bookmarks).getBackground()).getCreatedFromResId();
    }

    @Test
    public void chapterListsItsArticlesAndOpensOne() {
        // Index 8 is chapter 9, whose only article is "Getting online" with id 9.
        SearchActivity chapter = open(SearchActivity.class, click(menu.get(8)));
        assertEquals("Getting online;", titles(chapter));
        Intent article = tapFirst(chapter);
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(9, article.getExtras().getLong("articleId"));
        assertBack(chapter);
    }

    @Test
    public void articleShowsWhatItHolds() {
        // Index 1's first article has an image, footer links and a location, so all three show.
        // Index 0's first article has none of them, so its image is empty and its footer and map
        // button are gone.
        ArticleActivity article = article(menu, 1);
        assertEquals("The canal ring", ((TextView) article.findViewById(R.id.title)).getText().toString());
        assertTrue(((TextView) article.findViewById(R.id.body)).getText().toString().startsWith("Four canals"));
        assertNotNull(((ImageView) article.findViewById(R.id.article_image)).getDrawable());
        TextView footer = article.findViewById(R.id.footer);
        assertEquals(View.VISIBLE, footer.getVisibility());
        assertEquals("Additional information: \n\nPicture credit - Guide staff\n"
                + "Web links - http://guides.example/canals\nVideo links - http://video.guides.example/canals\n",
                footer.getText().toString());
        assertEquals(View.VISIBLE, article.findViewById(R.id.map_button).getVisibility());
        assertEquals(R.drawable.star_off, background(article));
        assertBack(article);

        ArticleActivity plain = article(menu, 0);
        assertEquals("Welcome to the city", ((TextView) plain.findViewById(R.id.title)).getText().toString());
        assertNull(((ImageView) plain.findViewById(R.id.article_image)).getDrawable());
        assertEquals(View.GONE, plain.findViewById(R.id.footer).getVisibility());
        assertEquals(View.GONE, plain.findViewById(R.id.map_button).getVisibility());
    }

    @Test
    public void starTogglesTheBookmark() {
        ArticleActivity article = article(menu, 1);
        // One click adds a bookmarks row for article 2. A second copy of the article, opened
        // afresh, reads that row and also shows the star on.
        article.findViewById(R.id.bookmarks).performClick();
        assertEquals("Added article to favourites", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.star_on, background(article));
        assertEquals(1, bookmarks(2));
        assertEquals(R.drawable.star_on, background(article(menu, 1)));

        // A second click on the same screen removes the row again, so the count falls back to 0.
        article.findViewById(R.id.bookmarks).performClick();
        assertEquals("Removed article from favourites", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.star_off, background(article));
        assertEquals(0, bookmarks(2));
    }

    private int bookmarks(long articleId) {
        // Uses the same shared helper as the app, so it sees the activities' writes. The result is
        // the number of bookmark rows for the article, so a duplicate row would show as 2.
        try (Cursor c = GuideDbAdapter.getInstance(menu.get(0).getContext(), "guidedata.db").getDatabase()
                .rawQuery("SELECT _id FROM bookmarks WHERE article_id = ?", new String[] {String.valueOf(articleId)})) {
            return c.getCount();
        }
    }

    @Test
    public void bookmarksListFollowsTheStar() {
        // Bookmarks article 2 first, so that menu index 9 opens a bookmarks list holding just that
        // article.
        article(menu, 1).findViewById(R.id.bookmarks).performClick();
        Intent list = click(menu.get(9));
        ActivityController<BookmarksActivity> screen = Robolectric.buildActivity(BookmarksActivity.class, list).setup();
        assertEquals("The canal ring;", titles(screen.get()));

        ArticleActivity article = open(ArticleActivity.class, tapFirst(screen.get()));
        assertEquals(2, article.getIntent().getExtras().getLong("articleId"));
        article.findViewById(R.id.bookmarks).performClick();
        // The article removes the bookmark while the list is in the background. Bringing the list
        // back to resumed must show the list without it.
        screen.pause().stop().restart().start().resume();
        assertEquals("", titles(screen.get()));
        assertBack(screen.get());
    }
}
