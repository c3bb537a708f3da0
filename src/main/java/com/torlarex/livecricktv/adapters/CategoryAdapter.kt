/*
 * Binds each Category to a text row and sends a tap either to an interstitial ad or to a screen
 * chosen by the category's type and ssc. Ads are throttled through the shared last-show-time
 * helpers, and a tap that shows an ad does not navigate, so the user must tap again. Type 1 opens
 * TvSubcategoryActivity. Type 2 opens the url when ssc is 2, VideosActivity when ssc is 3, and
 * SportsMainActivity for any other ssc. A tap on any other type does nothing.
 */
package com.torlarex.livecricktv.adapters

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.applovin.mediation.ads.MaxInterstitialAd
import com.torlarex.livecricktv.AD_SHOW_TIME_INTERVAL
import com.torlarex.livecricktv.R
import com.torlarex.livecricktv.getLastAdShowTime
import com.torlarex.livecricktv.openUrl
import com.torlarex.livecricktv.setGradientDrawable
import com.torlarex.livecricktv.setLastAdShowTime
import com.torlarex.livecricktv.activities.SportsMainActivity
import com.torlarex.livecricktv.activities.TvSubcategoryActivity
import com.torlarex.livecricktv.activities.VideosActivity
import com.torlarex.livecricktv.models.Category

class CategoryAdapter(
    private val context: Activity,
    private val interstitialAd: MaxInterstitialAd,
    private var categories: List<Category>
) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: AppCompatTextView = view.findViewById(R.id.liCategoryTitle)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_item_category, parent, false)
        return CategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.title.text = categories[position].category
        holder.title.setGradientDrawable()

        // The listener captures the position from bind time, and every branch reads categories at
        // that position.
        holder.title.setOnClickListener {
            // Shows an ad at most once every AD_SHOW_TIME_INTERVAL, which is two minutes, and only if
            // one has finished loading. For example, if the last ad was 90 s ago, the tap navigates
            // instead.
            if (System.currentTimeMillis() - getLastAdShowTime() >= AD_SHOW_TIME_INTERVAL && interstitialAd.isReady) {
                interstitialAd.showAd()
                // The time is stored after showAd, so taps within the interval after this one go
                // straight to navigation.
                setLastAdShowTime(System.currentTimeMillis())
            } else {
                if (categories[position].type == 1) {
                    val intent = Intent(context, TvSubcategoryActivity::class.java)
                    intent.putExtra("Cat", categories[position])
                    context.startActivity(intent)
                } else if (categories[position].type == 2) {
                    if (categories[position].ssc == 2) {
                        // A null or blank url makes the tap do nothing.
                        if (!categories[position].url.isNullOrBlank()) {
                            context.openUrl(categories[position].url.toString())
                        }
                    } else if (categories[position].ssc == 3) {
                        val intent = Intent(context, VideosActivity::class.java)
                        // FromCat true makes VideosActivity read "Cat" and fetch videos by the
                        // category id.
                        intent.putExtra("FromCat", true)
                        intent.putExtra("Cat", categories[position])
                        context.startActivity(intent)
                    } else {
                        val intent = Intent(context, SportsMainActivity::class.java)
                        intent.putExtra("Cat", categories[position])
                        context.startActivity(intent)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int = categories.size
}
