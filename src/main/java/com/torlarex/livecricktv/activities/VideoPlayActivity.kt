/*
 * Plays one YouTube video whose id comes from the "id" extra, using the YouTube player API. The
 * player view starts initializing in onCreate, and on success the player loads the video, then
 * this activity receives fullscreen and state callbacks. onLoaded starts playback, and
 * onFullscreen tracks state so that Back leaves fullscreen before leaving the activity.
 */
package com.torlarex.livecricktv.activities

import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.widget.Toast
import com.google.android.youtube.player.YouTubeBaseActivity
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import com.torlarex.livecricktv.R
import com.torlarex.livecricktv.databinding.ActivityVideoPlayBinding

class VideoPlayActivity : YouTubeBaseActivity(), YouTubePlayer.OnInitializedListener, YouTubePlayer.OnFullscreenListener, YouTubePlayer.PlayerStateChangeListener {

    private lateinit var binding: ActivityVideoPlayBinding
    private lateinit var ytPLayer: YouTubePlayer
    private var isFullScreen = false
    private lateinit var videoId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoPlayBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Without the extra, initialization never starts, so ytPLayer stays unset and no player
        // callbacks arrive.
        intent.getStringExtra("id")?.let {
            videoId = it
            binding.playerPlayerView.initialize(getString(R.string.yt_api_key), this)
        }
    }

    override fun onBackPressed() {
        // isFullScreen only turns true through onFullscreen, which fires only after ytPLayer has
        // been assigned, so this call has a player.
        if (isFullScreen) ytPLayer.setFullscreen(false)
        else super.onBackPressed()
    }

    override fun onInitializationSuccess(provider: YouTubePlayer.Provider?, player: YouTubePlayer?, wasRestored: Boolean) {
        if (player != null) {
            ytPLayer = player
            player.loadVideo(videoId)
            player.setOnFullscreenListener(this)
            player.setPlayerStateChangeListener(this)
        }
    }

    override fun onInitializationFailure(provider: YouTubePlayer.Provider?, result: YouTubeInitializationResult?) {
        Log.e("TAG", "onInitializationFailure: $result")
        Toast.makeText(this, "Initialization Error $result >>", Toast.LENGTH_LONG).show()
    }

    override fun onFullscreen(isFullscreen: Boolean) {
        isFullScreen = isFullscreen
    }

    override fun onLoaded(videoId: String?) {
        // Guards the lateinit field in case this callback arrives before onInitializationSuccess
        // has stored the player.
        if (::ytPLayer.isInitialized) ytPLayer.play()
    }

    override fun onAdStarted() {
    }

    override fun onError(errorReason: YouTubePlayer.ErrorReason?) {
        Log.e("TAG", "onError: $errorReason")
    }

    override fun onLoading() {
    }

    override fun onVideoStarted() {
    }

    override fun onVideoEnded() {
    }

    // Reports touches to the brand-safety SDK before normal dispatch
    override fun dispatchTouchEvent(me: MotionEvent?): Boolean {
        DetectTouchUtils.activityOnTouch("com.google.android.youtube.player", me)
        return super.dispatchTouchEvent(me)
    }
}
