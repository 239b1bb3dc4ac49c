package com.caldarel.englishforkid;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * The app's Application: the screens ask it for an interstitial, shown over the given activity
 * once one loads.
 */
public class MainApplication extends AllServices {

    public void showInterstitialAd(final Activity activity) {
        InterstitialAd.load(activity, ADMOB_INTERSTITIAL_ID, new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        interstitialAd.show(activity);
                    }
                });
    }
}
