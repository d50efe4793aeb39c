package com.selvonor.android;

import static com.selvonor.android.GuideTest.assertBack;
import static com.selvonor.android.GuideTest.open;
import static com.selvonor.android.GuideTest.titles;
import static com.selvonor.android.MainTest.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import guides.GuideServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Sign-up and news through the guide server stand-in, which the hosts file puts here. */
@RunWith(GuideTestRunner.class)
public class ServerTest {
    private static final File FOLDER = new File("target/guide-server");
    private static GuideServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // If the test.tls.dir property is unset, the parent is null and server.p12 is looked for
        // in the working directory.
        server = new GuideServer(FOLDER, 80, 443, new File(System.getProperty("test.tls.dir"), "server.p12"),
                "changeit".toCharArray());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void emptyFolder() {
        // delete returns false for a file that is absent, and that result is ignored.
        new File(FOLDER, "news.json").delete();
        new File(FOLDER, "new_user.json").delete();
    }

    private static void serve(String news) throws Exception {
        Files.write(new File(FOLDER, "news.json").toPath(), news.getBytes(StandardCharsets.UTF_8));
    }

    /** The news screen, opened from the main menu. */
    private static ActivityController<NewsActivity> openNews() {
        // Index 11 of a new main menu is the news button.
        return Robolectric.buildActivity(NewsActivity.class, click(MainTest.menu().get(11))).setup();
    }

    /** Runs the service that the news screen started, as a device runs an IntentService. */
    private static void runNewsService(ActivityController<NewsActivity> news) {
        // peek leaves the intent queued, so each later call in the same test runs the same service
        // intent again.
        Intent started = shadowOf(news.get()).peekNextStartedService();
        assertEquals(NewsService.class.getName(), started.getComponent().getClassName());
        // The service is created, handles the intent on this thread and is destroyed, so the fetch
        // has finished when the call returns.
        Robolectric.buildIntentService(NewsService.class, started).create().handleIntent().destroy();
        // Cycling the screen back to resumed lets it show what the service stored.
        news.pause().stop().restart().start().resume();
    }

    @Test
    public void signUpPostsTheFormAsOneJsonObject() throws Exception {
        InfoActivity info = open(InfoActivity.class, click(MainTest.menu().get(10)));
        ((EditText) info.findViewById(R.id.nameInput)).setText("Ann Smit");
        ((EditText) info.findViewById(R.id.emailInput)).setText("ann@example.org");
        ((EditText) info.findViewById(R.id.phoneInput)).setText("+31 20 555 0100");
        ((EditText) info.findViewById(R.id.cityInput)).setText("Utrecht");
        // The form's first button is taken as the one that sends it.
        MainTest.buttons(info.findViewById(android.R.id.content)).get(0).performClick();
        // The post runs on a thread nested in InfoActivity, and waiting for it lets new_user.json
        // be complete before it is read.
        GuideTest.awaitThreads(InfoActivity.class);

        List<String> received = Files.readAllLines(new File(FOLDER, "new_user.json").toPath());
        // One line means exactly one POST body arrived. Four keys mean no field beyond the form's
        // four was sent.
        assertEquals(1, received.size());
        JSONObject user = new JSONObject(received.get(0));
        assertEquals(4, user.length());
        assertEquals("Ann Smit", user.getString("name"));
        assertEquals("ann@example.org", user.getString("email"));
        assertEquals("+31 20 555 0100", user.getString("phone"));
        assertEquals("Utrecht", user.getString("city"));
        assertBack(info);
    }

    @Test
    public void newsScreenListsTheServedNews() throws Exception {
        serve("{\"version\": 1, \"name\": \"Opening\", \"contents\": \"The museum reopens.\"}");
        ActivityController<NewsActivity> news = openNews();
        // The service has not run yet, so the list is empty.
        assertEquals("", titles(news.get()));
        runNewsService(news);
        assertEquals("The museum reopens.;", titles(news.get()));
        assertBack(news.get());
    }

    @Test
    public void fetchStoresEachVersionOnceAndSkipsBadJson() throws Exception {
        ActivityController<NewsActivity> news = openNews();
        serve("{\"version\": 1, \"name\": \"Opening\", \"contents\": \"The museum reopens.\"}");
        runNewsService(news);
        serve("{\"version\": 2, \"name\": \"Works\", \"contents\": \"Tram 5 is diverted.\"}");
        runNewsService(news);
        // The newest version is listed first.
        assertEquals("Tram 5 is diverted.;The museum reopens.;", titles(news.get()));

        serve("{\"version\": 2, \"name\": \"Works\", \"contents\": \"Tram 5 runs again.\"}");
        runNewsService(news);
        serve("{\"version\": 3, \"name\": ");
        runNewsService(news);
        // A second version 2 with other contents is not stored, and the cut-off JSON adds nothing,
        // so the list is unchanged.
        assertEquals("Tram 5 is diverted.;The museum reopens.;", titles(news.get()));
    }
}
