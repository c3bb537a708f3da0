package com.torlarex.livecricktv

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.torlarex.livecricktv.activities.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The host's part of the start command (README): Robolectric creates the app from its manifest,
 * App.onCreate first, then the launcher MainActivity, and this prints what the home screen shows.
 * Not a test: surefire runs it only when named with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        println("Title: ${home.supportActionBar?.title}")
        printTexts(home.findViewById(android.R.id.content))
    }

    private fun printTexts(view: View) {
        if (view is TextView && view.isShown) println("${view.javaClass.simpleName}: ${view.text}")
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
