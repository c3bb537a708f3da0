/*
 * Extension and top-level helpers for activities: toolbar setup, a spinner dialog factory,
 * Retrofit construction, toasts, random gradient backgrounds, and opening links in a Custom Tab.
 * None of them keep state between calls, so each call builds its own dialog, Retrofit instance,
 * gradient or intent.
 */
package com.torlarex.livecricktv

import android.content.Context
import android.graphics.drawable.shapes.RectShape
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.res.ResourcesCompat
import com.bakhtiyor.gradients.Gradients
import com.bakhtiyor.gradients.WebGradientDrawable
import com.kaopiz.kprogresshud.KProgressHUD
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Two minutes in milliseconds: 1000 * 60 * 2 = 120000.
 */
const val AD_SHOW_TIME_INTERVAL: Int = 1000 * 60 * 2

/**
 * Does nothing when the activity has no support action bar; the back arrow only shows, and the
 * caller must still handle android.R.id.home.
 */
fun AppCompatActivity.setupToolbar(title: String) {
    supportActionBar?.also {
        it.title = title
        it.elevation = 0F
        it.setDisplayHomeAsUpEnabled(true)
        it.setHomeAsUpIndicator(
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.ic_baseline_arrow_back_24,
                theme
            )
        )
    }
}

/**
 * Returns the dialog without showing it, so callers show and dismiss it themselves.
 */
fun Context.newDialog() : KProgressHUD {
    return KProgressHUD.create(this).also {
        it.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
        it.setLabel("Please Wait")
        // The user can cancel the dialog, but that does not cancel any request running behind it.
        it.setCancellable(true)
        it.setAnimationSpeed(2)
        it.setDimAmount(0.5f)
    }
}

/**
 * Builds a new Retrofit instance on every call; base URLs must end with a slash for relative paths
 * to resolve. The system property lct.baseUrl, when set, replaces the default server.
 */
fun retrofit(): Retrofit = Retrofit.Builder().also {
    it.baseUrl(System.getProperty("lct.baseUrl", "https://streams.example/lct/"))
    it.addConverterFactory(GsonConverterFactory.create())
    // Callbacks run on the main thread, which Retrofit does by itself only on Dalvik.
    it.callbackExecutor(Handler(Looper.getMainLooper())::post)
}.build()

/**
 * Uses the short duration, so messages vanish quickly.
 */
fun Context.showMsg(txt: String){
    Toast.makeText(this, txt, Toast.LENGTH_SHORT).show()
}

private fun getRandomGradient(): WebGradientDrawable {
    // (0..5).random() includes both ends and picks one of six values. Values 1 to 5 map to named
    // gradients and 0 falls to the else branch, so each of the six gradients is equally likely.
    return when((0..5).random()){
        1 -> Gradients.redSalvation()
        2 -> Gradients.nightParty()
        3 -> Gradients.loveKiss()
        4 -> Gradients.deepBlue()
        5 -> Gradients.paloAlto()
        else -> Gradients.viciousStance()
    }
}

fun View.setGradientDrawable(){
    val gradient: WebGradientDrawable = getRandomGradient()
    // Each call builds a new drawable and replaces the view's whole background with it.
    gradient.shape = RectShape()
    background=gradient
}

/**
 * Uri.parse does not check the string, so a malformed url reaches the Custom Tab as it is.
 */
fun Context.openUrl(url: String) {
    val intent = CustomTabsIntent.Builder().build()
    intent.launchUrl(this, Uri.parse(url))
}
