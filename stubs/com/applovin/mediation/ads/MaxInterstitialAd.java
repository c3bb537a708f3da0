/*
 * Stand-in for AppLovin MAX's interstitial (the ad service is not rebuilt here). With no ad
 * network, loadAd() readies a blank ad at once; showAd() displays it and it closes straight away,
 * after which it is no longer ready until the next loadAd().
 */
package com.applovin.mediation.ads;

import android.app.Activity;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd {

    private MaxAdListener listener;
    private MaxAd readyAd;

    /** Neither the ad unit nor the activity is needed without an ad network. */
    public MaxInterstitialAd(String adUnitId, Activity activity) {
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Ready at once, in this call; MAX loads asynchronously, calling back later.
        readyAd = new MaxAd() {
        };
        if (listener != null) {
            listener.onAdLoaded(readyAd);
        }
    }

    public boolean isReady() {
        return readyAd != null;
    }

    public void showAd() {
        MaxAd ad = readyAd;
        if (ad == null) {
            return;
        }
        readyAd = null;
        if (listener != null) {
            listener.onAdDisplayed(ad);
            listener.onAdHidden(ad);
        }
    }
}
