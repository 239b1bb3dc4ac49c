/*
 * Static helpers, hosted on an Application subclass, that other screens call without an instance.
 * One helper builds a full-width confirm dialog, dimmed behind, from a layout. Two helpers open
 * Play Store pages through ACTION_VIEW intents, and one switches an activity's window to immersive
 * full screen. The store helpers add FLAG_ACTIVITY_NEW_TASK because callers pass a base Context
 * rather than an Activity.
 */
package com.caldarel.englishforkid;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class AllServices extends Application {

    /**
     * Taken from this class's Java package, not from the Context, so the store links always name
     * that package.
     */
    private static String PACKAGE_NAME = AllServices.class.getPackage().getName();
    //    Link go to google store
    private static String LINK_GO_TO_STORE = "market://search?q=pub:Example Studio";


    public static boolean isCheck = false;
    public static boolean failedToLoadFANAd = false;

    public static String ADMOB_BANNER_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static String ADMOB_INTERSTITIAL_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";

    /**
     * Returns the dialog without showing it. The caller finds the layout's views (dialogTitle,
     * okButton, cancelButton), wires them, and then calls show().
     */
    public static Dialog initCustomConfirmDialog(Context context) {
        //        Create dialog custom
        Dialog confirmDialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        // Window features must be requested before setContentView; Android throws if content has
        // already been added.
        confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirmDialog.setContentView(R.layout.custom_confirm_dialog);
        confirmDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        confirmDialog.getWindow().setDimAmount(0.9f);

        // The current attributes are copied first so only width, height and gravity change.
        // MATCH_PARENT width makes the dialog span the screen.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(confirmDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        confirmDialog.getWindow().setAttributes(lp);
        return confirmDialog;
    }


    /**
     * Tries the market: scheme first. If no app handles it, the resulting
     * ActivityNotFoundException switches to the web listing. The fallback launch is not caught
     * itself.
     */
    public static void RateApp(Context context) {
        try {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri
                    .parse("market://details?id=" + PACKAGE_NAME));
            context.startActivity(rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id="
                            + PACKAGE_NAME)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * Function hide top menu bar, status bar for full screen mode
     * and hide bottom menu bar, navigation bar for full screen mode
     * Set immersive sticky mod for full screen mode
     *
     * @param activity
     */
    public static void HideSystemBar(Activity activity) {
        // With immersive sticky, a swipe shows the bars for a moment and they then hide again on
        // their own.
        if (Build.VERSION.SDK_INT >= 11) {
            View decorView = activity.getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN // hide top menu bar, status bar
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }


    /**
     * Opens a store search with no fallback, so this throws ActivityNotFoundException when no app
     * handles the market: scheme.
     */
    public static void MoreGameInStore(Context context) {
        context.startActivity(new Intent(
                Intent.ACTION_VIEW,
                Uri.parse(LINK_GO_TO_STORE)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

}
