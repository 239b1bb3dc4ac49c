/*
 * Picture-to-word quiz. A table of 68 pairs, each a drawable name and a raw sound name, is built
 * once. Each round draws four distinct pairs, shows them in four image views, picks one as the
 * target and plays its sound. Tapping the matching image shows a success dialog and advances after
 * 1.5 s; a wrong tap shows a failure dialog and keeps the round. Next and Back move through rounds
 * using two parallel stacks, one of past four-pair lists and one of their target indices, always
 * pushed and popped together. RuntimeConstant must be filled in onCreate before any round is
 * drawn, because image scaling and sound lookup read resources and the package name from it.
 */
package com.caldarel.englishforkid;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Stack;

public class MiniGameActivity extends Activity {
    /**
     * One player at a time: playSound releases the previous one before creating the next. It stays
     * null until a sound first loads.
     */
    private MediaPlayer soundToSpeak;
    /**
     * Index 0..3 into currentData of the pair whose sound is the target.
     */
    private byte choosenData;
    private List<Pair<String, String>> currentData;
    /**
     * first is a resource key like "drawable/outline007" and second like "raw/eng007"; both are
     * resolved with getIdentifier only when used.
     */
    private List<Pair<String, String>> allData;
    private ImageView image1, image2, image3, image4;
    private Button main_btnBack, main_btnNext, main_btnSpeak, main_btnHome;
    /**
     * Static, so the count survives new instances in the same process. The "find" toast therefore
     * appears only for the first four Next/Back presses until the process ends.
     */
    static int num_next_or_back = 0;
    Dialog dialog;
    private Dialog confirmDialog;
    private RelativeLayout adContainerView;
    private AdView adView;

    /**
     * Holds earlier rounds' lists, aligned index-for-index with choosenStack.
     */
    Stack<List> stack = new Stack<List>();
    Stack<Byte> choosenStack = new Stack<Byte>();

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
        // initContent only fills allData and touches no views, so it can run before
        // super.onCreate. It must run before the first prepareDisplayData.
        initContent();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mini_game);

        // The OK handler animates main_btnHome, which is assigned further down in onCreate, before
        // any click can reach the dialog.
        initConfirmDialog("Do you want to back to previous screen?");

        adContainerView = findViewById(R.id.adView_container);

        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AllServices.ADMOB_BANNER_ID);
        adContainerView.addView(adView);

        // Initiate a generic request to load it with an ad.
        loadBanner();

        ActivityManager manager = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
        int iconInitSize = manager.getLauncherLargeIconSize();
        WindowManager wm = (WindowManager) this.getSystemService(WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // Usable height is screen height minus the status bar and one launcher icon size. For
        // example, 1920 − 72 − 192 = 1656 px, so each image targets a quarter of that.
        RuntimeConstant.setLayoutHeight(display.getHeight() - getTitleBarHeight() - iconInitSize);
        RuntimeConstant.setDeviceWidth(display.getWidth());
        // These values must be stored before populateCurrentData and playSound, which resolve
        // resource names through RuntimeConstant.
        RuntimeConstant.setAppPacketName(getPackageName());
        RuntimeConstant.setAppResources(getResources());
        RuntimeConstant.setAppContext(getApplicationContext());

        image1 = findViewById(R.id.main_image1);
        image2 = findViewById(R.id.main_image2);
        image3 = findViewById(R.id.main_image3);
        image4 = findViewById(R.id.main_image4);
        main_btnBack = findViewById(R.id.main_btnBack);
        main_btnNext = findViewById(R.id.main_btnNext);
        main_btnSpeak = findViewById(R.id.main_btnSpeak);
        main_btnHome = findViewById(R.id.buttonHome);

        main_btnHome.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((MainApplication)getApplication()).showInterstitialAd(MiniGameActivity.this);
                finish();

            }
        });
        // First round: prepareDisplayData picks four pairs and the target, populateCurrentData
        // draws them, then the target word plays.
        prepareDisplayData();
        populateCurrentData();
        playSound(currentData.get(choosenData).second);
        main_btnNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (num_next_or_back < 4) {
                    showTutorial();
                }

                num_next_or_back++;
                Animation scale = AnimationUtils.loadAnimation(MiniGameActivity.this, R.anim.fset);
                main_btnNext.startAnimation(scale);
                // quay lai lan truoc
                stack.add(currentData);
                choosenStack.add(choosenData);

                prepareDisplayData();
                populateCurrentData();
                main_btnBack.setClickable(true);
                // Redraws the target index already chosen in prepareDisplayData. Math.random() is
                // below 1, so floor(random × 4) is 0..3.
                choosenData = (byte) Math.floor(Math.random()
                        * currentData.size());

                playSound(currentData.get(choosenData).second);

            }
        });
        main_btnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (num_next_or_back < 4) {
                    showTutorial();
                }
                num_next_or_back++;
                Animation scale = AnimationUtils.loadAnimation(MiniGameActivity.this, R.anim.fset);
                main_btnBack.startAnimation(scale);
                // An empty history disables Back. After a pop that empties it, Back is disabled
                // again.
                if (stack.size() == 0) {
                    main_btnBack.setClickable(false);
                } else {
                    currentData = stack.pop();
                    choosenData = choosenStack.pop();
                    playSound(currentData.get(choosenData).second);
                    populateCurrentData();

                    if (stack.size() == 0) {
                        main_btnBack.setClickable(false);
                    }
                }

            }
        });
        main_btnSpeak.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Animation anim = AnimationUtils.loadAnimation(MiniGameActivity.this, R.anim.fset);
                main_btnSpeak.startAnimation(anim);
                // The "playing" icon is reverted by the completion listener set in playSound.
                main_btnSpeak.setBackgroundResource(R.drawable.voice_button_playing);
                playSound(currentData.get(choosenData).second);
            }
        });
        image1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

