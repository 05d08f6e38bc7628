package com.kr.donghwa.order_parsing_src

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.kr.donghwa.order_parsing_src.activity.MainActivity
import com.kr.donghwa.order_parsing_src.adapter.OrderRecyclerViewAdapter
import com.kr.donghwa.order_parsing_src.data.local.db.AppDatabase
import com.kr.donghwa.order_parsing_src.service.AppService
import java.io.File
import java.util.TimeZone
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Does the host's part of starting the app under Robolectric: the device's time zone (the one the
 * stand-ins keep their times in), the SMS permissions, the AppService that MainActivity binds, and
 * MainActivity started from the launcher.
 */
object AppHost {
    lateinit var service: AppService

    fun prepare(vararg permissions: String = arrayOf(Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS)) {
        TimeZone.setDefault(TimeZone.getTimeZone(File("stubs/.run/timezone").readText().trim()))
        // Each test has its own application, so the database is opened again for it
        AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(*permissions)
        service = Robolectric.buildService(AppService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, AppService::class.java), service.onBind(Intent())
        )
    }

    fun launch(): ActivityController<MainActivity> {
        val launcher = RuntimeEnvironment.getApplication().packageManager
            .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID)
        return Robolectric.buildActivity(MainActivity::class.java, launcher).setup()
    }

    /** Runs the main looper until the condition holds, while background work goes on. */
    fun waitUntil(seconds: Int = 20, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(50)
        }
    }

    fun dialog(activity: FragmentActivity): DialogFragment? =
        activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull()

    /** What the main screen shows. */
    fun describe(activity: MainActivity): String {
        val binding = activity.binding
        fun shown(view: View) = if (view.visibility == View.VISIBLE) "shown" else "hidden"
        val rows = (binding.recycler.adapter as? OrderRecyclerViewAdapter)?.getItems().orEmpty()
        return buildString {
            appendLine("title: ${activity.title}")
            appendLine("content: ${shown(binding.layoutContent)}, block: ${shown(binding.layoutBlock)}")
            appendLine("client login warning: ${shown(binding.layoutWarnMessageClientLogin)}")
            appendLine("parsing warning: ${shown(binding.layoutWarnParsingMessage)} ${binding.textWarnParsingMessage.text}")
            appendLine("order list: ${shown(binding.recycler)}, ${rows.size} rows")
            rows.forEach { appendLine("  ${it.getNo()} ${it.getAppShopName()} ${it.getAppCode()} ${it.getAmount()}") }
            dialog(activity)?.let { appendLine("dialog: ${it.javaClass.simpleName}") }
        }
    }
}
