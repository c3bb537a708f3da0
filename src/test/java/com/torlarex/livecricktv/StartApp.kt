package com.torlarex.livecricktv

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.torlarex.livecricktv.activities.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The host's part of the start command (README): Robolectric creates the app from its manifest,
 * App.onCreate first, then the launcher MainActivity, and this prints what the screen shows. With
 * -Dtap="Live TV|…" it then taps, in turn, what shows each word (a button, a list item, or
 * "item N" of a list) and prints what that opens. Not a test: surefire runs it only when named
 * with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        // A var because each tap that starts an activity moves on to that screen.
        var screen: Activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        show(screen)
        // An empty or missing tap property means only the first screen is printed.
        for (word in System.getProperty("tap", "").split('|').filter { it.isNotBlank() }) {
            println("> tap $word")
            val target = find(screen.findViewById(android.R.id.content), word)
                ?: return println("nothing shows $word")
            target.performClick()
            val next = shadowOf(screen).nextStartedActivity
            when {
                next == null -> println("(stays on this screen)")
                // An intent with no component, such as a link, is printed, not opened.
                next.component == null -> println("opens ${next.dataString}")
                else -> {
                    val activity = Class.forName(next.component!!.className) as Class<Activity>
                    // Built from the started intent itself, so its extras reach the next screen.
                    screen = Robolectric.buildActivity(activity, next).setup().get()
                    show(screen)
                }
            }
        }
    }

    private fun show(screen: Activity) {
        // Reset so only a toast from this screen is printed.
        ShadowToast.reset()
        awaitLoaded()
        // Falls back to the class name when the screen has no action bar title.
        println("== ${(screen as? AppCompatActivity)?.supportActionBar?.title ?: screen.javaClass.simpleName}")
        texts(screen.findViewById(android.R.id.content)).forEach { println("  $it") }
        ShadowToast.getTextOfLatestToast()?.let { println("  message: $it") }
    }

    private fun items(list: RecyclerView) = (0 until (list.adapter?.itemCount ?: 0)).map { list.item(it) }

    private fun texts(view: View): List<String> = when {
        // An invisible view is skipped with all its children.
        view.visibility != View.VISIBLE -> emptyList()
        view is RecyclerView -> items(view).mapIndexed { i, item ->
            "item ${i + 1}: " + texts(item).joinToString().ifEmpty { "(image)" }
        }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotEmpty() -> listOf(view.text.toString())
        else -> emptyList()
    }

    /**
     * Stops at the first match in child order; "item N" counts from 1, like the printed list.
     */
    private fun find(view: View, word: String): View? = when (view) {
        is RecyclerView -> items(view).filterIndexed { i, item -> word == "item ${i + 1}" || word in texts(item) }
            .firstOrNull()?.let { clickable(it) }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), word) }
        is TextView -> view.takeIf { it.text.toString() == word }
        else -> null
    }

    /**
     * Goes down to the first child with a click listener, since an adapter may listen on a child,
     * not the item's root.
     */
    private fun clickable(view: View): View? = if (view.hasOnClickListeners()) view
    else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { clickable(group.getChildAt(it)) } }
}
