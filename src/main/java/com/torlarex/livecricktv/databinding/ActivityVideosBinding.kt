/*
 * Inflates the videos screen's layout and keeps its root, video list and banner ad view, each
 * found once by id.
 */
package com.torlarex.livecricktv.databinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.applovin.mediation.ads.MaxAdView
import com.torlarex.livecricktv.R

/**
 * Binding of activity_videos.xml, as Android's view binding makes it: the root and each view with an id.
 */
class ActivityVideosBinding private constructor(
    val root: LinearLayout,
    val videosRecyclerView: RecyclerView,
    val videosBannerAdContainer: MaxAdView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityVideosBinding {
            // Left unattached with no parent, so the caller sets root as its content view; the
            // cast fails unless the layout's root is a LinearLayout.
            val root = inflater.inflate(R.layout.activity_videos, null, false) as LinearLayout
            return ActivityVideosBinding(
                root,
                root.findViewById(R.id.videosRecyclerView),
                root.findViewById(R.id.videosBannerAdContainer)
            )
        }
    }
}
