/*
 * Taps items of lists filled from MockWebServer answers and checks what each tap starts. A tap may
 * start nothing while an interstitial shows, start an intent whose data is the item's url, open
 * another screen with the tapped item as a parcelable extra, or open the player with the item's
 * url as its id. The last ad time is set before the routing checks, so the ad gate is shut or due
 * on purpose. The player tests check its view's text, fullscreen and back handling, and the
 * failure toast.
 */
package com.torlarex.livecricktv

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayerView
import com.torlarex.livecricktv.activities.CategoryActivity
import com.torlarex.livecricktv.activities.SportsMainActivity
import com.torlarex.livecricktv.activities.TvMainActivity
import com.torlarex.livecricktv.activities.TvSubcategoryActivity
import com.torlarex.livecricktv.activities.VideoPlayActivity
import com.torlarex.livecricktv.activities.VideosActivity
import com.torlarex.livecricktv.models.Category
import com.torlarex.livecricktv.models.Subcategory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Taps on list items, from lists that MockWebServer fills, and the player they open. */
@RunWith(RobolectricTestRunner::class)
class TapsTest : ServerTest() {

    /**
     * The activity that listFilledWith started last; tap() reads the intents started from it.
     */
    private lateinit var screen: Activity

    private fun <T : Activity> listFilledWith(screen: Screen<T>, json: String): RecyclerView {
        answer(json)
        this.screen = screen.start()
        return this.screen.findViewById(screen.list)
    }

    /** Taps item [position] (on the view the adapter listens on) and returns what it started. */
    private fun RecyclerView.tap(position: Int, on: Int = 0): Intent? {
        // Made and bound by the adapter. When on is 0 the item view itself is clicked; otherwise
        // its child with that id is clicked, for example R.id.videoThumbnail.
        val item = item(position)
        (if (on == 0) item else item.findViewById(on)).performClick()
        // Null when the tap started nothing, as when an ad shows or a url is missing.
        return shadowOf(screen).nextStartedActivity
    }

    private fun assertOpens(activity: Class<*>, opened: Intent?) = assertEquals(activity.name, opened?.component?.className)

    private fun twoMinutesAgo() = System.currentTimeMillis() - AD_SHOW_TIME_INTERVAL

    @Test
    fun categoryTapShowsTheReadyInterstitialOnceEveryTwoMinutesElseOpensTheSubcategories() {
        val list = listFilledWith(categories, """[{"id":1,"category":"Cricket","type":1,"ssc":1}]""")
        val before = System.currentTimeMillis()
        assertNull("the ad shows and the tap stays", list.tap(0))
        assertTrue("the time is recorded", getLastAdShowTime() >= before)
        // This second tap comes within the interval, so it routes to the subcategories with the
        // tapped Category, equal field for field.
        val opened = list.tap(0)
        assertOpens(TvSubcategoryActivity::class.java, opened)
        assertEquals(Category(1, "Cricket", 1, 1, null), opened!!.getParcelableExtra<Category>("Cat"))
    }

    @Test
    fun categoriesOfType2RouteBySsc() {
        val list = listFilledWith(categories, """[{"id":10,"type":2,"ssc":2,"url":"https://streams.example/scores"},
            {"id":11,"type":2,"ssc":2,"url":" "},{"id":12,"type":2,"ssc":3},{"id":13,"type":2,"ssc":1}]""")
        // Recording an ad as just shown keeps the gate shut, so each tap routes straight by ssc.
        setLastAdShowTime(System.currentTimeMillis())
        assertEquals("https://streams.example/scores", list.tap(0)?.dataString)
        // A url of a single space counts as blank, so no intent is started.
        assertNull("a blank url opens nothing", list.tap(1))
        val videos = list.tap(2)
        assertOpens(VideosActivity::class.java, videos)
        assertTrue(videos!!.getBooleanExtra("FromCat", false))
        assertEquals(12, videos.getParcelableExtra<Category>("Cat")?.id)
        val sports = list.tap(3)
        assertOpens(SportsMainActivity::class.java, sports)
        assertEquals(13, sports!!.getParcelableExtra<Category>("Cat")?.id)
    }

