/*
 * Holds one SharedPreferences handle in a companion object and reads and writes the last ad show
 * time through it. The top-level wrappers let callers skip the class name.
 */
package com.torlarex.livecricktv

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

/**
 * Manages the shared preferences.
 */
class DbUtil {

    companion object {
        /**
         * Set only by init; any getter or setter called before init throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var pref: SharedPreferences

        fun init(context: Context) {
            pref = PreferenceManager.getDefaultSharedPreferences(context)
        }

        fun getLastAdShowTime(): Long {
            return pref.getLong("LastAdShowTime", 0L)
        }

        fun setLastAdShowTime(time: Long) {
            pref.edit().also {
                // A missing key reads back as 0L, the same value App writes on startup.
                it.putLong("LastAdShowTime", time)
                it.apply()
            }
        }
    }
}

fun getLastAdShowTime(): Long = DbUtil.getLastAdShowTime()
fun setLastAdShowTime(time: Long) = DbUtil.setLastAdShowTime(time)
