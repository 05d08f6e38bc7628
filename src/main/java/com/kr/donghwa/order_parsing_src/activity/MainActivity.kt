/*
 * Drives the app's main order screen, chaining permission checks, a version check and then order
 * display, while a WebView signs in to the delivery site in the background. Start-up runs onCreate
 * → beforeInit → initPermission → initVersion → the versionResponse observer, which either shows
 * an update dialog or calls afterInit. afterInit wires the list and buttons, starts the service
 * helper and builds the WebView. From then on, page loads are routed by exact URL in
 * onPageFinished: the login page triggers scripted sign-in and the base page stores cookies.
 * Service callbacks update the order list and warning banners, and refreshPage reloads the base
 * page every 25 to 30 minutes until the activity is destroyed.
 */
package com.kr.donghwa.order_parsing_src.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.kr.donghwa.order_parsing_src.App
import com.kr.donghwa.order_parsing_src.R
import com.kr.donghwa.order_parsing_src.ServiceConstants
import com.kr.donghwa.order_parsing_src.adapter.OrderRecyclerViewAdapter
import com.kr.donghwa.order_parsing_src.base.BaseActivity
import com.kr.donghwa.order_parsing_src.base.BaseRecyclerViewAdapter
import com.kr.donghwa.order_parsing_src.common.utils.CodeUtils
import com.kr.donghwa.order_parsing_src.common.utils.EnvironmentUtils
import com.kr.donghwa.order_parsing_src.data.remote.api.donghwa.VersionResponse
import com.kr.donghwa.order_parsing_src.databinding.ActivityMainBinding
import com.kr.donghwa.order_parsing_src.dialog.ConfirmDialogFragment
import com.kr.donghwa.order_parsing_src.dialog.LoginDialogFragment
import com.kr.donghwa.order_parsing_src.dialog.SettingDialogFragment
import com.kr.donghwa.order_parsing_src.domain.AppCode
import com.kr.donghwa.order_parsing_src.model.OrderDto
import com.kr.donghwa.order_parsing_src.service.AppUpdateService
import com.kr.donghwa.order_parsing_src.viewmodel.MainViewModel
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainActivity :
    BaseActivity<ActivityMainBinding, MainViewModel>(R.layout.activity_main),
    View.OnClickListener, SwipeRefreshLayout.OnRefreshListener,
    BaseRecyclerViewAdapter.OnItemClickListener,
    LoginDialogFragment.LoginDialogListener {

    /**
     * A getter, so each access asks a fresh provider; the provider hands back the MainViewModel
     * already stored for this activity instead of making a new one.
     */
    override val viewModel: MainViewModel get() {
        return ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory(application)
        ).get(MainViewModel::class.java)
    }

    /**
     * Selects the banner text in parsingErrorUpdate and whether its button reads reconnect, reads
     * setting, or is hidden.
     */
    enum class ParsingWarnType {
        OrderParsingNotTime,
        OrderParsingError,
        OrderWaitPassTime,
        OrderBaeminCodeNotFound
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        beforeInit()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every requested permission, storage included, must be granted. An empty grantResults
        // array makes all() true, so it takes the granted branch.
        val isGranted = grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        if (isGranted) {
            when (requestCode) {
                // 100 is the request code passed by initPermission, so only that request continues
                // into the version check.
                100 -> {
                    sendToast(R.string.success_permission_message)
                    initVersion()
                }
            }
        } else {
            sendToast(R.string.require_permission)
            // Any denial ends the app through appFinish, which also logs out the service helper.
            appFinish()
        }
    }

    override fun onBackPressed() {
        // Back never closes the screen directly; it only finishes after the quit dialog is
        // confirmed.
        showQuitDialog()
    }

    /**
     * Checked by refreshPage before it schedules another run; onDestroy also drops any pending
     * refresh posted on refreshHandler.
     */
    private var isDestroy = false
    private val refreshHandler = Handler(Looper.getMainLooper())
    override fun onDestroy() {
        super.onDestroy()
        isDestroy = true
        refreshHandler.removeCallbacksAndMessages(null)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // The Boolean from checkBaeminLogin is discarded here; the menu items read only
        // App.prefs.isLogin.
        appServiceHelper?.run {
            checkBaeminLogin()
        }
        menu?.findItem(R.id.action_login)?.apply {
            isVisible = !App.prefs.isLogin
        }
        menu?.findItem(R.id.action_logout)?.apply {
            isVisible = App.prefs.isLogin
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_login -> showLoginDialog()
            R.id.action_logout -> actionLogout()
            R.id.action_setting -> showSettingDialog()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onAppServiceOrdersChanged(orders: List<OrderDto>) {
        super.onAppServiceOrdersChanged(orders)
        // This full-list callback also ends the pull-to-refresh spinner started by onRefresh.
        orderAdapter.updateItems(orders)
        binding.refresh.isRefreshing = false
    }

    override fun onAppServiceOrderChanged(order: OrderDto) {
        super.onAppServiceOrderChanged(order)
        // When no order has the same number, indexOfFirst yields -1, and that value is passed to
        // updateItem as is.
        val position = orderAdapter.getItems().indexOfFirst { it.getNo() == order.getNo() }
        orderAdapter.updateItem(position, order, true)
    }

    override fun onChangedClientLogin(isLogin: Boolean) {
        super.onChangedClientLogin(isLogin)
        binding.layoutWarnMessageClientLogin.apply {
            // The banner appears while the client app reports no login, and its button is wired in
            // onClick.
            visibility = if (isLogin) View.GONE else View.VISIBLE
        }
    }

    override fun onInvalidCookie() {
        super.onInvalidCookie()

        // Loading the login page sends onPageFinished into baeminLoginPage, which signs in again
        // with the stored credentials.
        webViewLoadUrl()
    }

    override fun onCompleteUpdate() {
        super.onCompleteUpdate()
        appServiceHelper.logout()
        finish()
    }

    override fun onParsingError(type: ParsingWarnType) {
        super.onParsingError(type)
        parsingErrorUpdate(type)
    }

    override fun onClick(v: View) {
        when (v) {
            binding.buttonWarnMessageClientLogin -> {
                // If the client package has no launch intent, for example because it is not
                // installed, run is skipped and nothing happens.
                packageManager.getLaunchIntentForPackage(ServiceConstants.CLIENT_APP_PACKAGE)?.run {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(this)
                }
            }
            binding.buttonWarnParsingMessage -> {
                val clickTime = SystemClock.uptimeMillis()
                val elapsedTime = clickTime - lastClickTime
                lastClickTime = clickTime
                // Taps closer than 600 ms are ignored, and lastClickTime still moves on every tap.
                // Taps at 1000 and 1400 give 400, which is ignored; a third tap at 2100 gives 700,
                // which passes.
                if (elapsedTime > MIN_CLICK_INTERVAL) {
                    binding.layoutWarnParsingMessage.visibility = View.GONE
                    // The action is chosen by matching the button label that parsingErrorUpdate
                    // set, so changing those strings changes the routing.
                    when (binding.buttonWarnParsingMessage.text.toString()) {
                        getString(R.string.reconnect) -> {
                            appServiceHelper.baeminRestart()
                        }
                        getString(R.string.setting) -> {
                            showSettingDialog()
                        }
                    }
                }
            }
        }
    }

    override fun onRefresh() {
        appServiceHelper.getOrders()

        // Fallback that clears the spinner after 5 s if no order list has arrived by then.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.refresh.isRefreshing = false
        }, 5000)
    }

    override fun onItemClick(view: View, position: Int) {
        // A null item at the tapped position opens nothing.
        orderAdapter.getItem(position)?.run {
            val intent = Intent(this@MainActivity, OrderDetailActivity::class.java).apply {
                this.putExtra(OrderDetailActivity.EXTRA_ORDER, this@run)
            }
            startActivity(intent)
        }
    }

    override fun login() {
        // LoginDialogListener callback: when the helper reports a site login, the helper is
        // restarted; otherwise the WebView login page is loaded, which starts the scripted
        // sign-in.
        if (appServiceHelper.checkBaeminLogin()) {
            appServiceHelper.baeminRestart()
        } else {
            webViewLoadUrl()
        }
    }

    override fun loginProgressTimeOver() {
        // Called when the login progress times out; the page is asked for its error text, which is
        // shown in a dialog.
        baeminLoginError()
    }

    /**
     * Kept so baeminInitPage can dismiss the dialog once the base page loads after sign-in.
     */
    private var loginDialog: LoginDialogFragment? = null

    private var lastClickTime = 0L
    private val MIN_CLICK_INTERVAL = 600

    private val orderAdapter = OrderRecyclerViewAdapter(this)

    //region init
    private fun beforeInit() {
        // Outside debug builds the WebView stays hidden but keeps loading pages, so the login and
        // refresh logic runs unseen.
        if (!ServiceConstants.IS_DEBUG) {
            binding.webView.visibility = View.GONE
        }
        // Content and block layouts both start hidden; visibleContent shows one of them once the
        // version check ends.
        binding.layoutBlock.visibility = View.GONE
        binding.layoutContent.visibility = View.GONE
        binding.layoutWarnParsingMessage.visibility = View.GONE

        initPermission()
        initViewModel()
        // The periodic reload starts here, before permissions or the version check finish.
        refreshPage()
    }

    private fun afterInit() {
        // Runs only after the version is accepted or an optional update is declined, so the list,
        // listeners and helper services are never set up on an outdated required version.
        appServiceHelper.appLogin()
        visibleContent(true)
        binding.recycler.apply {
            adapter = orderAdapter
            addItemDecoration(DividerItemDecoration(this@MainActivity, DividerItemDecoration.VERTICAL))
        }
        orderAdapter.onItemClickListener = this@MainActivity
        binding.refresh.setOnRefreshListener(this@MainActivity)
        binding.buttonWarnMessageClientLogin.setOnClickListener(this)
        binding.buttonWarnParsingMessage.setOnClickListener(this)

        appServiceHelper.startBaemin()
        appServiceHelper.startReadMessages()
        appServiceHelper.getOrders()

        // 배민 관련 initWebview
        createWebView()
    }

    private fun initPermission() {
        val smsReadPermissionCheck: Int =
            ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_SMS)
        val smsReceivePermissionCheck: Int =
            ActivityCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS)
        // Permissions are requested only when neither SMS permission is granted; if either one is
        // already granted, the flow goes straight to the version check.
        if (listOf(
                smsReadPermissionCheck,
                smsReceivePermissionCheck,
            ).all { it != PackageManager.PERMISSION_GRANTED }
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.READ_SMS,
                    Manifest.permission.RECEIVE_SMS,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                ),
                100
            )
        } else {
            initVersion()
        }
    }

    private fun initVersion() {
        viewModel.version()
    }

    private fun initViewModel() {
        viewModel.versionResponse.observe(this, object : Observer<VersionResponse> {
            override fun onChanged(response: VersionResponse?) {
                // A null response ends the app. A response with a null body does nothing further,
                // so afterInit is never reached.
                if (response == null) {
                    appFinish()
                    return
                }
                val versionCode = EnvironmentUtils.getAppVersionCode(this@MainActivity)
                response.body?.let { versionInfo ->
                    title = "$title ${ServiceConstants.VERSION_NAME}"

                    // With minVersionCode 5 and maxVersionCode 8: version 6 is below max and at
                    // least min, so the dialog offers later; version 4 gets quit instead; version
                    // 8 skips the dialog and calls afterInit.
                    if (versionCode < versionInfo.maxVersionCode) {
                        val isRecommended = (versionCode >= versionInfo.minVersionCode)
                        val upgradeUrl = versionInfo.upgradeUrl.orEmpty()
                        val title = getString(R.string.message_app_update)
                        val content = getString(R.string.message_app_update)
                        val no = getString(if (isRecommended) R.string.late else R.string.quit)
                        val yes = getString(R.string.app_update_now)
                        showConfirmDialog(isRecommended, upgradeUrl, title, content, no, yes)
                    } else {
                        afterInit()
                    }
                }
            }
        })
    }

    private fun parsingErrorUpdate(type: ParsingWarnType?) {
        // A null type leaves the banner unchanged.
        type ?: return
        var text = ""
        var buttonText = ""
        when (type) {
            ParsingWarnType.OrderParsingNotTime -> {
                text = getString(R.string.message_order_parsing_not_time)
            }
            ParsingWarnType.OrderParsingError -> {
                text = getString(R.string.message_order_parsing_error)
            }
            ParsingWarnType.OrderWaitPassTime -> {
                text = getString(R.string.message_order_wait_pass_time)
            }
            ParsingWarnType.OrderBaeminCodeNotFound -> {
                text = getString(R.string.message_order_baemin_code_not_found)
            }
        }
        when (type) {
            ParsingWarnType.OrderParsingNotTime -> Unit
            ParsingWarnType.OrderParsingError -> {
                buttonText = getString(R.string.reconnect)
            }
            ParsingWarnType.OrderWaitPassTime -> {
                buttonText = getString(R.string.reconnect)
            }
            ParsingWarnType.OrderBaeminCodeNotFound -> {
                buttonText = getString(R.string.setting)
            }
        }
        binding.textWarnParsingMessage.text = text
        binding.buttonWarnParsingMessage.text = buttonText
        binding.buttonWarnParsingMessage.visibility = if (buttonText.isNotEmpty()) View.VISIBLE else View.GONE
        binding.layoutWarnParsingMessage.visibility = View.VISIBLE
    }

    private fun appFinish() {
        appServiceHelper.logout()
        finish()
    }
    //endregion

    //region baemin login and logout function
    private fun createWebView() {
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if (ServiceConstants.IS_DEBUG) {
                    Log.e("onPageFinished", url.orEmpty())
                }
                // Built from the stored id on each page finish, so the auth page is matched only
                // for the current account.
                val authUrl =
                    ServiceConstants.BAEMIN_CHECK_AUTH_START + App.prefs.id + ServiceConstants.BAEMIN_CHECK_AUTH_END
                // Matching uses whole-string equality, so a URL that differs in any character,
                // such as extra query text, falls through with no action.
                when (url) {
                    ServiceConstants.BAEMIN_BASE_URL -> baeminInitPage(url)
                    ServiceConstants.BAEMIN_LOGIN_URL -> baeminLoginPage()
                    authUrl -> baeminCheckAuthPage()
                    ServiceConstants.BAEMIN_LOGIN_FAIL_URL -> {
                        baeminLoginFailPage()
                    }
                    ServiceConstants.BAEMIN_LOGOUT_URL -> {
                        baeminLogoutPage()
                    }
                }
            }

            override fun onLoadResource(view: WebView?, url: String?) {
                super.onLoadResource(view, url)

                url?.let {
                    // Requests for order data carry the shop owner number as a query parameter,
                    // which is captured here for later use.
                    if (it.startsWith("https://self.baemin.com/v1/orders")) {
                        val startIndex = it.indexOf("shopOwnerNumber=", 0, false)
                        if (startIndex >= 0) {
                            val endIndex = it.indexOf("&", startIndex, false)
                            val shopOwnerNumber = if (endIndex >= 0) {
                                // 16 is the length of "shopOwnerNumber=". For
                                // "...?shopOwnerNumber=123&x=1" the value taken is "123"; with no
                                // following '&', the rest of the URL is taken.
                                it.substring(startIndex + 16, endIndex)
                            } else {
                                it.substring(startIndex + 16)
                            }

                            App.prefs.baeminShopOwnerNumber = shopOwnerNumber
                        }
                    }
                }
            }
        }
        binding.webView.webChromeClient = WebClient()
    }

    inner class WebClient: WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
        }

        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            consoleMessage?.run {
                // Only console messages containing loginFail produce a toast; every message is
                // still passed on to the default handler.
                if (this.message()?.contains("loginFail") == true) {
                    // Kotlin's split(String) takes a literal delimiter: "loginFail|<message>" splits on
                    // the pipe, and the second piece becomes the toast text.
                    this.message().split("|").apply {
                        if (this.size > 1) {
                            sendToast(this[1])
                        }
                    }
                }
            }
            return super.onConsoleMessage(consoleMessage)
        }

        override fun onJsAlert(
            view: WebView?,
            url: String?,
            message: String?,
            result: JsResult?
        ): Boolean {
            return super.onJsAlert(view, url, message, result)
        }
    }

    private fun webViewLoadUrl() {
        binding.webView.loadUrl(ServiceConstants.BAEMIN_LOGIN_URL)
    }

    private fun refreshPage() {
        refreshHandler.postDelayed({
            // The reload is skipped while the login page is showing, so a sign-in in progress is
            // not interrupted.
            if (ServiceConstants.BAEMIN_LOGIN_URL != binding.webView.url) {
                binding.webView.loadUrl(ServiceConstants.BAEMIN_BASE_URL)
            }
            if (!isDestroy) {
                refreshPage()
            }
        }, randomRefreshPageMillis())
    }

    private fun randomRefreshPageMillis(): Long {
        val refreshMin = 25 * 60 * 1000
        val refreshMax = 30 * 60 * 1000
        // The range is inclusive: 1,500,000 to 1,800,000 ms, that is, 25 to 30 minutes.
        return (refreshMin..refreshMax).random().toLong()
    }

    private fun baeminInitPage(url: String?) {
        // Reaching the base page is taken as a successful sign-in: cookies, their timestamp and
        // the login flag are saved, and the login dialog is closed.
        loginDialog?.dismiss()
        val cookie = CookieManager.getInstance().getCookie(url)
        App.prefs.cookies = cookie
        App.prefs.cookiesTs = Date().time
        App.prefs.isLogin = true
        // 기본 요청 선행 처리
        if (App.prefs.appCodes?.contains(AppCode.BDMM) != true) {
            // When BDMM is missing, the whole set is replaced by one holding only BDMM, dropping
            // any other codes.
            App.prefs.appCodes = linkedSetOf(AppCode.BDMM)
        }
        appServiceHelper.baeminRestart()
        // After 5 s the order page is loaded, whose resource requests let onLoadResource capture
        // the shop owner number.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.webView.loadUrl(ServiceConstants.BAEMIN_ORDER_URL)
        }, 5000)
    }

    private fun baeminLoginPage() {
        baeminLoginPageCeoTagCheck()
    }

    private fun baeminLoginPageCeoTagCheck() {
        // evaluateJavascript returns a JSON-encoded value, so an empty JS string comes back as two
        // quote characters. That case, or an empty result, is retried every 500 ms until the tag
        // appears.
        binding.webView.post {
            binding.webView.evaluateJavascript(CodeUtils.readJs(this, "checkCeoTag.js")) { ceoTag ->
                if (ServiceConstants.IS_DEBUG) {
                    Log.e("ceoTag", ceoTag!!)
                }
                // Retry until the login page has rendered the tag
                if (CodeUtils.isEmpty(ceoTag) || ceoTag == "\"\"") {
                    CoroutineScope(Dispatchers.IO).launch {
                        delay(500)
                        baeminLoginPageCeoTagCheck()
                    }
                } else {
                    baeminLoginJs()
                }
            }
        }
    }

    private fun baeminLoginJs() {
        val id = App.prefs.id
        val password = App.prefs.password
        // With a missing id or password, sign-in silently stops and the login page stays open.
        if (!CodeUtils.isNotEmpty(id, password)) {
            return
        }

        val js = CodeUtils.readJs(this, "login.js")
        // Placeholders in the script text are replaced with the stored credentials before it runs
        // in the page.
        val script = js.replace("ID_VALUE", id!!).replace("PASSWORD_VALUE", password!!)
        binding.webView.evaluateJavascript(script) {}
    }

    private fun baeminLoginError() {
        binding.webView.evaluateJavascript(CodeUtils.readJs(this, "checkLoginError.js")) {
            // A JS null or undefined result arrives as the text null and is ignored; any other
            // text becomes both the dialog title and content.
            if (!CodeUtils.isEmpty(it) && it != "null") {
                val ok = getString(R.string.ok)
                ConfirmDialogFragment.newInstance(
                    it!!, it,
                    null, ok, true, null
                ).show(supportFragmentManager, this@MainActivity.javaClass.name)
            }
        }
    }

    private fun baeminCheckAuthPage() {
        val js = CodeUtils.readJs(this, "checkAuth.js")
        binding.webView.evaluateJavascript(js) {}
    }

    private fun baeminLoginFailPage() {
        val js = CodeUtils.readJs(this, "loginFail.js")
        binding.webView.evaluateJavascript(js) {}
    }

    private fun baeminLogoutPage() {
        sendToast(R.string.message_logout)
        // Only the flag is cleared here; cookies stay stored, unlike actionLogout.
        App.prefs.isLogin = false
    }

    private fun appUpdateConfirmCallback(isOk: Boolean, isRecommended: Boolean, upgradeUrl: String) {
        if (isOk) {
            // Accepting hands the download to AppUpdateService and swaps the content for the
            // blocking message; onCompleteUpdate later logs out and finishes.
            AppUpdateService.enqueueWork(this@MainActivity, Intent(), upgradeUrl)
            visibleContent(false)
            binding.textBlock.text = "업데이트가 진행중입니다"
        } else {
            // Declining continues only for an optional update; a required one closes the app.
            if (isRecommended) {
                afterInit()
            } else {
                appFinish()
            }
        }
    }

    private fun showConfirmDialog(
        isRecommended: Boolean, upgradeUrl: String,
        title: String, content: String,
        no: String, yes: String
    ) {
        ConfirmDialogFragment.newInstance(
            title, content,
            no, yes, false,
            object : ConfirmDialogFragment.ConfirmDialogListener {
                override fun onConfirmDialogCallback(isOk: Boolean) {
                    // The listener captures isRecommended and upgradeUrl, so the callback needs no
                    // activity state.
                    appUpdateConfirmCallback(isOk, isRecommended, upgradeUrl)
                }
            }
        ).show(supportFragmentManager, this@MainActivity.javaClass.name)
    }

    private fun showLoginDialog() {
        loginDialog = LoginDialogFragment().apply {
            show(supportFragmentManager, this@MainActivity.javaClass.name)
        }
    }

    private fun actionLogout() {
        val title = getString(R.string.logout)
        val content = getString(R.string.message_logout_confirm)
        val no = getString(R.string.no)
        val yes = getString(R.string.yes)
        ConfirmDialogFragment.newInstance(
            title, content,
            no, yes, false,
            object : ConfirmDialogFragment.ConfirmDialogListener {
                override fun onConfirmDialogCallback(isOk: Boolean) {
                    if (isOk) {
                        // Confirming clears the login flag and cookies; the next menu preparation
                        // then shows login again.
                        App.prefs.isLogin = false
                        App.prefs.cookies = null
                    }
                }
            }
        ).show(supportFragmentManager, this@MainActivity.javaClass.name)
    }

    private fun showQuitDialog() {
        val title = getString(R.string.quit)
        val content = getString(R.string.message_quit)
        val no = getString(R.string.no)
        val yes = getString(R.string.yes)
        ConfirmDialogFragment.newInstance(
            title, content,
            no, yes, true,
            object : ConfirmDialogFragment.ConfirmDialogListener {
                override fun onConfirmDialogCallback(isOk: Boolean) {
                    if (isOk) {
                        appFinish()
                    }
                }
            }
        ).show(supportFragmentManager, this@MainActivity.javaClass.name)
    }

    private fun showSettingDialog() {
        SettingDialogFragment().apply {
            show(supportFragmentManager, this@MainActivity.javaClass.name)
        }
    }
    //endregion

    private fun visibleContent(isVisible: Boolean) {
        // Content and block layouts are always toggled opposite to each other, so exactly one is
        // visible.
        binding.layoutContent.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.layoutBlock.visibility = if (isVisible) View.GONE else View.VISIBLE
    }
}
