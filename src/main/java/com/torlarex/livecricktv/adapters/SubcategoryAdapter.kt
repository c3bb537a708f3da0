/*
 * Binds Subcategory items to RecyclerView rows that show the name on a gradient background. A tap
 * either shows the interstitial, when the stored last-show time is old enough and the ad is
 * loaded, or opens the item according to its ssc code. The last-show time is read and written
 * through top-level helpers, so the pacing is shared with any other code that uses them.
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
import com.torlarex.livecricktv.activities.TvMainActivity
import com.torlarex.livecricktv.activities.VideosActivity
import com.torlarex.livecricktv.getLastAdShowTime
import com.torlarex.livecricktv.models.Subcategory
import com.torlarex.livecricktv.openUrl
import com.torlarex.livecricktv.setGradientDrawable
import com.torlarex.livecricktv.setLastAdShowTime

/**
 * The Activity launches intents and calls openUrl. The interstitial comes from the caller, and
 * this adapter only checks isReady and shows it, never loads it.
 */
class SubcategoryAdapter(
    private val context: Activity,
    private val interstitialAd: MaxInterstitialAd,
    private var subcategories: List<Subcategory>
) : RecyclerView.Adapter<SubcategoryAdapter.SubcategoryViewHolder>() {

    class SubcategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: AppCompatTextView = view.findViewById(R.id.liCategoryTitle)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubcategoryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_item_category, parent, false)
        return SubcategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: SubcategoryViewHolder, position: Int) {
        holder.title.text = subcategories[position].subcategory
        holder.title.setGradientDrawable()
        holder.title.setOnClickListener {
            // Show the interstitial at most once every two minutes; otherwise open the item
            if(System.currentTimeMillis() - getLastAdShowTime() >= AD_SHOW_TIME_INTERVAL
                && interstitialAd.isReady){
                interstitialAd.showAd()
                // Storing the time right after showing restarts the interval. This tap does not
                // open the item, so the user taps again once the ad has closed.
                setLastAdShowTime(System.currentTimeMillis())
            }
            else{
                // ssc 2 opens the url externally and does nothing when it is null or blank. 3
                // opens VideosActivity with FromCat false. Any other value, such as 1, goes to
                // TvMainActivity. The whole Subcategory is put into the intent.
                if (subcategories[position].ssc == 2)
                    subcategories[position].url?.let { url ->
                        if (url.isNotBlank()) {
                            context.openUrl(url)
                        }
                    }
                else if (subcategories[position].ssc == 3) {
                    val intent = Intent(context, VideosActivity::class.java)
                    intent.putExtra("FromCat", false)
                    intent.putExtra("SubCat", subcategories[position])
                    context.startActivity(intent)
                } else {
                    val intent = Intent(context, TvMainActivity::class.java)
                    intent.putExtra("SubCat", subcategories[position])
                    context.startActivity(intent)
                }
            }

        }

    }


    override fun getItemCount(): Int {
        return subcategories.size
    }
}
