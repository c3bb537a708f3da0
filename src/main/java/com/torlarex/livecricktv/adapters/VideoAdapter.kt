/*
 * Lists videos, each with a title and a thumbnail loaded by Glide. Tapping the thumbnail opens
 * VideoPlayActivity with the video's url under the "id" key. A loaded interstitial is shown on
 * each tap without the interval check used for subcategories, and playback starts either way.
 */
package com.torlarex.livecricktv.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.applovin.mediation.ads.MaxInterstitialAd
import com.bumptech.glide.Glide
import com.torlarex.livecricktv.R
import com.torlarex.livecricktv.activities.VideoPlayActivity
import com.torlarex.livecricktv.models.Video

class VideoAdapter(
    private val context: Context,
    private val interstitialAd: MaxInterstitialAd,
    private val videos: List<Video>
) : RecyclerView.Adapter<VideoAdapter.VideoVH>() {

    class VideoVH(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: AppCompatImageView = view.findViewById(R.id.videoThumbnail)
        val title: AppCompatTextView = view.findViewById(R.id.videoTitle)

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoVH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.li_video, parent, false)
        return VideoVH(view)
    }

    override fun onBindViewHolder(holder: VideoVH, position: Int) {
        // The video url holds the YouTube video id, used for the thumbnail
        Glide.with(context)
            .load("https://img.youtube.com/vi/" + videos[position].url + "/hqdefault.jpg")
            .into(holder.imageView)
        holder.title.text = videos[position].title
        // Only the thumbnail takes clicks. Tapping the title does nothing.
        holder.imageView.setOnClickListener {
            if (interstitialAd.isReady){
                interstitialAd.showAd()
            }
            val intent = Intent(context, VideoPlayActivity::class.java)
            // This uses the same "id" key that TvAdapter fills, so VideoPlayActivity receives a
            // url value from both lists through one extra.
            intent.putExtra("id", videos[position].url)
            context.startActivity(intent)

        }
    }

    override fun getItemCount(): Int {
        return videos.size
    }
}
