/*
 * Shows each Sports item as a logo decoded from a Base64 string. A tap opens VideoPlayActivity
 * with the item's url. Unlike CategoryAdapter, there is no time throttle here: the interstitial is
 * shown whenever it is ready, and the activity is started in the same tap. The logo is decoded
 * again on every bind.
 */
package com.torlarex.livecricktv.adapters

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.applovin.mediation.ads.MaxInterstitialAd
import com.torlarex.livecricktv.R
import com.torlarex.livecricktv.activities.VideoPlayActivity
import com.torlarex.livecricktv.models.Sports

class SportsAdapter(
    private val context: Context,
    private val interstitialAd: MaxInterstitialAd,
    private val sportsItem: List<Sports>
) : RecyclerView.Adapter<SportsAdapter.SportsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SportsViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.layout_sports_item,
            parent, false
        )
        return SportsViewHolder(view)
    }

    override fun onBindViewHolder(holder: SportsViewHolder, position: Int) {
        // Malformed Base64 makes decode throw, and bytes that are not an image give a null bitmap,
        // which leaves the view empty.
        val bytes = Base64.decode(sportsItem[position].logo, Base64.DEFAULT)
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        holder.logo.setImageBitmap(bitmap)
        holder.rootView.setOnClickListener {
            // No interval check is made here, and navigation happens whether or not the ad is
            // shown.
            if (interstitialAd.isReady) {
                interstitialAd.showAd()
            }
            val intent = Intent(context, VideoPlayActivity::class.java)
            // The url is passed under the key "id".
            intent.putExtra("id", sportsItem[position].url)
            context.startActivity(intent)
        }
    }

    override fun getItemCount() =  sportsItem.size

    class SportsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rootView: LinearLayout = view.findViewById(R.id.sportsItemRoot)
        val logo: AppCompatImageView = view.findViewById(R.id.sportsItemLogo)

    }
}
