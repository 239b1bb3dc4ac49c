// Stand-in for the Google Mobile Ads SDK (not served by any registry here): no interstitial
// ever loads, so the callback is never called and nothing is shown.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public abstract class InterstitialAd {

    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            InterstitialAdLoadCallback loadCallback) {
    }

    public abstract void show(Activity activity);
}
