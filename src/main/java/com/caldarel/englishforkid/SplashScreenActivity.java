package com.caldarel.englishforkid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Window;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class SplashScreenActivity extends Activity {

	/** Flag to hold if the activity is active. */
	protected boolean active = true;

	/** The splash time. */
	protected int splashTime = 5000;

	private RelativeLayout adContainerView;
	private AdView adView;

	private boolean adsStarted = false;

	// Determine the screen width (less decorations) to use for the ad width.
	private AdSize getAdSize() {
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float widthPixels = outMetrics.widthPixels;
		float density = outMetrics.density;

		// Pixels divided by density gives dp. For example, 1080 px at density 3.0 is 360 dp.
		int adWidth = (int) (widthPixels / density);

		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}

	private void loadBanner() {
		final AdRequest adRequest = new AdRequest.Builder().build();
		getAdSize();

		adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
		adView.loadAd(adRequest);
	}

	/**
	 * Called when the activity is first created.
	 */

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		AllServices.HideSystemBar(this);

		setContentView(R.layout.activity_splash_screen);

		Thread splashTread = new Thread() {
			@Override
			public void run() {
				try {
					int waited = 0;
					// Ends after splashTime (50 ticks of 100 ms) or once active turns false.
					// waited only grows while active is still true.
					while (active && (waited < splashTime)) {
						sleep(100);
						if (active) {
							waited += 100;
						}
					}
				} catch (Exception e) {
					// Interrupted: go on to the main menu right away.
				} finally {
					// This runs from finally, so the main menu opens whether the wait ran out or
					// was cut short, unless this instance was destroyed meanwhile (its recreated
					// successor opens it).
					runOnUiThread(new Runnable() {
						public void run() {
							if (isDestroyed()) {
								return;
							}
							Intent mainMenu = new Intent(getApplicationContext(), MainMenuActivity.class);
							startActivity(mainMenu);
							finish();
						}
					});
				}
			}
		};
		splashTread.start();
	}

	/**
	 * Back is ignored, so the splash cannot be left before the main menu opens.
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
