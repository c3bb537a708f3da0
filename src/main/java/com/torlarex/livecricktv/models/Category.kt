package com.torlarex.livecricktv.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A category of the streams API; type 1 is live TV, type 2 sports, and ssc picks how a type-2
 * category opens (2 a url, 3 videos, any other its sports).
 */
@Parcelize
data class Category(
    val id: Int = 0,
    val category: String? = null,
    val type: Int = 0,
    val ssc: Int = 0,
    val url: String? = null
) : Parcelable
