package com.kr.donghwa.order_parsing_src

import android.view.View
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Starts the app as Android would (README: the start command) and prints the main screen. Not part
 * of the test suite.
 */
@RunWith(RobolectricTestRunner::class)
class Launcher {
    @Test
    fun start() {
        AppHost.prepare()
        val activity = AppHost.launch().get()
        AppHost.waitUntil { activity.isFinishing || activity.binding.layoutContent.visibility == View.VISIBLE || AppHost.dialog(activity) != null }
        println(AppHost.describe(activity))
    }
}
