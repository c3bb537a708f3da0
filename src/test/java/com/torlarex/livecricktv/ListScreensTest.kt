/*
 * Runs each list screen against a MockWebServer and checks the request path it sends, the title
 * and items it shows for a JSON answer, and the toast it shows for an empty list, an error status
 * or a refused connection. start() returns only once the progress HUD is gone. ServerTest starts a
 * fresh server before each test, and answer() queues bodies that the screens take, one per
 * request, in the order they ask.
 */
package com.torlarex.livecricktv

import android.app.Activity
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.torlarex.livecricktv.activities.CategoryActivity
import com.torlarex.livecricktv.activities.SportsMainActivity
import com.torlarex.livecricktv.activities.TvMainActivity
import com.torlarex.livecricktv.activities.TvSubcategoryActivity
import com.torlarex.livecricktv.activities.VideosActivity
import com.torlarex.livecricktv.models.Category
import com.torlarex.livecricktv.models.Subcategory
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** A 1x1 PNG, as the API sends logos. */
const val LOGO = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR42mP4z8AAAAMBAQD3A0FDAAAAAElFTkSuQmCC"

/** Each list screen, started with the extras that the app's adapters put. */
class Screen<T : Activity>(val activity: Class<T>, val list: Int, val noun: String, val failure: String, val extras: Intent.() -> Unit) {
    fun start(): T {
        val intent = Intent(RuntimeEnvironment.getApplication(), activity).apply(extras)
        // After setup() has taken the activity to resumed, awaitLoaded runs the main looper so the
        // answer is shown before start() returns the activity.
        return Robolectric.buildActivity(activity, intent).setup().get().also { awaitLoaded() }
    }
}

/**
 * The noun feeds the empty-list toast, here "No Category Found", and the last text is the failure
 * toast.
 */
val categories = Screen(CategoryActivity::class.java, R.id.categoryRecyclerView, "Category", "Failed To Show Category") { putExtra("Type", 1) }
val subcategories = Screen(TvSubcategoryActivity::class.java, R.id.tvSubcatRecyclerView, "Subcategory", "Failed To Show Subcategory") {
    // Category id 1 becomes category_id=1 in the request, and its name, Cricket, becomes the
    // screen title.
    putExtra("Cat", Category(1, "Cricket", 1, 1, null))
}
val channels = Screen(TvMainActivity::class.java, R.id.tvMainRecyclerView, "Tv", "Failed") { putExtra("SubCat", Subcategory(100, "Sports Channels", 1, null)) }
val sports = Screen(SportsMainActivity::class.java, R.id.sportsMainRecyclerView, "Sports", "Failed") { putExtra("Cat", Category(12, "Live Sports", 2, 1, null)) }
val categoryVideos = Screen(VideosActivity::class.java, R.id.videosRecyclerView, "Video", "Failed") {
    // FromCat true makes the videos screen read Cat and ask for /category-videos; false, below,
    // makes it read SubCat and ask for /subcategory-videos.
    putExtra("FromCat", true)
    putExtra("Cat", Category(11, "Highlights", 2, 3, null))
}
val subcategoryVideos = Screen(VideosActivity::class.java, R.id.videosRecyclerView, "Video", "Failed") {
    putExtra("FromCat", false)
    putExtra("SubCat", Subcategory(102, "Clips", 3, null))
}

/** A MockWebServer that the app's own retrofit() reaches through its lct.baseUrl setting. */
abstract class ServerTest {

    protected val server = MockWebServer()

    @Before
    fun startServer() {
        server.start()
        // Set before any screen starts, so the requests the screens make go to this server's root.
        System.setProperty("lct.baseUrl", server.url("/").toString())
    }

    @After
    fun stopServer() {
        server.shutdown()
        // Cleared so that no later test reaches a server that has been shut down.
        System.clearProperty("lct.baseUrl")
    }

    /**
     * Queues a 200 answer; the server hands queued answers out one per request, in order.
     */
    protected fun answer(json: String) = server.enqueue(MockResponse().setBody(json))
}

/** Each list screen: the request it sends, and what it shows of the answer. */
@RunWith(RobolectricTestRunner::class)
class ListScreensTest : ServerTest() {

    private fun <T : Activity> shown(screen: Screen<T>, path: String): RecyclerView {
        val activity = screen.start()
        // Waits up to five seconds; if no request came, path is null and the check fails. The path
        // includes the query string.
        assertEquals(path, server.takeRequest(5, TimeUnit.SECONDS)?.path)
        // Each screen must have shown a progress dialog, or getLatestDialog() is null and this
        // throws.
        assertFalse("the progress HUD is gone", ShadowDialog.getLatestDialog().isShowing)
        return activity.findViewById(screen.list)
    }

