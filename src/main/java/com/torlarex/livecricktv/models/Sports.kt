package com.torlarex.livecricktv.models

/**
 * A sports stream: its Base64 logo and the url the player is given.
 */
data class Sports(val logo: String? = null, val url: String? = null)
