/*
 * Inflates the home screen's layout and keeps its root, its Live TV, Sports Live and Rate Us
 * buttons and its banner ad view, each looked up once by id.
 */
package com.torlarex.livecricktv.databinding

import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import com.applovin.mediation.ads.MaxAdView
import com.torlarex.livecricktv.R

/**
 * Binding of activity_main.xml, as Android's view binding makes it: the root and each view with an id.
 */
class ActivityMainBinding private constructor(
    val root: LinearLayout,
    val mainLiveTvBtn: Button,
    val mainSportsLiveBtn: Button,
    val mainRateUsBtn: Button,
    val mainBannerAdView: MaxAdView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityMainBinding {
            // Inflated unattached and without a parent, so the caller must set root as its content
            // view; the cast fails unless the layout's root is a LinearLayout.
            val root = inflater.inflate(R.layout.activity_main, null, false) as LinearLayout
            return ActivityMainBinding(
                root,
                root.findViewById(R.id.mainLiveTvBtn),
                root.findViewById(R.id.mainSportsLiveBtn),
                root.findViewById(R.id.mainRateUsBtn),
                root.findViewById(R.id.mainBannerAdView)
            )
        }
    }
}
