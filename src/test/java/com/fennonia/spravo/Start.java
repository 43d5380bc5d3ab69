package com.fennonia.spravo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start on its host here, Robolectric: does what a phone's launcher and Android's runtime
 * do, no more. Not part of the default test run; see the README.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Activity splash = launch();
        awaitEnter(splash);
        print(splash);
        splash.findViewById(R.id.yes).performClick();
        Activity shown = launch(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        print(shown);
        Intent opened = shadowOf(shown).peekNextStartedActivity();
        if (opened != null)
            System.out.println("   opens " + opened);
    }

    /** Starts the activity that the manifest declares for MAIN/LAUNCHER, as a phone's launcher does. */
    static Activity launch() throws ClassNotFoundException {
        // Android's runtime sets this property; Robolectric leaves it null.
        if (System.getProperty("http.agent") == null)
            System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15; Robolectric)");
        return launch(launcherIntent());
    }

    /** The MAIN/LAUNCHER intent for the package, resolved from the manifest. */
    static Intent launcherIntent() {
        Context context = RuntimeEnvironment.getApplication();
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    static Activity launch(Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** Lets the main looper run as time passes until the splash offers ENTER (up to 20 s). */
    static void awaitEnter(Activity splash) throws InterruptedException {
        View yes = splash.findViewById(R.id.yes);
        // The 3 s delay passes in looper time; the call then runs on OkHttp's thread in real time.
        for (int i = 0; i < 200 && !yes.isShown(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (i > 30)
                Thread.sleep(100);
        }
    }

    static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (!view.isShown())
            return;
        if (view instanceof TextView)
            System.out.println("   " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
