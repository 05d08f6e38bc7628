/*
 * Drives the Baemin owner-site login, logout and settings of MainActivity under Robolectric with
 * no real page behind the WebView. Menu clicks open the dialogs. The test itself calls the
 * captured WebViewClient's onPageFinished and onLoadResource and the WebChromeClient's
 * onConsoleMessage with chosen URLs and messages. It answers each evaluated script through the
 * shadow's last callback. The main looper is idled after each action so work the activity posts
 * has run before App.prefs, toasts and dialogs are checked.
 */
package com.kr.donghwa.order_parsing_src

import android.os.Looper
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.widget.Button
import android.widget.PopupMenu
import com.kr.donghwa.order_parsing_src.activity.MainActivity
import com.kr.donghwa.order_parsing_src.common.utils.CodeUtils
import com.kr.donghwa.order_parsing_src.dialog.ConfirmDialogFragment
import com.kr.donghwa.order_parsing_src.dialog.LoginDialogFragment
import com.kr.donghwa.order_parsing_src.dialog.SettingDialogFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Jobs 3, 4 and 5: Baemin login through the WebView, logout, settings. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * Exact URL the activity loads once the dialog is submitted with both fields filled.
     */
    private val loginUrl = "https://ceo.baemin.com/web/login?returnUrl=https://ceo.baemin.com/"

    /**
     * Opens the dialog through the menu and waits, since the fragment is shown after the click
     * returns.
     */
    private fun loginDialog(activity: MainActivity): LoginDialogFragment {
        shadowOf(activity).clickMenuItem(R.id.action_login)
        AppHost.waitUntil { AppHost.dialog(activity) is LoginDialogFragment }
        return AppHost.dialog(activity) as LoginDialogFragment
    }

    /**
     * Fills both fields, presses OK and idles the main looper so the dialog's work is done before
     * the caller asserts.
     */
    private fun submit(dialog: LoginDialogFragment, id: String, password: String) {
        dialog.binding.editId.setText(id)
        dialog.binding.editPassword.setText(password)
        dialog.binding.buttonOk.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The JS result the page would give to the script the activity last ran. */
    private fun jsAnswers(activity: MainActivity, script: String, value: String) {
        val webView = shadowOf(activity.binding.webView)
        // Only the first 40 characters are compared, so a script whose later text is filled in
        // with values still matches its asset file.
        assertEquals(CodeUtils.readJs(activity, script).take(40), webView.lastEvaluatedJavascript.take(40))
        // Hands the value to the callback the activity passed with that script, as if the page had
        // returned it.
        webView.lastEvaluatedJavascriptCallback.onReceiveValue(value)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun loginThroughWebViewStoresSession() {
        AppHost.prepare()
        val activity = AppHost.started()
        val webView = activity.binding.webView
        val client = shadowOf(webView).webViewClient
        // Submitting stores the id and password in App.prefs and loads the login URL.
        submit(loginDialog(activity), "dongwha01", "ceo-pass-01")
        assertEquals("dongwha01", App.prefs.id)
        assertEquals("ceo-pass-01", App.prefs.password)
        assertEquals(loginUrl, shadowOf(webView).lastLoadedUrl)

        // The login page: once the form is there, login.js fills it in with the stored id and password
        client.onPageFinished(webView, loginUrl)
        shadowOf(Looper.getMainLooper()).idle()
        // Answering login-form makes the activity run the fill-in script next, with the stored id
        // and password quoted inside it.
        jsAnswers(activity, "checkCeoTag.js", "\"login-form\"")
        assertTrue(shadowOf(webView).lastEvaluatedJavascript.contains("'dongwha01'"))
        assertTrue(shadowOf(webView).lastEvaluatedJavascript.contains("'ceo-pass-01'"))

        // The owner home page with the session the sign-in gave
        val session = AppHost.baeminSignIn()
        // The cookie is put in CookieManager for the home URL, so onPageFinished reads it into
        // App.prefs.cookies with a timestamp from the last minute and marks the login with the
        // BDMM code.
        CookieManager.getInstance().setCookie("https://ceo.baemin.com/", session)
        client.onPageFinished(webView, "https://ceo.baemin.com/")
        assertEquals(session, App.prefs.cookies)
        assertTrue(System.currentTimeMillis() - App.prefs.cookiesTs < 60_000)
        assertTrue(App.prefs.isLogin)
        assertEquals(setOf("BDMM"), App.prefs.appCodes)
        AppHost.waitUntil { AppHost.dialog(activity) !is LoginDialogFragment }
        // The wait dialog went with it: no login time-out comes after the login
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21))
        assertTrue(AppHost.dialog(activity) == null)
        // Idling 21 seconds is past the wait that loginTimeOutShowsThePageError relies on, yet
        // checkLoginError.js was not run, because the login finished first.
        assertFalse(shadowOf(webView).lastEvaluatedJavascript == CodeUtils.readJs(activity, "checkLoginError.js"))

        // An order list request of the owner site carries the shop owner number
        client.onLoadResource(webView, "https://self.baemin.com/v1/orders?shopOwnerNumber=201900123&offset=0")
        // The number is read from the query wherever it sits, and a later request overwrites the
        // earlier one.
        assertEquals("201900123", App.prefs.baeminShopOwnerNumber)
        client.onLoadResource(webView, "https://self.baemin.com/v1/orders?limit=10&shopOwnerNumber=42")
        assertEquals("42", App.prefs.baeminShopOwnerNumber)
    }

    @Test
    fun accountCheckFailAndLogoutPages() {
        AppHost.prepare()
        val activity = AppHost.started()
        val webView = activity.binding.webView
        val client = shadowOf(webView).webViewClient
        App.prefs.id = "dongwha01"
        App.prefs.isLogin = true

        // A check-auth page runs checkAuth.js unchanged.
        client.onPageFinished(webView, "https://ceo.baemin.com/check-auth?memberId=dongwha01&returnUrl=https%3A%2F%2Fceo.baemin.com%2F")
        assertEquals(CodeUtils.readJs(activity, "checkAuth.js"), shadowOf(webView).lastEvaluatedJavascript)

        // The bare login page means a failed attempt, so loginFail.js runs; its console message is
        // split at the bar and the text after it is toasted.
        client.onPageFinished(webView, "https://ceo.baemin.com/web/login")
        assertEquals(CodeUtils.readJs(activity, "loginFail.js"), shadowOf(webView).lastEvaluatedJavascript)
        shadowOf(webView).webChromeClient.onConsoleMessage(
            ConsoleMessage("loginFail|아이디 또는 비밀번호를 확인해 주세요.", "", 1, ConsoleMessage.MessageLevel.LOG)
        )
        assertEquals("아이디 또는 비밀번호를 확인해 주세요.", ShadowToast.getTextOfLatestToast())

        // The logout page toasts the logout message and clears isLogin.
        client.onPageFinished(webView, ServiceConstants.BAEMIN_LOGOUT_URL)
        assertEquals(activity.getString(R.string.message_logout), ShadowToast.getTextOfLatestToast())
        assertFalse(App.prefs.isLogin)
    }

    @Test
    fun loginTimeOutShowsThePageError() {
        AppHost.prepare()
        val activity = AppHost.started()
        submit(loginDialog(activity), "dongwha01", "wrong")
        // Idling past the login wait makes the activity run checkLoginError.js; the page's answer
        // becomes the message of a ConfirmDialogFragment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21))
        jsAnswers(activity, "checkLoginError.js", "비밀번호가 일치하지 않습니다.")
        val dialog = AppHost.dialog(activity) as ConfirmDialogFragment
        assertEquals("비밀번호가 일치하지 않습니다.", dialog.binding.textMessage.text)
    }

    @Test
    fun loginDialogChecksItsFields() {
        AppHost.prepare()
        val activity = AppHost.started()
        App.prefs.id = "old"
        App.prefs.password = "old-pass"
        App.prefs.cookies = "SESSION=old"
        // Both fields empty clears the stored id, password and cookies.
        submit(loginDialog(activity), "", "")
        assertNull(App.prefs.id)
        assertNull(App.prefs.password)
        assertNull(App.prefs.cookies)

        // One empty field toasts require_id or require_password and keeps the dialog open, so the
        // next submit reuses it.
        submit(loginDialog(activity), "", "pass")
        assertEquals(activity.getString(R.string.require_id), ShadowToast.getTextOfLatestToast())
        submit(AppHost.dialog(activity) as LoginDialogFragment, "id", "")
        assertEquals(activity.getString(R.string.require_password), ShadowToast.getTextOfLatestToast())
        assertNull(App.prefs.id)
        // None of the three submits loaded the login page.
        assertNull(shadowOf(activity.binding.webView).lastLoadedUrl)
    }

    /**
     * Inflates the menu into a stand-alone Menu and runs onPrepareOptionsMenu, returning whether
     * login and logout are visible.
     */
    private fun menuShown(activity: MainActivity): Pair<Boolean, Boolean> {
        val menu = PopupMenu(activity, activity.binding.root).menu
        activity.menuInflater.inflate(R.menu.menu_main, menu)
        activity.onPrepareOptionsMenu(menu)
        return menu.findItem(R.id.action_login).isVisible to menu.findItem(R.id.action_logout).isVisible
    }

    @Test
    fun logoutAsksThenClearsTheSession() {
        AppHost.prepare()
        val activity = AppHost.started()
        // Login shows only when logged out and logout only when isLogin is set with cookies.
        assertEquals(true to false, menuShown(activity))
        App.prefs.isLogin = true
        App.prefs.cookies = "SESSION=x"
        assertEquals(false to true, menuShown(activity))

        shadowOf(activity).clickMenuItem(R.id.action_logout)
        AppHost.waitUntil { AppHost.dialog(activity) is ConfirmDialogFragment }
        (AppHost.dialog(activity) as ConfirmDialogFragment).binding.buttonNo.performClick()
        // Choosing No keeps the session; Yes below clears isLogin and cookies and restores the
        // logged-out menu.
        assertTrue(App.prefs.isLogin)
        shadowOf(activity).clickMenuItem(R.id.action_logout)
        AppHost.waitUntil { AppHost.dialog(activity) is ConfirmDialogFragment }
        (AppHost.dialog(activity) as ConfirmDialogFragment).binding.buttonYes.performClick()
        assertFalse(App.prefs.isLogin)
        assertNull(App.prefs.cookies)
        assertEquals(true to false, menuShown(activity))
    }

    @Test
    fun settingsSaveTheCheckedCodes() {
        AppHost.prepare()
        val activity = AppHost.started()
        App.prefs.appCodes = linkedSetOf("BDMM")
        fun open(): SettingDialogFragment {
            shadowOf(activity).clickMenuItem(R.id.action_setting)
            AppHost.waitUntil { AppHost.dialog(activity) is SettingDialogFragment }
            return AppHost.dialog(activity) as SettingDialogFragment
        }
        open().binding.apply {
            // The dialog checks one box per code: BDMM for Baemin and YGYM for Yogiyo.
            assertTrue(checkBaemin.isChecked)
            assertFalse(checkYogiyo.isChecked)
            checkYogiyo.isChecked = true
            buttonCancel.performClick()
        }
        // Cancel drops the changed box and leaves App.prefs as it was.
        assertEquals(setOf("BDMM"), App.prefs.appCodes)
        // The first dialog must be gone before the second is opened and looked up.
        AppHost.waitUntil { AppHost.dialog(activity) == null }
        open().binding.apply {
            checkBaemin.isChecked = false
            checkYogiyo.isChecked = true
            buttonOk.performClick()
        }
        // OK saves exactly the checked codes.
        assertEquals(setOf("YGYM"), App.prefs.appCodes)
    }
}
