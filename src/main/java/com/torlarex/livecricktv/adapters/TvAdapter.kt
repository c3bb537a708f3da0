/*
 * Shows a list of TV channel logos decoded from Base64. Tapping a row opens VideoPlayActivity with
 * the channel's url under the "id" key. No time interval is checked here, so a loaded interstitial
 * is shown on every tap.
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
import com.torlarex.livecricktv.models.Tv

class TvAdapter(
    private val context: Context,
    private val interstitialAd: MaxInterstitialAd,
    private val tvItems: List<Tv>
) : RecyclerView.Adapter<TvAdapter.TvViewHolder>() {


    class TvViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rootView: LinearLayout = view.findViewById(R.id.tvItemRoot)
        val tvLogo: AppCompatImageView = view.findViewById(R.id.tvItemLogo)

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TvViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_tv_item, parent, false)
        return TvViewHolder(view)
    }

    override fun onBindViewHolder(holder: TvViewHolder, position: Int) {
        // Logo is delivered as a Base64-encoded image
        val bytes: ByteArray = Base64.decode(tvItems[position].logo, Base64.DEFAULT)
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        holder.tvLogo.setImageBitmap(bitmap)
        holder.rootView.setOnClickListener {
            if (interstitialAd.isReady){
                interstitialAd.showAd()
            }
            // The player is started whether or not an ad was shown, so the ad never blocks the
            // tap.
            val intent = Intent(context, VideoPlayActivity::class.java)
            intent.putExtra("id", tvItems[position].url)
            context.startActivity(intent)

        }
    }

    override fun getItemCount(): Int {
        return tvItems.size
    }
}
