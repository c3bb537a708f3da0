package com.torlarex.livecricktv.databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import com.google.android.youtube.player.YouTubePlayerView
import com.torlarex.livecricktv.R

/**
 * Binding of activity_video_play.xml, as Android's view binding makes it: the root and each view with an id.
 */
class ActivityVideoPlayBinding private constructor(
    val root: FrameLayout,
    val playerPlayerView: YouTubePlayerView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityVideoPlayBinding {
            // Inflated with no parent, so the caller must set root as the content view; the root
            // here is a FrameLayout.
            val root = inflater.inflate(R.layout.activity_video_play, null, false) as FrameLayout
            // The id must exist in activity_video_play.xml as a YouTubePlayerView.
            return ActivityVideoPlayBinding(
                root,
                root.findViewById(R.id.playerPlayerView)
            )
        }
    }
}