    private fun title(view: android.view.View, id: Int) = view.findViewById<TextView>(id).text.toString()

    @Test
    fun categoriesOfType1() {
        answer("""[{"id":1,"category":"Cricket","type":1,"ssc":1}]""")
        val list = shown(categories, "/categories?type=1")
        // The list's context is the activity itself, and its action bar title names the type: Live
        // TV for 1.
        assertEquals("Live TV", (list.context as AppCompatActivity).supportActionBar?.title)
        assertEquals("Cricket", title(list.item(0), R.id.liCategoryTitle))
    }

    @Test
    fun categoriesOfType2() {
        answer("""[{"id":12,"category":"Live Sports","type":2,"ssc":1}]""")
        // Built here with empty texts, because only the success path is checked for type 2.
        val screen = Screen(CategoryActivity::class.java, R.id.categoryRecyclerView, "", "") { putExtra("Type", 2) }
        val list = shown(screen, "/categories?type=2")
        assertEquals("Sports Live", (list.context as AppCompatActivity).supportActionBar?.title)
        assertEquals(1, list.adapter!!.itemCount)
    }

    @Test
    fun subcategoriesOfTheCategory() {
        // Both subcategories are listed whatever their ssc, so the item at position 1 is Guide.
        answer("""[{"id":100,"subcategory":"Sports Channels","ssc":1},{"id":101,"subcategory":"Guide","ssc":2}]""")
        val list = shown(subcategories, "/subcategories?category_id=1")
        assertEquals("Cricket", (list.context as AppCompatActivity).supportActionBar?.title)
        assertEquals("Guide", title(list.item(1), R.id.liCategoryTitle))
    }

    @Test
    fun channelsOfTheSubcategoryShowTheirLogos() {
        answer("""[{"logo":"$LOGO","url":"chan1"},{"logo":"$LOGO","url":"chan2"}]""")
        val list = shown(channels, "/livetv?subcategory_id=100")
        assertEquals(2, list.adapter!!.itemCount)
        // The Base64 LOGO must decode into a drawable on the item's logo view.
        assertNotNull(list.item(0).findViewById<ImageView>(R.id.tvItemLogo).drawable)
    }

    @Test
    fun sportsOfTheCategoryShowTheirLogos() {
        answer("""[{"logo":"$LOGO","url":"sport1"}]""")
        val list = shown(sports, "/sports?category_id=12")
        assertNotNull(list.item(0).findViewById<ImageView>(R.id.sportsItemLogo).drawable)
    }

    @Test
    fun videosOfTheCategory() {
        answer("""[{"title":"First match","url":"vid1"}]""")
        val list = shown(categoryVideos, "/category-videos?category_id=11")
        assertEquals("First match", title(list.item(0), R.id.videoTitle))
    }

    @Test
    fun videosOfTheSubcategory() {
        answer("""[{"title":"Clip one","url":"vid2"}]""")
        val list = shown(subcategoryVideos, "/subcategory-videos?subcategory_id=102")
        assertEquals("Clip one", title(list.item(0), R.id.videoTitle))
    }

    /**
     * Order matters: eachScreenSays starts the screens in this order, and each screen takes the
     * next queued answer.
     */
    private val all = listOf(categories, subcategories, channels, sports, categoryVideos, subcategoryVideos)

    /**
     * Clears earlier toasts before each screen, so the latest toast is this screen's; then checks
     * that the list is empty and the HUD is dismissed.
     */
    private fun eachScreenSays(message: (Screen<*>) -> String) = all.forEach { screen ->
        ShadowToast.reset()
        val list = screen.start().findViewById<RecyclerView>(screen.list)
        assertEquals(message(screen), ShadowToast.getTextOfLatestToast())
        assertEquals(0, list.adapter!!.itemCount)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun anEmptyListSaysNothingFound() {
        // Six answers for six screens; the channels screen, for example, must say "No Tv Found".
        repeat(all.size) { answer("[]") }
        eachScreenSays { "No ${it.noun} Found" }
    }

    @Test
    fun anErrorStatusSaysFailed() {
        repeat(all.size) { server.enqueue(MockResponse().setResponseCode(500)) }
        eachScreenSays { it.failure }
    }

    @Test
    fun anUnreachableServerSaysFailed() {
        // Shut down before any screen starts, so each request fails to connect and the screen
        // takes its failure path.
        server.shutdown()
        eachScreenSays { it.failure }
    }
}
