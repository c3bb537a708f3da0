/*
 * Inflates the category screen's layout and keeps its root, list and banner ad view, each looked
 * up once by id.
 */
package com.torlarex.livecricktv.databinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.applovin.mediation.ads.MaxAdView
import com.torlarex.livecricktv.R

/**
 * Binding of activity_category.xml, as Android's view binding makes it: the root and each view with an id.
 */
class ActivityCategoryBinding private constructor(
    val root: LinearLayout,
    val categoryRecyclerView: RecyclerView,
    val categoryBannerAdContainer: MaxAdView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityCategoryBinding {
            // Inflated with no parent and left unattached, so the caller must set root as its
            // content view; the cast fails if the layout's root is not a LinearLayout.
            val root = inflater.inflate(R.layout.activity_category, null, false) as LinearLayout
            return ActivityCategoryBinding(
                root,
                root.findViewById(R.id.categoryRecyclerView),
                root.findViewById(R.id.categoryBannerAdContainer)
            )
        }
    }
}
