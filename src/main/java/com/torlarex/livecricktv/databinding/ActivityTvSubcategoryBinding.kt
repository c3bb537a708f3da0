/*
 * Inflates the live TV subcategory screen's layout and keeps its root, subcategory list and banner
 * ad view, each found once by id.
 */
package com.torlarex.livecricktv.databinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.applovin.mediation.ads.MaxAdView
import com.torlarex.livecricktv.R

/**
 * Binding of activity_tv_subcategory.xml, as Android's view binding makes it: the root and each view with an id.
 */
class ActivityTvSubcategoryBinding private constructor(
    val root: LinearLayout,
    val tvSubcatRecyclerView: RecyclerView,
    val tvSubcatBannerAdContainer: MaxAdView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityTvSubcategoryBinding {
            // Given no parent and left unattached, so the caller must set root as its content
            // view; the cast fails unless the layout's root is a LinearLayout.
            val root = inflater.inflate(R.layout.activity_tv_subcategory, null, false) as LinearLayout
            return ActivityTvSubcategoryBinding(
                root,
                root.findViewById(R.id.tvSubcatRecyclerView),
                root.findViewById(R.id.tvSubcatBannerAdContainer)
            )
        }
    }
}
