/*
 * Prepares the process at startup: it installs MultiDex, opens the preference store, and resets
 * the stored last ad show time to zero.
 */
package com.torlarex.livecricktv

import android.app.Application
import android.content.Context
import android.support.multidex.MultiDex

class App : Application() {

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Must run before any preference read or write, including the reset below.
        DbUtil.init(this)
        setLastAdShowTime(0L)
    }

}
