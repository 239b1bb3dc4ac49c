// Stand-in for the Google Mobile Ads SDK (not served by any registry here): an ad request
// carries nothing, as this stand-in serves no ad.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
