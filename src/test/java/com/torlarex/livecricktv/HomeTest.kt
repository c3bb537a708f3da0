/*
 * Checks the home screen that MainActivity builds: its title and button labels on start, and what
 * each of its three buttons starts. JUnit makes a new instance for each test, so each test gets a
 * fresh activity taken through create, start and resume. The tests read the started intents from
 * Robolectric's shadow, so nothing really opens.
 */
package com.torlarex.livecricktv

import android.widget.Button
import com.torlarex.livecricktv.activities.CategoryActivity
import com.torlarex.livecricktv.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    private val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun tap(id: Int) = home.findViewById<Button>(id).performClick()

    private fun assertOpensTheCategoriesOfType(type: Int) {
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(CategoryActivity::class.java.name, opened.component?.className)
        // A missing Type extra reads as -1 and fails this check.
        assertEquals(type, opened.getIntExtra("Type", -1))
    }

    @Test
    fun startRunsTheAppAndShowsTheHomeScreen() {
        // 0 means that no ad has been recorded as shown on a fresh start.
        assertEquals(0L, getLastAdShowTime())
        assertEquals("Live Crick TV", home.supportActionBar?.title)
        assertEquals("Live TV", home.findViewById<Button>(R.id.mainLiveTvBtn).text)
        assertEquals("Sports Live", home.findViewById<Button>(R.id.mainSportsLiveBtn).text)
        assertEquals("Rate Us", home.findViewById<Button>(R.id.mainRateUsBtn).text)
    }

    @Test
    fun liveTvOpensTheCategoriesOfType1OnceTheInterstitialCloses() {
        // The test expects the categories to be started by the time the tap returns, even though
        // no ad time is recorded yet.
        tap(R.id.mainLiveTvBtn)
        assertOpensTheCategoriesOfType(1)
    }

    @Test
    fun sportsLiveOpensTheCategoriesOfType2() {
        tap(R.id.mainSportsLiveBtn)
        assertOpensTheCategoriesOfType(2)
    }

    @Test
    fun rateUsOpensTheStorePageOfTheApp() {
        tap(R.id.mainRateUsBtn)
        assertEquals(
            "https://play.google.com/store/apps/details?id=com.torlarex.livecricktv",
            shadowOf(home).nextStartedActivity.dataString
        )
    }
}
