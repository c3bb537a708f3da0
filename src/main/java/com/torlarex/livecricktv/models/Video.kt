package com.torlarex.livecricktv.models

/**
 * A video: its title and its url, which is the YouTube video id.
 */
data class Video(val title: String? = null, val url: String? = null)
