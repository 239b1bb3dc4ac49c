/*
 * Starts the app as the launcher would and follows the splash screen to the main menu. The splash
 * waits on its own thread in wall-clock time, so the tests sleep for real and then idle the main
 * looper to run whatever the splash posted. The second test recreates the splash mid-wait and
 * checks that the main menu is still started only once. The buttons found on the menu are printed,
 * not asserted.
 */
package com.caldarel.englishforkid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as the launcher does, and shows where it gets once the splash is over. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherSplashOpensMainMenuAfterFiveSeconds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The manifest must make MainApplication the application class.
        assertTrue(app instanceof MainApplication);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // Takes the first activity that the package manager resolves for the launcher intent,
        // which is the one the manifest marks as the entry point.
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
        Class<? extends Activity> start = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        // Wall-clock start, noted before setup because the splash's wait begins during setup.
        long began = java.time.Instant.now().toEpochMilli();
        Activity splash = Robolectric.buildActivity(start, launch).setup().get();
        System.out.println("Started at " + start.getSimpleName());

        // Back is ignored while the splash is showing.
        splash.onBackPressed();
        assertFalse(splash.isFinishing());

        // The splash waits on a thread of its own, in real time (the test's clock is Robolectric's).
        Thread.sleep(Math.max(0, began + 4000 - java.time.Instant.now().toEpochMilli()));
        shadowOf(Looper.getMainLooper()).idle();
        // Four seconds in, nothing may have started yet.
        assertNull(shadowOf(splash).getNextStartedActivity());
        int steps = 0;
        Intent next = null;
        // Polls every 100 ms, for at most 60 polls (about six more seconds), idling the looper
        // each time so that a posted start can run.
        while (next == null && steps++ < 60) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(MainMenuActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The menu is built from the splash's own intent only to print its buttons.
        Activity menu = Robolectric.buildActivity(MainMenuActivity.class, next).setup().visible().get();
        StringBuilder buttons = new StringBuilder();
        collectButtons(menu.getWindow().getDecorView(), buttons);
        System.out.println("After the splash: " + menu.getClass().getSimpleName() + ", buttons:" + buttons);
    }

    @Test
    public void splashRecreatedDuringTheWaitOpensMainMenuOnce() throws Exception {
        // recreate destroys the first splash and creates a second one, so both of them have
        // started their waits.
        Robolectric.buildActivity(SplashScreenActivity.class).setup().recreate();
        // Both instances' waits are over by now.
        Thread.sleep(5600);
        shadowOf(Looper.getMainLooper()).idle();
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(MainMenuActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // A second started activity would show that the old splash opened the menu too.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Walks the view tree depth first and appends each Button's text in brackets. It does not
     * descend into Buttons.
     */
    private static void collectButtons(View view, StringBuilder out) {
        if (view instanceof Button) {
            out.append(" [").append(((Button) view).getText()).append(']');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectButtons(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
