/*
 * Entry menu that places an AdMob banner in a container and routes each button to a destination.
 * Those destinations are the learning submenu, the paint screen, the mini game (followed by an
 * interstitial request), the store rating and more-apps pages, and a quit confirmation. In
 * onCreate the AdView is created, given its unit id and attached before loadBanner runs, because
 * size and id must be set before an ad is requested. The back key is intercepted so leaving always
 * goes through the quit dialog.
 */
package com.caldarel.englishforkid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.welvovo.kids_paint.PaintActivity;

public class MainMenuActivity extends Activity {
    public static final int GO_FROM_SPLASH = 0;
    public static final int GO_FROM_LEARN_ENGLISH = 1;

    private RelativeLayout adContainerView;
    private AdView adView;

    public static int goFrom = GO_FROM_SPLASH;

    /**
     * Converts the screen width from pixels to density-independent pixels, which the adaptive
     * banner API expects. For example, 1080 px at density 3.0 gives 360 dp. The fractional part is
     * truncated by the int cast.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Needs adView to exist with its unit id already set. An AdView's size can be set only once,
     * so this runs once per AdView.
     */
    private void loadBanner() {
        // Create an ad request.
        AdRequest adRequest =
                new AdRequest.Builder()
                        .build();

        // The adaptive size is computed, but a medium rectangle is used.
        getAdSize();
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);

        // The AdView is built in code and added to this container rather than declared in the
        // layout.
        adContainerView = findViewById(R.id.adView_container);

        // Create a new ad view.
        adView = new AdView(this);
        // The unit id comes from the shared constant in AllServices and must be set before loadAd.
        adView.setAdUnitId(AllServices.ADMOB_BANNER_ID);
        adContainerView.addView(adView);

        // Initiate a generic request to load it with an ad.
        loadBanner();

        Button btn_learn_english = findViewById(R.id.learn_english_btn);
        btn_learn_english.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The application context only supplies the package for the explicit component.
                // The launch goes through this activity, so no NEW_TASK flag is needed.
                Intent intent = new Intent(getApplicationContext(), SubMenuLearnEnglish.class);
                startActivity(intent);

            }
        });
        Button btn_coloring_book = findViewById(R.id.coloring_book_btn);
        btn_coloring_book.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), PaintActivity.class);
                startActivity(intent);

            }
        });


        Button buttonRate = findViewById(R.id.buttonRate);
        buttonRate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A base context is passed, which is why AllServices adds FLAG_ACTIVITY_NEW_TASK
                // to its intents.
                AllServices.RateApp(MainMenuActivity.this.getBaseContext());
            }

        });

        Button buttonMore = findViewById(R.id.buttonMore);
        buttonMore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AllServices.MoreGameInStore(MainMenuActivity.this.getBaseContext());

            }
        });
        Button buttonQuit = findViewById(R.id.buttonQuit);
        buttonQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowQuitDialog();
            }
        });

        Button btn_mini_games = findViewById(R.id.mini_games_btn);
        btn_mini_games.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MainMenuActivity.this, MiniGameActivity.class);
                // startActivity only queues the launch, so the interstitial request runs while
                // MiniGameActivity is still starting.
                startActivity(intent);
                ((MainApplication) getApplication()).showInterstitialAd(MainMenuActivity.this);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Back is consumed (true) so the default finish does not happen. Other keys return false
     * without calling super, so Activity's default key handling is skipped for them.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ShowQuitDialog();
            return true;
        }
        return false;
    }

    /**
     * The roles are the reverse of the labels: the positive button reads "No" and only dismisses,
     * while the negative button reads "Quit" and finishes the activity.
     */
    public void ShowQuitDialog() {
        new AlertDialog.Builder(this)
                .setTitle("Quit game ?")
                .setMessage("Are you sure want to quit ?")
                .setPositiveButton("No", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("Quit", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // finish() closes only this activity; any activities below it in the task
                        // stay.
                        MainMenuActivity.this.finish();

                    }
                }).show();
    }

}
