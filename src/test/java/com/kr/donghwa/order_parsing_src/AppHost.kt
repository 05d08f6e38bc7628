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
import com.kr.donghwa.order_parsing_src.service.receiver.ClientReceiver
import java.io.File
import java.util.TimeZone
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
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
        // Retrofit hands callbacks to the main thread when it sees Android's VM, as on a device
        val vmName = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        Class.forName("retrofit2.Platform", true, javaClass.classLoader)
        System.setProperty("java.vm.name", vmName)
        // Each test has its own application, so the database is opened again for it
        AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        // The previous test's process is gone: its service stops polling
        if (::service.isInitialized) runCatching { service.onDestroy() }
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

    /** Signs the stand-in's own account in at the Baemin stand-in, as the WebView would: its cookie. */
    fun baeminSignIn(id: String = "dongwha01", password: String = "ceo-pass-01"): String {
        val client = OkHttpClient.Builder().followRedirects(false).build()
        val request = Request.Builder().url("https://ceo.baemin.com/web/login")
            .post(FormBody.Builder().add("id", id).add("password", password).build()).build()
        client.newCall(request).execute().use { response ->
            return response.header("Set-Cookie")!!.substringBefore(";")
        }
    }

    /** Stores a signed-in Baemin session and the client app's login, as job 6 needs them. */
    fun signedIn(shopNo: Int = 7) {
        App.prefs.id = "dongwha01"
        App.prefs.password = "ceo-pass-01"
        App.prefs.cookies = baeminSignIn()
        App.prefs.cookiesTs = System.currentTimeMillis()
        App.prefs.isLogin = true
        App.prefs.appCodes = linkedSetOf("BDMM")
        clientLogin(shopNo)
    }

    fun clientLogin(shopNo: Int) {
        RuntimeEnvironment.getApplication().sendBroadcast(
            Intent(ClientReceiver.ACTION_SHOP_RELAY_RESPONSE_LOGIN).putExtra(ClientReceiver.EXTRA_SHOP_NO, shopNo)
        )
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A private field of the target (or, for a class, a static one). */
    @Suppress("UNCHECKED_CAST")
    fun <T> field(target: Any, name: String): T = declared(target, name).get(target) as T

    fun setField(target: Any, name: String, value: Any) = declared(target, name).set(target, value)

    private fun declared(target: Any, name: String) =
        (target as? Class<*> ?: target.javaClass).getDeclaredField(name).apply { isAccessible = true }

    /** Launches with a current version and waits for the main content. */
    fun started(): MainActivity {
        val activity = launch().get()
        waitUntil { activity.binding.layoutContent.visibility == View.VISIBLE }
        return activity
    }

    /** Runs a database call off the main thread, as the app does. */
    fun <T> io(block: () -> T): T {
        var result: Result<T>? = null
        Thread { result = runCatching(block) }.apply { start() }.join()
        return result!!.getOrThrow()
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

    /** The orders the list shows. */
    fun rows(activity: MainActivity) = (activity.binding.recycler.adapter as? OrderRecyclerViewAdapter)?.getItems().orEmpty()

    /** What the main screen shows. */
    fun describe(activity: MainActivity): String {
        val binding = activity.binding
        fun shown(view: View) = if (view.visibility == View.VISIBLE) "shown" else "hidden"
        val rows = rows(activity)
        return buildString {
            appendLine("title: ${activity.title}")
            appendLine("content: ${shown(binding.layoutContent)}, block: ${shown(binding.layoutBlock)}")
            appendLine("client login warning: ${shown(binding.layoutWarnMessageClientLogin)}")
            appendLine("parsing warning: ${shown(binding.layoutWarnParsingMessage)} ${binding.textWarnParsingMessage.text}")
            appendLine("order list: ${shown(binding.recycler)}, ${rows.size} rows")
            rows.forEach { appendLine("  ${it.getNo()} ${it.getAppShopName()} ${it.getAppCode()} ${it.getAmount()}") }
            dialog(activity)?.let { appendLine("dialog: ${it.javaClass.simpleName}") }
            if (activity.isFinishing) appendLine("the app closed")
        }
    }
}
