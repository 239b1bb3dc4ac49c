/*
 * Checks the main menu through Robolectric. It checks the banner's size, which screen or store
 * link each button opens, the rate button's fallback to a web page when no store app can take the
 * link, and the quit dialog's two buttons. JUnit builds a new instance for each test, so every
 * test gets its own freshly built menu.
 */
package com.caldarel.englishforkid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.welvovo.kids_paint.PaintActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final MainMenuActivity menu =
            Robolectric.buildActivity(MainMenuActivity.class).setup().visible().get();

    /**
     * Clicks a view and returns the intent it started, or null if it started nothing.
     */
    private Intent click(int id) {
        menu.findViewById(id).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void bannerAndButtonsOpenTheirScreens() {
        RelativeLayout container = menu.findViewById(R.id.adView_container);
        View banner = container.getChildAt(0);
        assertTrue(banner instanceof AdView);
        float density = menu.getResources().getDisplayMetrics().density;
        // The banner must be 250 dp tall in pixels; at density 1.5 that is 375.
        assertEquals(Math.round(250 * density), banner.getHeight());

        assertEquals(SubMenuLearnEnglish.class.getName(), click(R.id.learn_english_btn).getComponent().getClassName());
        assertEquals(PaintActivity.class.getName(), click(R.id.coloring_book_btn).getComponent().getClassName());
        assertEquals(MiniGameActivity.class.getName(), click(R.id.mini_games_btn).getComponent().getClassName());
        // Rate goes to the store's details page for this package, and more goes to some other
        // market URI.
        assertEquals(Uri.parse("market://details?id=com.caldarel.englishforkid"), click(R.id.buttonRate).getData());
        assertEquals("market", click(R.id.buttonMore).getData().getScheme());
    }

    @Test
    public void rateOpensWebPageWhenNoStoreApp() {
        // With activity checking on, an intent that no activity resolves cannot start. Only the
        // http page is given a handler (a made-up browser), so the rate button is expected to fall
        // back to that page.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=com.caldarel.englishforkid"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);

        assertEquals(web.getData(), click(R.id.buttonRate).getData());
    }

    @Test
    public void quitDialogNoStaysQuitCloses() {
        menu.findViewById(R.id.buttonQuit).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button is labelled "No" and must only close the dialog. The negative "Quit"
        // button must finish the menu.
        assertEquals("No", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(menu.isFinishing());

        // The back key must open a new quit dialog, not reuse the one that was closed.
        menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(again != dialog && again.isShowing());
        assertEquals("Quit", again.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(menu.isFinishing());
    }
}
