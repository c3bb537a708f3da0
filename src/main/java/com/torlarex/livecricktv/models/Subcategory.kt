package com.torlarex.livecricktv.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A subcategory of a live TV category; ssc 2 opens its url, 3 its videos, any other its channels.
 */
@Parcelize
data class Subcategory(
    val id: Int = 0,
    val subcategory: String? = null,
    val ssc: Int = 0,
    val url: String? = null
) : Parcelable
