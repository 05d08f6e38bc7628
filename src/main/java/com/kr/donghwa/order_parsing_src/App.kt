/*
 * Creates the shared PreferenceHelper before the base onCreate runs and exposes it app-wide
 * through the companion's lateinit prefs.
 */
package com.kr.donghwa.order_parsing_src

import android.app.Application
import com.kr.donghwa.order_parsing_src.data.local.prefs.PreferenceHelper

class App: Application() {

    override fun onCreate() {
        prefs = PreferenceHelper(applicationContext)
        super.onCreate()
    }

    companion object {
        lateinit var prefs: PreferenceHelper
    }
}
