package com.torlarex.livecricktv

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Runs the main looper until the progress HUD of a screen's request is gone (Retrofit's callbacks
 * are posted there), for five seconds at most.
 */
fun awaitLoaded() {
    // 250 rounds of 20 ms give at most 5 seconds.
    repeat(250) {
        shadowOf(Looper.getMainLooper()).idle()
        // No dialog at all also counts as loaded.
        if (ShadowDialog.getLatestDialog()?.isShowing != true) return
        Thread.sleep(20)
    }
    throw AssertionError("the screen is still loading")
}

/** The view of a list's item, made and bound by the list's own adapter. */
@Suppress("UNCHECKED_CAST")
fun RecyclerView.item(position: Int): View {
    val adapter = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
    // Creating and binding directly gives the item view without the list being laid out.
    val holder = adapter.createViewHolder(this, adapter.getItemViewType(position))
    adapter.bindViewHolder(holder, position)
    return holder.itemView
}