//                duyet danh sach 4 o - teo hinh -
                if (choosenData == 0) {
                    onRightAnswer();
                    // onRightAnswer only schedules the advance, so the "yes" sound plays now. It
                    // is replaced 1.5 s later when the next target's sound releases this player.
                    playSound("raw/yes");
                } else {
                    onWrongAnswer();
                }

            }
        });
        image2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (choosenData == 1) {
                    onRightAnswer();
                    playSound("raw/yes");
                } else {
                    onWrongAnswer();
                }

            }
        });
        image3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (choosenData == 2) {
                    onRightAnswer();
                    playSound("raw/yes");
                } else {
                    onWrongAnswer();
                }

            }
        });
        image4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (choosenData == 3) {
                    onRightAnswer();
                    playSound("raw/yes");
                } else {
                    onWrongAnswer();
                }

            }
        });
        Button btn_more_game = findViewById(R.id.buttonMoreGame);
        Button btn_rate_game = findViewById(R.id.buttonRateGame);
        btn_more_game.setOnClickListener(new BtnMoreGameListener());
        btn_rate_game.setOnClickListener(new BtnRateGameListener());
    }

    /**
     * Cancel (back or outside touch) and the cancel button just dismiss. OK dismisses, animates
     * the home button and finishes; System.gc() is only a hint.
     */
    public void initConfirmDialog(String backMessage){
        confirmDialog = AllServices.initCustomConfirmDialog(this);
        TextView titleTV = confirmDialog.findViewById(R.id.dialogTitle);
        titleTV.setText(backMessage);

        confirmDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface confirmDialog) {
                confirmDialog.dismiss();
            }
        });

        //  /**** make okButton press event ***  /
        LinearLayout okButton=confirmDialog.findViewById(R.id.okButton);
        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();

                Animation scale = AnimationUtils
                        .loadAnimation(MiniGameActivity.this, R.anim.fset);
                main_btnHome.startAnimation(scale);

                finish();

                System.gc();
            }
        });

        //     /****make cancelButton press event *****/
        LinearLayout cancelButton=confirmDialog.findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player may be null if no sound ever loaded.
        if (soundToSpeak != null) {
            soundToSpeak.release();
        }
        adView.destroy();
    }

    public void showTutorial() {
        Toast.makeText(getApplicationContext(),
                "Press speaker button and find", Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes immediately, without the confirm dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return false;
    }

    // --Stop montion things when appliaction close
    @Override
    public void onPause() {
        super.onPause();
        // Pausing keeps the player's position, so onResume continues from there. A finished player
        // restarts from the beginning, replaying the target word.
        if (soundToSpeak.isPlaying()) {
            soundToSpeak.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Any failure to start, for example a null or released player, is swallowed so
            // resuming still completes.
            soundToSpeak.start();
        } catch (Exception e) {

        }

        SubMenuLearnEnglish.gameActivityShowAdsWhenResume = true;

    }

    // generalized
    private void initContent() {
        // Numbers are zero-padded to three digits: i = 7 gives "outline007"/"eng007", and i = 42
        // gives "outline042"/"eng042".
        allData = new ArrayList<Pair<String, String>>();
        for (int i = 1; i <= 68; i++) {
            if (i < 10) {
                allData.add(new Pair<String, String>("drawable/" + "outline00" + i,
                        "raw/eng00" + i));
            } else if (i < 100) {
                allData.add(new Pair<String, String>("drawable/" + "outline0" + i,
                        "raw/eng0" + i));
            } else {
                allData.add(new Pair<String, String>("drawable/" + "outline0" + i,
                        "raw/eng" + i));
            }
        }
    }

    private void prepareDisplayData() {
        currentData = new LinkedList<Pair<String, String>>();
        for (byte i = 1; i <= 4; i++) {
            // Gives an index 0..67, which fits in a byte. A pair already drawn is rejected
            // (Pair.equals compares both members) and i is stepped back to retry, so the loop ends
            // only after four distinct picks.
            byte index = (byte) Math.floor(Math.random() * 68.0);
            if (currentData.contains(allData.get(index)) == true) {
                i--;
                continue;
            }

            currentData.add(allData.get(index));

        }
        choosenData = (byte) Math.floor(Math.random() * currentData.size());
    }

    /**
     * A missing name resolves to id 0; decoding then yields null and CommonFunction substitutes
     * its no-image drawable. The target width is deviceWidth / 2.2, for example 1080 → about 490.9
     * px.
     */
    private void populateCurrentData() {
        Drawable resizedDrawable;
        // populate IMAGES!!!!!!
        for (byte j = 0; j < 4; j++) {
            Resources resource = RuntimeConstant.getAppResources();
            resizedDrawable = CommonFunction.getResizedBitmapByResourceId(resource
                    .getIdentifier(currentData.get(j).first, null, RuntimeConstant.getAppPacketName()),
                    RuntimeConstant.getLayoutHeight() / 4, RuntimeConstant.getDeviceWidth() / 2.2F);
            switch (j) {
                case 0:
                    image1.setImageDrawable(resizedDrawable);
                    break;
                case 1:
                    image2.setImageDrawable(resizedDrawable);
                    break;
                case 2:
                    image3.setImageDrawable(resizedDrawable);
                    break;
                case 3:
                    image4.setImageDrawable(resizedDrawable);
                    break;
            }
        }
    }

    /**
     * Reassigning the shared dialog field means the delayed dismiss closes whichever dialog was
     * shown last.
     */
    private void showDialog() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // set custom layout to dialogue box
        dialog.setContentView(R.layout.my_custom_dialog);
        dialog.show();
    }

    private void showDialogFalse() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // set custom layout to dialogue box
        dialog.setContentView(R.layout.my_custom_dialog_false);
        dialog.show();
    }

    private void playSound(String key) {
        // The full "type/name" key is passed with a null type. A missing resource returns 0, so
        // nothing plays and the old player is kept.
        int resId = RuntimeConstant.getAppResources().getIdentifier(key, null, RuntimeConstant.getAppPacketName());
        if (resId != 0) {
            try {
                if (soundToSpeak != null) {
                    soundToSpeak.release();
                }
                // MediaPlayer.create returns null on failure; start() then throws a
                // NullPointerException, which is caught.
                soundToSpeak = MediaPlayer.create(RuntimeConstant.getAppContext(), resId);

                soundToSpeak.start();
                soundToSpeak.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        main_btnSpeak
                                .setBackgroundResource(R.drawable.voice_button);
                    }
                });
            } catch (IllegalStateException e) {

            } catch (NullPointerException e) {

            }

        }
    }

    private void onRightAnswer() // tra loi dung
    {
        showDialog();
        Handler handler = new Handler();
        // The Handler is created on the UI thread, so after 1500 ms the answered round is pushed
        // to history, a new round loads, and the success dialog closes.
        handler.postDelayed(new Runnable() {
            public void run() {
                stack.add(currentData);
                choosenStack.add(choosenData);

                prepareDisplayData();
                populateCurrentData();
                main_btnBack.setClickable(true);

                playSound(currentData.get(choosenData).second);
                dialog.dismiss();
            }
        }, 1500);

    }

    private void onWrongAnswer() // tra loi Sai!
    {
        // The round is not changed, so the child can try again; the failure dialog closes after
        // 1.5 s.
        showTutorial();
        Handler handler = new Handler();
        showDialogFalse();
        playSound("raw/no");
        handler.postDelayed(new Runnable() {
            public void run() {

                dialog.dismiss();
            }
        }, 1500);

    }

    /**
     * Returns the status bar height from the platform dimen resource, or 0 when that resource is
     * not found.
     */
    private int getTitleBarHeight() {
        int resourceId = 0;
        int statusBarHeight = 0;
        resourceId = getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }


    /**
     * @desc Button more game on menu open browser and redirect to My apps
     */
    private class BtnMoreGameListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            AllServices.MoreGameInStore(MiniGameActivity.this.getBaseContext());
        }
    }

    /**
     * @desc Button rate game on menu open browser and redirect to Google Store, and redirect rate detail for this app
     */
    private class BtnRateGameListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Go to Google Store and redirect to page app id PACKAGE_NAME
            AllServices.RateApp(MiniGameActivity.this.getBaseContext());
        }
    }
}
