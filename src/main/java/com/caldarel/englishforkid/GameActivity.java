/*
 * Runs a picture-and-word lesson screen. A ViewPager shows one outline picture per page and a
 * Gallery strip shows the same pictures as thumbnails, while a TextView shows the matching entry
 * of the animalNames string array. Each change of item plays an English clip whose raw resource id
 * is R.raw.eng001 plus the item index. A Spinner of lessons jumps to fixed start indices, and
 * setDropDownImage maps an index back to one of nine lesson button images using the same
 * boundaries. The pager, gallery and tap handlers share current_pos, the static drop_down_number
 * and currentTextColor, and they assume onCreate has already looked up every view they touch.
 */
package com.caldarel.englishforkid;

import android.app.Activity;
import android.app.Dialog;
import android.app.UiModeManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.Locale;

public class GameActivity extends Activity implements
        AdapterView.OnItemSelectedListener, ViewSwitcher.ViewFactory {
    /**
     * Plays the English word clips; one player is reused for every clip through the reset in
     * playEnglishSound, and it is released in onDestroy.
     */
    MediaPlayer mEnglishSound;
    /**
     * Driven only by playAnimalSound and kept separate from mEnglishSound, so starting one never
     * resets the other; it is also stopped in onPause and released in onDestroy.
     */
    MediaPlayer mAnimalSound;

    /**
     * URI of the clip most recently built by a handler; each handler sets it and passes it
     * straight to playEnglishSound.
     */
    Uri mEnglishSoundUri;
    Context context;

    /**
     * Prefix of an android.resource URI for this package; appending a numeric resource id, such as
     * R.raw.eng001 plus an index, names that raw resource directly by id.
     */
    String path = "android.resource://com.caldarel.englishforkid/";

    TextView textViewName;
    ImageView dropdownView;

    private ViewPager mViewPager;
    private Gallery gallery;
    private Spinner spinnerctrl;

    /**
     * Word for each item, read from R.array.animalNames in onCreate and indexed by the same
     * position as mImageIds, so it needs at least as many entries as mImageIds or setText throws
     * ArrayIndexOutOfBoundsException.
     */
    private String[] animalNames;
    /**
     * Pictures in item order, outline001 to outline177; its length is the item count of both
     * adapters, and position n pairs with animalNames[n] and clip R.raw.eng001 + n.
     */
    private Integer[] mImageIds = {
            R.drawable.outline001,
            R.drawable.outline002,
            R.drawable.outline003,
            R.drawable.outline004,
            R.drawable.outline005,
            R.drawable.outline006,
            R.drawable.outline007,
            R.drawable.outline008,
            R.drawable.outline009,
            R.drawable.outline010,

            R.drawable.outline011,
            R.drawable.outline012,
            R.drawable.outline013,
            R.drawable.outline014,
            R.drawable.outline015,
            R.drawable.outline016,
            R.drawable.outline017,
            R.drawable.outline018,
            R.drawable.outline019,

            R.drawable.outline020,
            R.drawable.outline021,
            R.drawable.outline022,
            R.drawable.outline023,
            R.drawable.outline024,
            R.drawable.outline025,
            R.drawable.outline026,
            R.drawable.outline027,
            R.drawable.outline028,
            R.drawable.outline029,

            R.drawable.outline030,
            R.drawable.outline031,
            R.drawable.outline032,
            R.drawable.outline033,
            R.drawable.outline034,
            R.drawable.outline035,
            R.drawable.outline036,
            R.drawable.outline037,
            R.drawable.outline038,
            R.drawable.outline039,

            R.drawable.outline040,
            R.drawable.outline041,
            R.drawable.outline042,
            R.drawable.outline043,
            R.drawable.outline044,
            R.drawable.outline045,
            R.drawable.outline046,
            R.drawable.outline047,
            R.drawable.outline048,
            R.drawable.outline049,

            R.drawable.outline050,
            R.drawable.outline051,
            R.drawable.outline052,
            R.drawable.outline053,
            R.drawable.outline054,
            R.drawable.outline055,
            R.drawable.outline056,
            R.drawable.outline057,
            R.drawable.outline058,
            R.drawable.outline059,

            R.drawable.outline060,
            R.drawable.outline061,
            R.drawable.outline062,
            R.drawable.outline063,
            R.drawable.outline064,
            R.drawable.outline065,
            R.drawable.outline066,
            R.drawable.outline067,
            R.drawable.outline068,
            R.drawable.outline069,

            R.drawable.outline070,
            R.drawable.outline071,
            R.drawable.outline072,
            R.drawable.outline073,
            R.drawable.outline074,
            R.drawable.outline075,
            R.drawable.outline076,
            R.drawable.outline077,
            R.drawable.outline078,
            R.drawable.outline079,

            R.drawable.outline080,
            R.drawable.outline081,
            R.drawable.outline082,
            R.drawable.outline083,
            R.drawable.outline084,
            R.drawable.outline085,
            R.drawable.outline086,
            R.drawable.outline087,
            R.drawable.outline088,
            R.drawable.outline089,

            R.drawable.outline090,
            R.drawable.outline091,
            R.drawable.outline092,
            R.drawable.outline093,
            R.drawable.outline094,
            R.drawable.outline095,
            R.drawable.outline096,
            R.drawable.outline097,
            R.drawable.outline098,
            R.drawable.outline099,

            R.drawable.outline100,
            R.drawable.outline101,
            R.drawable.outline102,
            R.drawable.outline103,
            R.drawable.outline104,
            R.drawable.outline105,
            R.drawable.outline106,
            R.drawable.outline107,
            R.drawable.outline108,
            R.drawable.outline109,

            R.drawable.outline110,
            R.drawable.outline111,
            R.drawable.outline112,
            R.drawable.outline113,
            R.drawable.outline114,
            R.drawable.outline115,
            R.drawable.outline116,
            R.drawable.outline117,
            R.drawable.outline118,
            R.drawable.outline119,

            R.drawable.outline120,
            R.drawable.outline121,
            R.drawable.outline122,
            R.drawable.outline123,
            R.drawable.outline124,
            R.drawable.outline125,
            R.drawable.outline126,
            R.drawable.outline127,
            R.drawable.outline128,
            R.drawable.outline129,

            R.drawable.outline130,
            R.drawable.outline131,
            R.drawable.outline132,
            R.drawable.outline133,
            R.drawable.outline134,
            R.drawable.outline135,
            R.drawable.outline136,
            R.drawable.outline137,
            R.drawable.outline138,
            R.drawable.outline139,

            R.drawable.outline140,
            R.drawable.outline141,
            R.drawable.outline142,
            R.drawable.outline143,
            R.drawable.outline144,
            R.drawable.outline145,
            R.drawable.outline146,
            R.drawable.outline147,
            R.drawable.outline148,
            R.drawable.outline149,

            R.drawable.outline150,
            R.drawable.outline151,
            R.drawable.outline152,
            R.drawable.outline153,
            R.drawable.outline154,
            R.drawable.outline155,
            R.drawable.outline156,
            R.drawable.outline157,
            R.drawable.outline158,
            R.drawable.outline159,

            R.drawable.outline160,
            R.drawable.outline161,
            R.drawable.outline162,
            R.drawable.outline163,
            R.drawable.outline164,
            R.drawable.outline165,
            R.drawable.outline166,
            R.drawable.outline167,
            R.drawable.outline168,
            R.drawable.outline169,

            R.drawable.outline170,
            R.drawable.outline171,
            R.drawable.outline172,
            R.drawable.outline173,
            R.drawable.outline174,
            R.drawable.outline175,
            R.drawable.outline176,
            R.drawable.outline177,
    };

    /**
     * Index of the item last chosen through the lesson spinner, a gallery tap or a gallery
     * selection of item 0; ImageClickListener and setDropDownImage() read it, and swiping the
     * pager does not change it.
     */
    int current_pos;
    /**
     * Step 0 to 6 of the colour cycle in changeColor; being static, the cycle carries on across
     * new instances of this activity.
     */
    static int currentTextColor = 0;
    static GameActivity gameActivityInstance;
    static int drop_down_number; // lesson selected in the drop-down (0 = none)
    /**
     * Built once by initConfirmDialog during onCreate; its listeners dismiss it, and its OK button
     * also finishes the activity.
     */
    private Dialog confirmDialog;
    /////////
    public Activity activity;
    AdView bannerView;
    /**
     * Fetched at the end of onCreate; onKeyDown uses it to move the volume of the music stream,
     * which is the stream both players are set to.
     */
    private AudioManager audio;

    /**
     * Locale last applied by setLocale.
     */
    private Locale myLocale;


    UiModeManager uiModeManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        context = getApplicationContext();

        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, because the framework rejects
        // window features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_game);
        // Whenever the navigation bar comes back (its hide flag cleared), the system bars are
        // hidden again; onWindowFocusChanged does the same when focus returns.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(
                new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        if ((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0) {
                            AllServices.HideSystemBar(GameActivity.this);
                        }
                    }
                });
        // Tells MainMenuActivity that the user arrived from this lesson screen.
        MainMenuActivity.goFrom = MainMenuActivity.GO_FROM_LEARN_ENGLISH;

        //init confirm dialog
        initConfirmDialog("Do you want to back to previous screen?");

        /////////
        adContainerView = findViewById(R.id.adView_container);
        // The banner is created in code and added to the container from the layout; loadBanner
        // then gives it a size and requests an ad.
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adContainerView.addView(adView);
        loadBanner();
        /////////


        animalNames = getResources().getStringArray(R.array.animalNames);

        // Both players output to the music stream, the same stream the volume keys adjust in
        // onKeyDown.
        mAnimalSound = new MediaPlayer();
        mAnimalSound.setAudioStreamType(AudioManager.STREAM_MUSIC);

        mEnglishSound = new MediaPlayer();
        mEnglishSound.setAudioStreamType(AudioManager.STREAM_MUSIC);

        spinnerctrl = findViewById(R.id.spinner1);

        // Spinner entries come from R.array.languages; entry 0 means no lesson, and entries 1 to 9
        // are the lessons mapped to start indices in the listener below.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.languages, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerctrl.setAdapter(adapter);
        spinnerctrl.setBackgroundResource(R.drawable.lessons_button);

        //dropdownview
        dropdownView = findViewById(R.id.dropdown);
        // The drop-down image serves as the visible button; tapping it opens the spinner's list.
        dropdownView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                spinnerctrl.performClick();
            }
        });

        spinnerctrl.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {


                // A nonzero SubMenuLearnEnglish.currentMenu replaces the spinner's own position
                // once and is then cleared, so later picks are taken as they are; for example,
                // currentMenu 3 makes pos 3 and jumps to index 37.
                if (SubMenuLearnEnglish.currentMenu != 0) {  /// if we came from submenu  learnenglish
                    pos = SubMenuLearnEnglish.currentMenu;
                    SubMenuLearnEnglish.currentMenu = 0;
                }

                // Stored before SelectMenu runs, because SelectMenu picks the drop-down image from
                // drop_down_number.
                drop_down_number = pos;

                //dropdownbutton
                if (pos == 0) {
                    // Entry 0 (no lesson) and entry 1 both start at item 0; only the drop-down
                    // image differs, and SelectMenu sets it.
                    current_pos = 0;
                    SelectMenu(current_pos);
                }

                // Start index of each lesson: 0, 18, 37, 60, 80, 100, 111, 137 and 156 for entries
                // 1 to 9, matching the band limits of both setDropDownImage methods; positions
                // above 9 leave the pager where it is.
                if (pos == 1) {
                    current_pos = 0;
                    SelectMenu(current_pos);

                } else if (pos == 2) {
                    current_pos = 18;
                    SelectMenu(current_pos);

                } else if (pos == 3) {
                    current_pos = 37;
                    SelectMenu(current_pos);
                } else if (pos == 4) {
                    current_pos = 60;
                    SelectMenu(current_pos);

                } else if (pos == 5) {
                    current_pos = 80;
                    SelectMenu(current_pos);

                } else if (pos == 6) {
                    current_pos = 100;
                    SelectMenu(current_pos);

                } else if (pos == 7) {
                    current_pos = 111;
                    SelectMenu(current_pos);

                } else if (pos == 8) {
                    current_pos = 137;
                    SelectMenu(current_pos);
                } else if (pos == 9) {
                    current_pos = 156;
                    SelectMenu(current_pos);
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Opens the mini game, then asks MainApplication to show an interstitial ad over this
        // activity.
        Button btnMiniGame = findViewById(R.id.buttonMini_game);
        btnMiniGame.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.setClass(GameActivity.this, MiniGameActivity.class);
                startActivity(intent);
                ((MainApplication) getApplication()).showInterstitialAd(GameActivity.this);

            }
        });


        mViewPager = findViewById(R.id.selected_imageview);
        ImageAdapter imageAdapter = new ImageAdapter(this);

        // sounds are raw resources with consecutive ids starting at R.raw.eng001
        imageAdapter.setClickOnImage(new View.OnClickListener() {
            public void onClick(View view) {

                // Both branches give the same URI for item 0, since R.raw.eng001 + 0 is
                // R.raw.eng001; on item 5 the clip is R.raw.eng001 + 5.
                if (mViewPager.getCurrentItem() == 0) {
                    mEnglishSoundUri = Uri.parse(path + R.raw.eng001);
                    playEnglishSound(mEnglishSoundUri);
                } else {
                    mEnglishSoundUri = Uri.parse(path + (mViewPager.getCurrentItem() + R.raw.eng001));
                    playEnglishSound(mEnglishSoundUri);

                }

                // Each tap on a page advances the name colour by one step.
                changeColor();
            }
        });


        // Attached only after setClickOnImage, so every page that instantiateItem creates already
        // gets the tap listener.
        mViewPager.setAdapter(imageAdapter);


        // Listener on the ViewPager itself, separate from the per-page listener given to the
        // adapter above.
        mViewPager.setOnClickListener(new ImageClickListener());

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe updates the image, word, clip and colour from the new position but
                // leaves current_pos unchanged.
                setDropDownImage(position);
                textViewName.setText(animalNames[position]);
                if (mViewPager.getCurrentItem() == 0) {
                    mEnglishSoundUri = Uri.parse(path + R.raw.eng001);
                    playEnglishSound(mEnglishSoundUri);
                } else {
                    mEnglishSoundUri = Uri.parse(path + (position + R.raw.eng001));
                    playEnglishSound(mEnglishSoundUri);
                }

                changeColor();
            }

        });

        // The gallery reports selections to this activity's onItemSelected and taps to
        // ItemImageClickListener.
        gallery = findViewById(R.id.gallery);
        gallery.setAdapter(new ImageAdapterGallery(this));
        gallery.setOnItemSelectedListener(this);
        gallery.setOnItemClickListener(new ItemImageClickListener());

        // Looked up only here, after the spinner, pager and gallery listeners are installed; those
        // listeners write to textViewName, so they must not be called before this line.
        textViewName = findViewById(R.id.textViewName);

        Button btnMoreGame = findViewById(R.id.buttonMoreGame);
        Button btnRateGame = findViewById(R.id.buttonRateGame);
        Button btnQuitGame = findViewById(R.id.buttonQuitGame);

        btnMoreGame.setOnClickListener(new BtnMoreGameListener());
        btnRateGame.setOnClickListener(new BtnRateGameListener());
        btnQuitGame.setOnClickListener(new BtnQuitGameListener());

        current_pos = 0;
        // Set at the end of onCreate, so it points at the most recently created instance, until
        // that one is destroyed.
        gameActivityInstance = this;

        audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        uiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);

    }//end oncreate


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the native resources of both players and of the banner.
        mAnimalSound.release();
        mEnglishSound.release();
        adView.destroy();
        // Clears the static handle only while it still points at this instance, so a newer
        // instance created before this one is destroyed keeps its reference.
        if (gameActivityInstance == this) {
            gameActivityInstance = null;
        }
    }

    /////// BANNER
    private RelativeLayout adContainerView;
    private AdView adView;

    /**
     * Adaptive banner size for the full screen width.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Converts the width from pixels to density-independent pixels, the unit the adaptive size
        // call takes; for 1080 px at density 2.75 this gives (int) 392.7 = 392.
        int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void loadBanner() {

        AdRequest adRequest = new AdRequest.Builder().build();

        getAdSize();
        // A size has to be set on the AdView before loadAd is called; here it is the fixed medium
        // rectangle.
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }
    ///////


    public void setDropDownImage() {

        // Picks the lesson button for current_pos by half-open bands: [0,18) is lesson 1, [18,37)
        // lesson 2, and so on up to 156 and above for lesson 9. The bands don't overlap and
        // together cover every int, so exactly one branch applies; for example, 40 falls in
        // [37,60) and shows lessons_button3.
        if (current_pos < 18) {
            dropdownView.setBackgroundResource(R.drawable.lessons_button1);
        }
        if (current_pos >= 18 && current_pos < 37) {

            dropdownView.setBackgroundResource(R.drawable.lessons_button2);

        }
        if (current_pos >= 37 && current_pos < 60) {
            dropdownView.setBackgroundResource(R.drawable.lessons_button3);
        }
        if (current_pos >= 60 && current_pos < 80) {
            dropdownView.setBackgroundResource(R.drawable.lessons_button4);
        }
        if (current_pos >= 80 && current_pos < 100) {
            dropdownView.setBackgroundResource(R.drawable.lessons_button5);
        }
        if (current_pos >= 100 && current_pos < 111) {
            dropdownView.setBackgroundResource(R.drawable.lessons_button6);
        }

        if (current_pos >= 111 && current_pos < 137) {
            dropdownView.setBackgroundResource(R.drawable.lessons_button7);
        }

        if (current_pos >= 137 && current_pos < 156) {
            dropdownView.setBackgroundResource(R.drawable.lessons_button8);
        }

        if (current_pos >= 156) {
            dropdownView.setBackgroundResource(R.drawable.lessons_button9);
        }

    }

    /**
     * Uses the same bands as setDropDownImage(), applied to a given position, so a swipe can
     * update the image without reading or changing current_pos.
     */
    public void setDropDownImage(int position) {

        if (position < 18) {
            dropdownView.setBackgroundResource(R.drawable.lessons_button1);
        }
        if (position >= 18 && position < 37) {

            dropdownView.setBackgroundResource(R.drawable.lessons_button2);

        }
        if (position >= 37 && position < 60) {
            dropdownView.setBackgroundResource(R.drawable.lessons_button3);
        }
        if (position >= 60 && position < 80) {
            dropdownView.setBackgroundResource(R.drawable.lessons_button4);
        }
        if (position >= 80 && position < 100) {
            dropdownView.setBackgroundResource(R.drawable.lessons_button5);
        }
        if (position >= 100 && position < 111) {
            dropdownView.setBackgroundResource(R.drawable.lessons_button6);
        }

        if (position >= 111 && position < 137) {
            dropdownView.setBackgroundResource(R.drawable.lessons_button7);
        }

        if (position >= 137 && position < 156) {
            dropdownView.setBackgroundResource(R.drawable.lessons_button8);
        }

        if (position >= 156) {
            dropdownView.setBackgroundResource(R.drawable.lessons_button9);
        }
    }


    /**
     * Jumps to item pos, plays its clip, records pos as current_pos, shows its word and moves the
     * gallery there. When setCurrentItem actually changes the page, onPageSelected also runs and
     * starts the same clip; playEnglishSound resets the player first, so the clip restarts instead
     * of overlapping.
     */
    public void SelectMenu(int pos) {
        mViewPager.setCurrentItem(pos);

        if (mViewPager.getCurrentItem() == 0) {
            mEnglishSoundUri = Uri.parse(path + R.raw.eng001);
            playEnglishSound(mEnglishSoundUri);

        } else {
            mEnglishSoundUri = Uri.parse(path + (pos + R.raw.eng001));
            playEnglishSound(mEnglishSoundUri);
        }


        current_pos = pos;
        textViewName.setText(animalNames[pos]);

        // Moving the gallery can report a selection to onItemSelected, which acts only for item 0.
        gallery.setSelection(pos);

        //dropdownbutton
        if (drop_down_number == 0) {
            dropdownView.setBackgroundResource(R.drawable.lessons_button);
        }
        // Unlike setDropDownImage, this chooses the image from the spinner entry rather than the
        // item index: entry 0 keeps the plain lessons_button set just above, and entries 1 to 9
        // show lessons_button1 to lessons_button9.
        if (drop_down_number == 1) {
            dropdownView.setBackgroundResource(R.drawable.lessons_button1);
        } else if (drop_down_number == 2) {

            dropdownView.setBackgroundResource(R.drawable.lessons_button2);

        } else if (drop_down_number == 3) {
            dropdownView.setBackgroundResource(R.drawable.lessons_button3);
        } else if (drop_down_number == 4) {
            dropdownView.setBackgroundResource(R.drawable.lessons_button4);
        } else if (drop_down_number == 5) {
            dropdownView.setBackgroundResource(R.drawable.lessons_button5);
        } else if (drop_down_number == 6) {
            dropdownView.setBackgroundResource(R.drawable.lessons_button6);
        } else if (drop_down_number == 7) {
            dropdownView.setBackgroundResource(R.drawable.lessons_button7);
        } else if (drop_down_number == 8) {
            dropdownView.setBackgroundResource(R.drawable.lessons_button8);
        } else if (drop_down_number == 9) {
            dropdownView.setBackgroundResource(R.drawable.lessons_button9);
        }


    }

    /**
     * Advances currentTextColor by one and wraps 6 back to 0, giving seven colours in turn; from 4
     * a call moves to 5 and sets #808080, and from 6 it moves to 0 and sets #FF0000.
     */
    public void changeColor() {
        if (currentTextColor < 6) {
            currentTextColor++;
        } else
            currentTextColor = 0;

        if (currentTextColor == 0) textViewName.setTextColor(Color.parseColor("#FF0000"));

        if (currentTextColor == 1) textViewName.setTextColor(Color.parseColor("#FF69B4"));

        if (currentTextColor == 2) textViewName.setTextColor(Color.parseColor("#20B2AA"));

        if (currentTextColor == 3) textViewName.setTextColor(Color.parseColor("#000080"));

        if (currentTextColor == 4) textViewName.setTextColor(Color.parseColor("#DAA520"));

        if (currentTextColor == 5) textViewName.setTextColor(Color.parseColor("#808080"));
        if (currentTextColor == 6) textViewName.setTextColor(Color.parseColor("#000000"));

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The bars are hidden again each time the window regains focus, such as after a dialog or
        // another activity closes.
        if (hasFocus) {
            AllServices.HideSystemBar(this);
        }
    }


    /**
     * Changes the resources' configuration to the given language, then finishes and restarts this
     * activity so its layout and strings load again under the new locale. The new instance starts
     * with current_pos 0, while static fields such as currentTextColor and drop_down_number keep
     * their values.
     */
    public void setLocale(String lang) {
        myLocale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);

        Intent refresh = new Intent(this, GameActivity.class);
        finish();
        System.gc();
        startActivity(refresh);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * Same steps as playEnglishSound, run on mAnimalSound, so an animal clip never resets the
     * English player.
     */
    public void playAnimalSound(Uri u)  ///// play animal sound
    {

        try {

            mAnimalSound.reset();
            mAnimalSound.setDataSource(getApplicationContext(), u);
            mAnimalSound.prepare();
            mAnimalSound.start();

        } catch (IllegalArgumentException e) {
            e.printStackTrace();

        } catch (IllegalStateException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();

        }

    }

    /**
     * reset returns the player to the idle state, the only state that accepts setDataSource, so
     * one player can load clip after clip. prepare then loads synchronously on the calling thread
     * before start. A failure in any step ends in a printed stack trace and no sound, and the
     * caller is not told.
     */
    public void playEnglishSound(Uri u) {
        try {

            mEnglishSound.reset();
            mEnglishSound.setDataSource(getApplicationContext(), u);
            mEnglishSound.prepare();
            mEnglishSound.start();

        } catch (IllegalArgumentException e) {
            e.printStackTrace();

        } catch (IllegalStateException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();

        }
    }

    //view factory for a ViewSwitcher
    @Override
    public View makeView() {

        // Each call returns a new full-size ImageView on black, scaling its picture to fit inside
        // while keeping its aspect ratio.
        ImageView i = new ImageView(this);
        i.setBackgroundColor(0xFF000000);
        i.setScaleType(ImageView.ScaleType.FIT_CENTER);
        i.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return i;
    }

    /**
     * Gallery adapter over mImageIds: both the item and its id are simply the position, and
     * getView builds a new framed ImageView on each call.
     */
    public class ImageAdapterGallery extends BaseAdapter {
        private Context mContext;

        public ImageAdapterGallery(Context c) {
            mContext = c;
        }

        @Override
        public int getCount() {
            return mImageIds.length;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView i = new ImageView(mContext);
            i.setImageResource(mImageIds[position]);
            // Adjusting view bounds together with WRAP_CONTENT lets each thumbnail take its
            // drawable's aspect ratio.
            i.setAdjustViewBounds(true);
            i.setLayoutParams(new Gallery.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            i.setBackgroundResource(R.drawable.picture_frame);

            return i;
        }
    }

    /**
     * The pager's adapter: one page a picture of mImageIds, a tap on it calling the listener given
     * to setClickOnImage.
     */
    public class ImageAdapter extends PagerAdapter {
        private Context mContext;
        /**
         * Listener handed to every page; it must be set before pages are instantiated, because
         * each page takes it when it is created.
         */
        private View.OnClickListener clickOnImage;

        public ImageAdapter(Context c) {
            mContext = c;
        }

        public void setClickOnImage(View.OnClickListener listener) {
            clickOnImage = listener;
        }

        @Override
        public int getCount() {
            return mImageIds.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its own ImageView, so an identity comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView i = new ImageView(mContext);
            i.setImageResource(mImageIds[position]);
            i.setOnClickListener(clickOnImage);
            // The page adds its view to the container and returns that view as the key that
            // destroyItem later removes.
            container.addView(i);
            return i;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes at once without showing the confirm dialog; the volume keys move the music
        // stream with the system volume UI and are consumed; any other key returns false and is
        // left unhandled here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;

        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {

            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
            return true;

        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
            return true;
        } else {
            return false;

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears SubMenuLearnEnglish's flag each time this screen comes to the front.
        SubMenuLearnEnglish.gameActivityShowAdsWhenResume = false;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops both players when either one is playing, so no clip continues while the screen is
        // paused; the next playEnglishSound resets the stopped player before reusing it.
        if (mAnimalSound.isPlaying() || mEnglishSound.isPlaying()) {
            mAnimalSound.stop();
            mEnglishSound.stop();
        }

    }

    ////IMAGE CLICK LISTENER
    private class ImageClickListener implements View.OnClickListener {

        /**
         * Both the drop-down image and the clip come from current_pos rather than from the page
         * shown, and a swipe does not change current_pos.
         */
        public void onClick(View v) {

            setDropDownImage();

            if (mViewPager.getCurrentItem() == 0) {
                mEnglishSoundUri = Uri.parse(path + R.raw.eng001);
                playEnglishSound(mEnglishSoundUri);
            } else {
                mEnglishSoundUri = Uri.parse(path + (current_pos + R.raw.eng001));
                playEnglishSound(mEnglishSoundUri);
            }

            changeColor();

        }

    }

    private class ItemImageClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                long id) {

            // Runs before current_pos is updated, so it reads the previous item; when the pager
            // then changes page, onPageSelected sets the image for the tapped position.
            setDropDownImage();
            mViewPager.setCurrentItem(position);
            if (mViewPager.getCurrentItem() == 0) {
                mEnglishSoundUri = Uri.parse(path + R.raw.eng001);
                playEnglishSound(mEnglishSoundUri);
            } else {
                mEnglishSoundUri = Uri.parse(path + (position + R.raw.eng001));

                playEnglishSound(mEnglishSoundUri);

            }

            // Making the tapped item current lets later ImageClickListener taps replay its clip.
            current_pos = position;
            textViewName.setText(animalNames[current_pos]);
            changeColor();
        }
    }

    /////alert

    public void initConfirmDialog(String message) {
        // Takes a dialog built by AllServices and puts the message into its R.id.dialogTitle view.
        confirmDialog = AllServices.initCustomConfirmDialog(this);

        //set message
        TextView tvMessage = confirmDialog.findViewById(R.id.dialogTitle);
        tvMessage.setText(message);

        // Cancelling only dismisses, the same as the cancel button.
        confirmDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                confirmDialog.dismiss();
            }
        });

        LinearLayout ok = confirmDialog.findViewById(R.id.okButton);
        ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                confirmDialog.dismiss();
                // Sets MainMenuActivity.goFrom again before leaving, with the same value as in
                // onCreate.
                MainMenuActivity.goFrom = MainMenuActivity.GO_FROM_LEARN_ENGLISH;
                finish();

            }
        });

        LinearLayout cancel = confirmDialog.findViewById(R.id.cancelButton);
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });

    }

    //////////alert

    private class BtnQuitGameListener implements View.OnClickListener {

        public void onClick(View v) {

            ((MainApplication) getApplication()).showInterstitialAd(GameActivity.this);
            // The interstitial is requested through MainApplication before this screen closes.
            finish();

        }
    }

    private class BtnRateGameListener implements View.OnClickListener {

        public void onClick(View v) {
            AllServices.RateApp(getBaseContext());
        }
    }

    private class BtnMoreGameListener implements View.OnClickListener {

        public void onClick(View v) {
            AllServices.MoreGameInStore(getBaseContext());
        }
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int pos, long id) {

        // Gallery selections from scrolling or setSelection run this; for positions other than 0,
        // only this drop-down update happens, based on the existing current_pos.
        setDropDownImage();
        // For item 0 it moves the pager, plays the first clip and sets current_pos, the word and
        // the next colour.
        if (pos == 0) {
            mViewPager.setCurrentItem(pos);

            if (mViewPager.getCurrentItem() == 0) {
                mEnglishSoundUri = Uri.parse(path + R.raw.eng001);
                playEnglishSound(mEnglishSoundUri);
            } else {
                mEnglishSoundUri = Uri.parse(path + (pos + R.raw.eng001));
                playEnglishSound(mEnglishSoundUri);
            }
            current_pos = pos;

            textViewName.setText(animalNames[pos]);
            changeColor();
        }
    }

    @Override
    public void onNothingSelected(AdapterView parent) {

    }
}
