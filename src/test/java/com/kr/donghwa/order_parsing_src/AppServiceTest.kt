/*
 * Robolectric tests that drive the app from MainActivity and AppService and check what the screen,
 * notifications and database show. Each test starts with AppHost.prepare, which resets the app's
 * process state. updateNow and runUpdateWork do the job scheduler's part by hand: the first queues
 * the update work, and the second runs onHandleWork directly. Timed behaviour is checked by moving
 * Robolectric's main looper and SystemClock forward, not by real waiting.
 */
package com.kr.donghwa.order_parsing_src

import android.app.NotificationManager
import android.app.PendingIntent
import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.core.app.JobIntentService
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.kr.donghwa.order_parsing_src.activity.MainActivity
import com.kr.donghwa.order_parsing_src.activity.MainActivity.ParsingWarnType
import com.kr.donghwa.order_parsing_src.data.local.db.AppDatabase
import com.kr.donghwa.order_parsing_src.data.local.db.entity.OrderEntity
import com.kr.donghwa.order_parsing_src.dialog.ConfirmDialogFragment
import com.kr.donghwa.order_parsing_src.dialog.SettingDialogFragment
import com.kr.donghwa.order_parsing_src.service.AppService
import com.kr.donghwa.order_parsing_src.service.AppUpdateService
import com.kr.donghwa.order_parsing_src.service.receiver.AppServiceReceiver
import java.io.File
import java.time.Duration
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Jobs 2, 12, 13 and 15: app update, parsing warnings, the foreground service, quit and housekeeping. */
@RunWith(RobolectricTestRunner::class)
class AppServiceTest {
    /**
     * A getter, so each test sees its own current application rather than one captured earlier.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * failedDownloadShowsFailure builds an address with nothing behind it by swapping the file
     * name in this one.
     */
    private val upgradeUrl = "https://api.orders.example:33201/download/order-parsing-release.apk"

    /**
     * Launches, accepts the update offer and returns with the update work queued but not yet run.
     */
    private fun updateNow(): MainActivity {
        AppHost.prepare()
        // A new application: JobIntentService keeps the scheduler of the first one it saw
        AppHost.field<HashMap<*, *>>(JobIntentService::class.java, "sClassWorkEnqueuer").clear()
        // With the installed version code forced to 10, launching ends in a ConfirmDialogFragment
        // offering the update.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).longVersionCode = 10
        val activity = AppHost.launch().get()
        AppHost.waitUntil { AppHost.dialog(activity) is ConfirmDialogFragment }
        (AppHost.dialog(activity) as ConfirmDialogFragment).binding.buttonYes.performClick()
        // After Yes, the block layout covers the screen and job 1001 waits in JobScheduler. That
        // job is the queued update work that runUpdateWork then performs.
        assertEquals(View.VISIBLE, activity.binding.layoutBlock.visibility)
        assertNotNull(shadowOf(app.getSystemService(JobScheduler::class.java)).getPendingJob(1001))
        return activity
    }

