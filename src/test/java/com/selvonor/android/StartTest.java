/*
 * Launches the app through the manifest's launcher intent. It checks that the splash image fades
 * in, that nothing starts while the splash is showing, and that once the splash's thread ends it
 * finishes and hands on to the main menu, whose screen is then drawn. A second test presses back
 * during the splash and expects nothing to start. Native graphics and the 360×640 dp mdpi
 * qualifiers give real pixels at a fixed size.
 */
package com.selvonor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as a device would: the manifest's launcher, its splash, and after the splash's
 * 5 s the screen it hands on to, printed and drawn to target/start.png.
 */
@RunWith(GuideTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartTest {

    @Test
    public void launcherShowsSplashThenOpensMainMenu() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher class is taken from the intent, so the test follows whatever the manifest
        // names. Only create runs at first, so the image can be checked before the screen starts.
        ActivityController<? extends Activity> splashScreen = Robolectric.buildActivity(type(launch), launch).create();
        Activity splash = splashScreen.get();
        ImageView image = splash.findViewById(R.id.guideFabrik);
        assertNotNull(image.getDrawable());
        assertTrue(image.getAnimation() instanceof AlphaAnimation);
        splashScreen.start().postCreate(null).resume().visible();
        // peek leaves the queue untouched. An empty queue here means the splash waits instead of
        // moving on during start or resume.
        assertNull(shadowOf(app).peekNextStartedActivity());

        // Joins the splash's nested threads, up to 10 s each, so the handover has happened before
        // the queue is read.
        GuideTest.awaitThreads(SplashScreenActivity.class);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertTrue(splash.isFinishing());
        Activity shown = Robolectric.buildActivity(type(next), next).setup().get();
        System.out.println("Showing " + shown.getClass().getName());
        assertEquals(MainActivity.class, shown.getClass());

        // Runs the main looper's pending work before the decor view's size is read for the bitmap.
        ShadowLooper.idleMainLooper();
        View screen = shown.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The target folder must already exist, because FileOutputStream does not create it.
        try (FileOutputStream out = new FileOutputStream(new File("target", "start.png"))) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void backDuringTheSplashOpensNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup brings the splash to resumed before back is pressed. Waiting for its threads
        // afterwards gives any late handover time to reach the queue.
        Robolectric.buildActivity(type(launch), launch).setup().get().onBackPressed();
        GuideTest.awaitThreads(SplashScreenActivity.class);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private static Class<? extends Activity> type(Intent intent) throws ClassNotFoundException {
        // asSubclass throws ClassCastException when the named class is not an Activity.
        return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    }
}
