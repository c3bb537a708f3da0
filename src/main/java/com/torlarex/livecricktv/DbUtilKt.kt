@file:JvmName("DbUtilKt")

package com.torlarex.livecricktv

/**
 * Top-level forwarders so other code can call these without the DbUtil companion.
 */
fun getLastAdShowTime(): Long = DbUtil.getLastAdShowTime()
fun setLastAdShowTime(time: Long) = DbUtil.setLastAdShowTime(time)
