/*
 * Shows a lesson menu of nine buttons. Each click records its lesson number in the static
 * currentMenu, starts GameActivity with an Intent that carries no extras, then asks the
 * application object to show an interstitial ad. The chosen lesson reaches other classes only
 * through that static field. Each time this screen comes back to the front,
 * gameActivityShowAdsWhenResume is set to true again.
 */
package com.caldarel.englishforkid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

public class SubMenuLearnEnglish extends Activity {

	/**
	 * Static, so the value outlives this activity and is shared across the process. It holds 1 to
	 * 9 after a click, and 0 (the int default) before any button is pressed.
	 */
	public static int currentMenu;
	/**
	 * Starts true and is reset to true in onResume, so whatever other code does with it, it is
	 * true again whenever this menu resumes.
	 */
	public static boolean gameActivityShowAdsWhenResume = true;

	private static final boolean AUTO_HIDE = true;

	private static final int AUTO_HIDE_DELAY_MILLIS = 3000;

	private static final int UI_ANIMATION_DELAY = 300;
	private final Handler mHideHandler = new Handler();
	private View mControlsView;
	private final Runnable mHidePart2Runnable = new Runnable() {
		@Override
		public void run() {
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_sub_menu_learn_english);
		// Must come after setContentView, because findViewById searches the inflated layout and
		// returns null when no view has that id.
		mControlsView = findViewById(R.id.fullscreen_content_controls);

		// The layout must define lessons_button1 through lessons_button9, because a missing id
		// makes findViewById return null and setOnClickListener then throws NullPointerException.
		Button button = findViewById(R.id.lessons_button1);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Set before startActivity, so the value is already in place when the game screen
				// starts, since the Intent itself carries no lesson number.
				currentMenu = 1;
				Intent gameActivity = new Intent(getApplicationContext(), GameActivity.class);
				// The game is started first and the ad requested afterwards, with this activity as
				// host. The cast requires the application class to be MainApplication, otherwise
				// it throws ClassCastException.
				startActivity(gameActivity);
				((MainApplication) SubMenuLearnEnglish.this.getApplication())
						.showInterstitialAd(SubMenuLearnEnglish.this);
			}
		});

		// Same steps as button 1 but records lesson 2, and the same button variable is reused for
		// each lookup.
		button = findViewById(R.id.lessons_button2);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				currentMenu = 2;
				Intent gameActivity = new Intent(getApplicationContext(), GameActivity.class);
				startActivity(gameActivity);
				((MainApplication) SubMenuLearnEnglish.this.getApplication())
						.showInterstitialAd(SubMenuLearnEnglish.this);
			}
		});

		button = findViewById(R.id.lessons_button3);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				currentMenu = 3;
				Intent gameActivity = new Intent(getApplicationContext(), GameActivity.class);
				startActivity(gameActivity);
				((MainApplication) SubMenuLearnEnglish.this.getApplication())
						.showInterstitialAd(SubMenuLearnEnglish.this);
			}
		});

		button = findViewById(R.id.lessons_button4);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				currentMenu = 4;
				Intent gameActivity = new Intent(getApplicationContext(), GameActivity.class);
				startActivity(gameActivity);
				((MainApplication) SubMenuLearnEnglish.this.getApplication())
						.showInterstitialAd(SubMenuLearnEnglish.this);
			}
		});

		button = findViewById(R.id.lessons_button5);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				currentMenu = 5;
				Intent gameActivity = new Intent(getApplicationContext(), GameActivity.class);
				startActivity(gameActivity);
				((MainApplication) SubMenuLearnEnglish.this.getApplication())
						.showInterstitialAd(SubMenuLearnEnglish.this);
			}
		});

		button = findViewById(R.id.lessons_button6);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				currentMenu = 6;
				Intent gameActivity = new Intent(getApplicationContext(), GameActivity.class);
				startActivity(gameActivity);
				((MainApplication) SubMenuLearnEnglish.this.getApplication())
						.showInterstitialAd(SubMenuLearnEnglish.this);
			}
		});

		button = findViewById(R.id.lessons_button7);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				currentMenu = 7;
				Intent gameActivity = new Intent(getApplicationContext(), GameActivity.class);
				startActivity(gameActivity);
				((MainApplication) SubMenuLearnEnglish.this.getApplication())
						.showInterstitialAd(SubMenuLearnEnglish.this);
			}
		});

		button = findViewById(R.id.lessons_button8);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				currentMenu = 8;
				Intent gameActivity = new Intent(getApplicationContext(), GameActivity.class);
				startActivity(gameActivity);
				((MainApplication) SubMenuLearnEnglish.this.getApplication())
						.showInterstitialAd(SubMenuLearnEnglish.this);
			}
		});

		button = findViewById(R.id.lessons_button9);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				currentMenu = 9;
				Intent gameActivity = new Intent(getApplicationContext(), GameActivity.class);
				startActivity(gameActivity);
				((MainApplication) SubMenuLearnEnglish.this.getApplication())
						.showInterstitialAd(SubMenuLearnEnglish.this);
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on first display and on every return from GameActivity or elsewhere.
		gameActivityShowAdsWhenResume = true;
	}
}