    @Test
    fun subcategoryTapsShareTheAdGateAndRouteBySsc() {
        val list = listFilledWith(subcategories, """[{"id":101,"ssc":2,"url":"https://streams.example/guide"},
            {"id":102,"ssc":2},{"id":103,"ssc":3},{"id":100,"ssc":1}]""")
        // Set one interval back, so by the time of the tap at least the interval has passed and
        // the ad is due; the tap shows it and starts nothing.
        setLastAdShowTime(twoMinutesAgo())
        assertNull("the ad shows and the tap stays", list.tap(3))
        // twoMinutesAgo() is taken again here, later than before, so the recorded time must be
        // newer than that.
        assertTrue(getLastAdShowTime() > twoMinutesAgo())
        assertEquals("https://streams.example/guide", list.tap(0)?.dataString)
        // An ssc-2 subcategory with no url at all also starts nothing.
        assertNull("no url opens nothing", list.tap(1))
        val videos = list.tap(2)
        assertOpens(VideosActivity::class.java, videos)
        // FromCat is false with a SubCat extra here, where a category's videos had true with Cat.
        assertFalse(videos!!.getBooleanExtra("FromCat", true))
        assertEquals(103, videos.getParcelableExtra<Subcategory>("SubCat")?.id)
        val channels = list.tap(3)
        assertOpens(TvMainActivity::class.java, channels)
        assertEquals(100, channels!!.getParcelableExtra<Subcategory>("SubCat")?.id)
    }

    private fun assertPlays(id: String, opened: Intent?) {
        assertOpens(VideoPlayActivity::class.java, opened)
        assertEquals(id, opened!!.getStringExtra("id"))
    }

    @Test
    fun channelSportAndVideoTapsOpenThePlayerWithTheirUrl() {
        // Each call starts a new screen with its own answer, so shadowOf(screen) reads that
        // screen's intents; item 1 of the channels must play chan2, not chan1.
        assertPlays("chan2", listFilledWith(channels, """[{"logo":"$LOGO","url":"chan1"},{"logo":"$LOGO","url":"chan2"}]""").tap(1))
        assertPlays("sport1", listFilledWith(sports, """[{"logo":"$LOGO","url":"sport1"}]""").tap(0))
        assertPlays("vid1", listFilledWith(categoryVideos, """[{"title":"Match","url":"vid1"}]""").tap(0, R.id.videoThumbnail))
    }

    private fun player(id: String?): VideoPlayActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity::class.java)
        // With a null id the intent gets no id extra at all.
        id?.let { intent.putExtra("id", it) }
        // Idling the main looper lets anything posted during setup run before the checks.
        return Robolectric.buildActivity(VideoPlayActivity::class.java, intent).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    private fun VideoPlayActivity.view() = findViewById<YouTubePlayerView>(R.id.playerPlayerView)

    @Test
    fun thePlayerPlaysTheIdItIsGivenAndNothingWithoutOne() {
        assertEquals("Playing vid1", player("vid1").view().text)
        assertEquals("", player(null).view().text)
    }

    @Test
    fun backLeavesFullscreenFirstThenCloses() {
        val activity = player("vid1")
        activity.view().performClick()
        assertEquals("Playing vid1 (fullscreen)", activity.view().text)
        // The first back only leaves fullscreen and keeps the activity; the second one finishes
        // it.
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        assertEquals("Playing vid1", activity.view().text)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anInitialisationFailureShowsAMessage() {
        player(null).onInitializationFailure(null, YouTubeInitializationResult.DEVELOPER_KEY_INVALID)
        assertEquals("Initialization Error DEVELOPER_KEY_INVALID >>", ShadowToast.getTextOfLatestToast())
    }
}
