/*
 * Inflates the sports screen's layout and keeps its root, the list of sports streams and the
 * banner ad view, each looked up once by id.
 */
package com.torlarex.livecricktv.databinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.applovin.mediation.ads.MaxAdView
import com.torlarex.livecricktv.R

/**
 * Binding of activity_sports_main.xml, as Android's view binding makes it: the root and each view with an id.
 */
class ActivitySportsMainBinding private constructor(
    val root: LinearLayout,
    val sportsMainRecyclerView: RecyclerView,
    val sportsMainBannerAdContainer: MaxAdView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivitySportsMainBinding {
            // Inflated unattached and without a parent, so the caller sets root as its content
            // view; the cast fails unless the layout's root is a LinearLayout.
            val root = inflater.inflate(R.layout.activity_sports_main, null, false) as LinearLayout
            return ActivitySportsMainBinding(
                root,
                root.findViewById(R.id.sportsMainRecyclerView),
                root.findViewById(R.id.sportsMainBannerAdContainer)
            )
        }
    }
}
