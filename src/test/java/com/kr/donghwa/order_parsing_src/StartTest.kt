/*
 * Tests the start-up flow: the permission request, then the version check, then either the main
 * content or an update dialog. Each launch goes through AppHost.prepare(). launchWithVersionCode
 * sets the installed version code before launch, then waits until a dialog or the content appears.
 * The failing-check test swaps a private version service into the view model by reflection before
 * it grants the permission.
 */
package com.kr.donghwa.order_parsing_src

import android.content.pm.PackageManager
import android.view.View
import android.widget.Button
import com.kr.donghwa.order_parsing_src.activity.MainActivity
import com.kr.donghwa.order_parsing_src.data.remote.api.ServiceUtils
import com.kr.donghwa.order_parsing_src.data.remote.api.donghwa.VersionService
import com.kr.donghwa.order_parsing_src.data.repository.donghwa.VersionRepository
import com.kr.donghwa.order_parsing_src.dialog.ConfirmDialogFragment
import com.kr.donghwa.order_parsing_src.viewmodel.MainViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/** Job 1: permissions, the version check against the version stand-in, and what follows it. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    /**
     * The layoutContent view being visible stands for the main screen having been shown.
     */
    private fun contentShown(activity: MainActivity) = activity.binding.layoutContent.visibility == View.VISIBLE

    private fun launchWithVersionCode(code: Int): MainActivity {
        AppHost.prepare()
        val app = RuntimeEnvironment.getApplication()
        // This writes the installed package's version code, which is what the version check
        // compares against.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).longVersionCode = code.toLong()
        val activity = AppHost.launch().get()
        // The wait ends on whichever comes first, a dialog or the content, so the caller must
        // check which one it got.
        AppHost.waitUntil { AppHost.dialog(activity) != null || contentShown(activity) }
        return activity
    }

    private fun clickDialogButton(activity: MainActivity, yes: Boolean) {
        val dialog = AppHost.dialog(activity) as ConfirmDialogFragment
        // The button is found in the dialog's own view, so the dialog must already be showing.
        dialog.dialog!!.findViewById<Button>(if (yes) R.id.button_yes else R.id.button_no).performClick()
        AppHost.waitUntil { true }
    }

    @Test
    fun currentVersionShowsMainContent() {
        val activity = launchWithVersionCode(11)
        assertTrue(contentShown(activity))
        // The test expects version code 11 to appear as "0.1.1" at the end of the title.
        assertTrue(activity.title.endsWith("0.1.1"))
        assertEquals(View.VISIBLE, activity.binding.recycler.visibility)
        assertNull(AppHost.dialog(activity))
    }

    @Test
    fun olderVersionOffersUpdateAndLaterGoesOn() {
        val activity = launchWithVersionCode(10)
        val dialog = AppHost.dialog(activity) as ConfirmDialogFragment
        // When the update is optional, the dialog's no button reads "late" and clicking it leads
        // on to the content.
        assertEquals(activity.getString(R.string.late), dialog.binding.buttonNo.text)
        clickDialogButton(activity, yes = false)
        assertTrue(contentShown(activity))
    }

    @Test
    fun versionBelowMinimumForcesUpdateAndQuitEnds() {
        val activity = launchWithVersionCode(9)
        val dialog = AppHost.dialog(activity) as ConfirmDialogFragment
        // When the update is forced, the no button reads "quit" and clicking it finishes the
        // activity.
        assertEquals(activity.getString(R.string.quit), dialog.binding.buttonNo.text)
        clickDialogButton(activity, yes = false)
        assertTrue(activity.isFinishing)
        assertTrue(!contentShown(activity))
    }

    @Test
    fun failedVersionCheckClosesTheApp() {
        // The spread of an empty array calls prepare with no arguments.
        AppHost.prepare(*arrayOf())
        val activity = AppHost.launch().get()
        // The version server can't be reached: a port nothing listens on
        val unreachable = Retrofit.Builder().baseUrl("https://api.orders.example:1")
            .addConverterFactory(GsonConverterFactory.create(ServiceUtils.gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build()
        val repository = VersionRepository()
        // The private versionService field of a new repository is replaced by name, and that
        // repository is then set into the view model's versionRepository field.
        VersionRepository::class.java.getDeclaredField("versionService").apply { isAccessible = true }
            .set(repository, unreachable.create(VersionService::class.java))
        val viewModel = activity.viewModel
        MainViewModel::class.java.getDeclaredField("versionRepository").apply { isAccessible = true }.set(viewModel, repository)

        // Granting the permission with request code 100 starts the version check that is expected
        // to fail.
        activity.onRequestPermissionsResult(100, arrayOf("android.permission.READ_SMS"), intArrayOf(PackageManager.PERMISSION_GRANTED))
        AppHost.waitUntil { activity.isFinishing }
        assertTrue(!contentShown(activity))
    }

    @Test
    fun deniedPermissionClosesTheApp() {
        AppHost.prepare(*arrayOf())
        val activity = AppHost.launch().get()
        // The launch must have asked for permissions with request code 100. That is the same code
        // the tests pass to onRequestPermissionsResult.
        assertEquals(100, shadowOf(activity).lastRequestedPermission.requestCode)
        activity.onRequestPermissionsResult(100, arrayOf("android.permission.READ_SMS"), intArrayOf(PackageManager.PERMISSION_DENIED))
        // A denial shows the require_permission toast and finishes the activity straight away,
        // with no waiting.
        assertEquals(activity.getString(R.string.require_permission), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }
}
