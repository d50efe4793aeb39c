package com.selvonor.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

public class SplashScreenActivity extends Activity
{
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // The layout must be set before findViewById, or the image lookup finds nothing.
    setContentView(R.layout.splash_screen);
    // define image to be animated
    ImageView myImage = (ImageView) findViewById(R.id.guideFabrik);

    // animate resource (pass context class)
    Animation myFadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fadein);

    // start animation
    myImage.startAnimation(myFadeInAnimation);

    // Waits off the UI thread so onCreate returns and the fade-in can play.
    Thread splashThread = new Thread()
    {
      // Milliseconds waited; 50 sleeps of 100 ms make about 5 seconds.
      int waited = 0;

      // override thread class run method
      @Override
      public void run()
      {
        try
        {
          // as long as the splash is running on screen
          while (waited < 5000)
          {
            // run for .1 second
            sleep(100);

            // add .1 second to our counter
            waited += 100;
          }
          // left with back during the wait: the user has gone, so open nothing
          if (SplashScreenActivity.this.isFinishing())
          {
            return;
          }

          // go to MainActivity.java and finish this activity (to prevent it
          // being called more than once)
          SplashScreenActivity.this.finish();

          // create a new intent called i
          Intent i = new Intent();

          // link class names (eg com.selvonor.android) to activity name
          // (eg com.selvonor.android.MainActivity)
          i.setClassName("com.selvonor.android", "com.selvonor.android.MainActivity");

          // start the activity
          startActivity(i);
        }
        catch (InterruptedException e)
        {
          // if interrupted, finish and launch MainActivity right away
          SplashScreenActivity.this.finish();
          Intent i = new Intent();
          i.setClassName("com.selvonor.android", "com.selvonor.android.MainActivity");
          startActivity(i);
        }
        catch (Throwable e)
        {
          // on any other failure, finish and launch MainActivity, then rethrow
          SplashScreenActivity.this.finish();
          // Same handoff as the normal path, so even a failed wait reaches MainActivity.
          Intent i = new Intent();
          i.setClassName("com.selvonor.android", "com.selvonor.android.MainActivity");
          startActivity(i);
          // Rethrown after the handoff so the failure still ends this thread.
          throw e;
        }
      }
    };
    splashThread.start();
  }
}