    /** What the job scheduler (the host's part) does with the enqueued work. */
    private fun runUpdateWork(url: String) {
        // onHandleWork is protected, so it is called by reflection. The same Intent handed to
        // enqueueWork is passed on, so whatever enqueueWork stores in it reaches the work.
        val service = Robolectric.buildService(AppUpdateService::class.java).create().get()
        val work = Intent()
        AppUpdateService.enqueueWork(app, work, url)
        AppUpdateService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
            .apply { isAccessible = true }.invoke(service, work)
        // Toasts and activity starts posted to the main thread only happen once the looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun updateDownloadsAndOpensTheInstaller() {
        val activity = updateNow()
        runUpdateWork(upgradeUrl)
        val apk = File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), AppUpdateService.FILE_NAME)
        // 16388 is the byte count the served file has, so a short or partial download fails here.
        assertEquals(16388L, apk.length())
        val installer = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, installer.action)
        // A content URI under the app's FileProvider authority, not a file path, is what the
        // package installer gets.
        assertEquals("content://com.kr.donghwa.order_parsing_src.fileprovider/downloads/order-parsing-release.apk", installer.data.toString())
        assertEquals("application/vnd.android.package-archive", installer.type)
        // The app closes itself after handing the file to the installer.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun failedDownloadShowsFailure() {
        val activity = updateNow()
        // Swapping the file name points at a file that does not exist, so the download fails.
        runUpdateWork(upgradeUrl.replace("order-parsing-release", "missing"))
        assertEquals("실패", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(activity.isFinishing)
        // A version answer with no download address fails the same way
        ShadowToast.reset()
        runUpdateWork("")
        assertEquals("실패", ShadowToast.getTextOfLatestToast())
        // The notification posted with id 0 is the download's; its title must report the failure.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(0)
        assertEquals("다운로드 실패", shadowOf(notification).contentTitle)
    }

    /**
     * LocalBroadcastManager delivers through a main-thread handler, so the looper is idled before
     * MainActivity's receiver has reacted.
     */
    private fun warn(type: ParsingWarnType) {
        LocalBroadcastManager.getInstance(app).sendBroadcast(
            Intent(AppServiceReceiver.ACTION_PARSING_ERROR).putExtra(AppServiceReceiver.EXTRA_PARSING_MESSAGE_TYPE, type)
        )
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun eachWarningShowsItsMessageAndButton() {
        AppHost.prepare()
        val activity = AppHost.started()
        val binding = activity.binding
        // Each warning maps to its message and its button text; null means the button is hidden.
        val expected = mapOf(
            ParsingWarnType.OrderParsingNotTime to (R.string.message_order_parsing_not_time to null),
            ParsingWarnType.OrderParsingError to (R.string.message_order_parsing_error to R.string.reconnect),
            ParsingWarnType.OrderWaitPassTime to (R.string.message_order_wait_pass_time to R.string.reconnect),
            ParsingWarnType.OrderBaeminCodeNotFound to (R.string.message_order_baemin_code_not_found to R.string.setting),
        )
        // The warnings arrive one after another on one screen, so each must replace the previous
        // message and button text.
        for ((type, texts) in expected) {
            warn(type)
            assertEquals(View.VISIBLE, binding.layoutWarnParsingMessage.visibility)
            assertEquals(activity.getString(texts.first), binding.textWarnParsingMessage.text.toString())
            // OrderParsingNotTime is the only type here without an action, so its button must be
            // GONE.
            if (texts.second == null) {
                assertEquals(View.GONE, binding.buttonWarnParsingMessage.visibility)
            } else {
                assertEquals(activity.getString(texts.second!!), binding.buttonWarnParsingMessage.text.toString())
            }
        }
    }

    @Test
    fun reconnectRestartsAndSettingOpensSettingsOncePer600Ms() {
        AppHost.prepare()
        AppHost.signedIn()
        val activity = AppHost.started()
        val manager = AppHost.service.baeminManager
        // The private failure counter is set to 3 so the reconnect can be seen resetting it to 0.
        AppHost.setField(manager, "orderSearchFailedCount", 3)
        // A device has been up for a while: the first tap is not taken for a repeated one
        SystemClock.sleep(1000)
        warn(ParsingWarnType.OrderParsingError)
        activity.binding.buttonWarnParsingMessage.performClick()
        // The strip hides at once, but the counter reset has not happened when the click returns,
        // so the test polls for it.
        assertEquals(View.GONE, activity.binding.layoutWarnParsingMessage.visibility)
        AppHost.waitUntil { AppHost.field<Int>(manager, "orderSearchFailedCount") == 0 }

        SystemClock.sleep(1000)
        warn(ParsingWarnType.OrderBaeminCodeNotFound)
        activity.binding.buttonWarnParsingMessage.performClick()
        // The second tap comes within 600 ms of the first and is ignored, so only one
        // SettingDialogFragment opens.
        activity.binding.buttonWarnParsingMessage.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        fun settings() = activity.supportFragmentManager.fragments.count { it is SettingDialogFragment }
        assertEquals(1, settings())
        // 700 ms passes the 600 ms window, so the next tap opens a second dialog; the count is 2
        // because the first is still attached.
        SystemClock.sleep(700)
        activity.binding.buttonWarnParsingMessage.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, settings())
    }

    @Test
    fun foregroundNotificationStopsServiceAndOpensMain() {
        AppHost.prepare()
        val activity = AppHost.started()
        val service = AppHost.service
        val notification = shadowOf(service).lastForegroundNotification
        // The service runs in the foreground with notification id 1001.
        assertEquals(1001, shadowOf(service).lastForegroundNotificationId)
        // The ongoing flag keeps the notification from being swiped away while the service runs.
        assertTrue(notification.flags and android.app.Notification.FLAG_ONGOING_EVENT != 0)
        // Only the foreground notification is posted; no other notification is left behind.
        assertEquals(1, shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.size)

        // With FLAG_NO_CREATE the lookup only finds a PendingIntent the service already made, with
        // an equal Intent and request code 0.
        val open = PendingIntent.getActivity(app, 0, Intent(app, MainActivity::class.java), PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE)
        assertEquals(MainActivity::class.java.name, shadowOf(open).savedIntent.component!!.className)
        val off = PendingIntent.getService(app, 0, Intent(app, AppService::class.java).setAction("ACTION_FOREGROUND_STOP"),
            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE)
        // The stop action is delivered straight to onStartCommand, as tapping it in the
        // notification would do.
        service.onStartCommand(shadowOf(off).savedIntent, 0, 1)
        shadowOf(Looper.getMainLooper()).idle()
        // Stopping from the notification ends both the service and the main screen.
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backAsksThenQuits() {
        AppHost.prepare()
        val activity = AppHost.started()
        // Back does not close the screen at once; it first opens a ConfirmDialogFragment.
        activity.onBackPressed()
        AppHost.waitUntil { AppHost.dialog(activity) is ConfirmDialogFragment }
        (AppHost.dialog(activity) as ConfirmDialogFragment).binding.buttonYes.performClick()
        // Confirming quits fully: the service stops itself as well as the activity finishing.
        assertTrue(shadowOf(AppHost.service).isStoppedBySelf)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun ownerPageReloadsEveryTwentyFiveToThirtyMinutes() {
        AppHost.prepare()
        val activity = AppHost.started()
        val webView = shadowOf(activity.binding.webView)
        // After 24 minutes nothing has loaded, and 7 more (31 in all) bring one load. This fits a
        // reload delay between 25 and 30 minutes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(24))
        assertNull(webView.lastLoadedUrl)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(7))
        assertEquals("https://ceo.baemin.com/", webView.lastLoadedUrl)
    }

    @Test
    fun ordersOlderThanSevenDaysAreDeletedAtStart() {
        AppHost.prepare()
        val dao = AppDatabase.getDatabase(app).orderDao()
        // One day in milliseconds, 86,400,000.
        val day = 24 * 60 * 60 * 1000L
        // OLD is 8 days old, past the seven-day limit; KEPT is 6 days old and stays.
        for ((saleNo, age) in listOf("OLD" to 8 * day, "KEPT" to 6 * day)) {
            // Inserts run off the main thread because Room's assertNotMainThread rejects
            // main-thread calls.
            AppHost.io { dao.insert(OrderEntity(appSaleNo = saleNo, date = Date(System.currentTimeMillis() - age), data = "", appCode = "BDMM", parsingKind = "B")) }
        }
        // Creating a fresh AppService alone starts the cleanup; no activity is launched.
        Robolectric.buildService(AppService::class.java).create()
        // Polls until the delete has left a single row, then checks that it is the recent one.
        AppHost.waitUntil { AppHost.io { dao.findByAll() }.size == 1 }
        assertEquals("KEPT", AppHost.io { dao.findByAll() }.single().appSaleNo)
    }
}
