/*
 * Inflates the live TV channels screen's layout and keeps its root, channel list and banner ad
 * view, each found once by id.
 */
package com.torlarex.livecricktv.databinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.applovin.mediation.ads.MaxAdView
import com.torlarex.livecricktv.R

/**
 * Binding of activity_tv_main.xml, as Android's view binding makes it: the root and each view with an id.
 */
class ActivityTvMainBinding private constructor(
    val root: LinearLayout,
    val tvMainRecyclerView: RecyclerView,
    val tvMainBannerAdContainer: MaxAdView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityTvMainBinding {
            // Left unattached, so the caller must set root as its content view; the cast fails
            // unless the layout's root is a LinearLayout.
            val root = inflater.inflate(R.layout.activity_tv_main, null, false) as LinearLayout
            return ActivityTvMainBinding(
                root,
                root.findViewById(R.id.tvMainRecyclerView),
                root.findViewById(R.id.tvMainBannerAdContainer)
            )
        }
    }
}
