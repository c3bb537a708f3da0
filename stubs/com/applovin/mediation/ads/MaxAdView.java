/*
 * Stand-in for AppLovin MAX's banner view (the ad service is not rebuilt here): a plain view that
 * shows the background its layout gives it.
 */
package com.applovin.mediation.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MaxAdView extends View {

    public MaxAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd() {
    }
}
