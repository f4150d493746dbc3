// Stand-in for Google Mobile Ads' interstitial (ads are not rebuilt): it never loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void loadAd(AdRequest request) {
        Log.i("InterstitialAd", "load requested; no ad fills here");
    }

    public void show() {
    }
}
