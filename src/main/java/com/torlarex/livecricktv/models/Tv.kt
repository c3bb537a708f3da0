package com.torlarex.livecricktv.models

/**
 * A live TV channel: its Base64 logo and the url the player is given.
 */
data class Tv(val logo: String? = null, val url: String? = null)
