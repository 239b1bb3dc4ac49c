// Stand-in for the Google Mobile Ads SDK (not served by any registry here): told when an
// interstitial has loaded, which never happens with this stand-in.
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAdLoadCallback {

    public void onAdLoaded(InterstitialAd interstitialAd) {
    }
}
