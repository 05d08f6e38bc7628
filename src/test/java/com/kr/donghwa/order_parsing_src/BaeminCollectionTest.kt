/*
 * Checks Baemin order collection under Robolectric in two ways. End to end, a test signs in
 * through AppHost, launches MainActivity and waits for its rows and stored entities. Directly, a
 * test drives a BaeminManager wired to a Recorder that keeps every form, warning and
 * invalid-cookie call. The direct tests reach private members by name at run time through call and
 * AppHost.field/setField, so renaming those members fails only when the tests run. App.prefs is
 * shared with the app, so each test calls AppHost.prepare before writing to it.
 */
package com.kr.donghwa.order_parsing_src

import com.kr.donghwa.order_parsing_src.activity.MainActivity
import com.kr.donghwa.order_parsing_src.data.local.db.AppDatabase
import com.kr.donghwa.order_parsing_src.data.local.db.entity.OrderEntity
import com.kr.donghwa.order_parsing_src.data.remote.api.baemin.model.BaeminOrderContentDto
import com.kr.donghwa.order_parsing_src.data.remote.api.baemin.model.BaeminOrderContentOrderDto
import com.kr.donghwa.order_parsing_src.data.remote.api.request.OrderCreateRequest
import com.kr.donghwa.order_parsing_src.service.manager.BaeminManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Jobs 6 and 7: Baemin collection through the Baemin stand-in, order creation at the partner stand-in. */
@RunWith(RobolectricTestRunner::class)
class BaeminCollectionTest {

    @Test
    fun acceptedOrdersAreCollectedCreatedAndListed() {
        AppHost.prepare()
        AppHost.signedIn(shopNo = 7)
        val activity = AppHost.launch().get()
        // Collection runs off the test thread, so the test polls until both accepted orders are
        // listed rather than asserting right after launch.
        AppHost.waitUntil(40) { AppHost.rows(activity).size == 2 }

        val listed = AppHost.rows(activity).sortedBy { it.getAppSaleNo() }
        assertEquals(listOf("T2B1000001", "T2B1000002"), listed.map { it.getAppSaleNo() })
        assertEquals(listOf("동화치킨 역삼점", "동화치킨 역삼점"), listed.map { it.getAppShopName() })
        assertEquals(7, listed[0].getShopNo())
        assertEquals(23000.0, listed[0].getAmount())
        assertEquals("T", listed[1].getShopKindCode())
        val dao = AppDatabase.getDatabase(activity).orderDao()
        // The lookup is by parsing kind B and sale number; the !! fails the test when nothing was
        // stored.
        val stored = AppHost.io { dao.findByParsingKindAndAppSaleNo("B", "T2B1000001") }!!
        assertTrue(stored.parsingYn)
        assertEquals("BDMM", stored.appCode)
        // The raw detail body the app fetched stays with the order
        assertTrue(stored.data.contains("\"safeNumber\""))
        // Exactly one entity per sale number, so collecting the same order again must not add a
        // second row.
        assertEquals(1, AppHost.io { dao.findByAll() }.count { it.appSaleNo == "T2B1000001" })
    }

    @Test
    fun staleCookieSendsTheWebViewToTheLoginPage() {
        AppHost.prepare()
        AppHost.signedIn()
        // At 25 hours the cookie is older than checkLogin accepts (23 hours still passes in
        // loginNeedsBaeminCodeClientLoginAndFreshCookie), so launch goes to the login page and
        // collects nothing.
        App.prefs.cookiesTs = System.currentTimeMillis() - 25 * 60 * 60 * 1000L
        val activity = AppHost.launch().get()
        AppHost.waitUntil { shadowOf(activity.binding.webView).lastLoadedUrl == ServiceConstants.BAEMIN_LOGIN_URL }
        assertEquals(0, AppHost.rows(activity).size)
    }

    @Test
    fun refusedSearchCountsAsFailure() {
        AppHost.prepare()
        AppHost.signedIn()
        // The search refuses this cookie: the failure count goes to 1, the search error toast
        // shows and no rows appear.
        App.prefs.cookies = "SESSION=expired"
        val activity = AppHost.launch().get()
        AppHost.waitUntil { AppHost.field<Int>(AppHost.service.baeminManager, "orderSearchFailedCount") == 1 }
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.error_order_search)))
        assertEquals(0, AppHost.rows(activity).size)
        // Only failures in a row count: a search that goes through starts the count again
        App.prefs.cookies = AppHost.baeminSignIn()
        call(AppHost.service.baeminManager, "requestOrderSearch")
        AppHost.waitUntil { AppHost.field<Int>(AppHost.service.baeminManager, "orderSearchFailedCount") == 0 }
    }

    /** The rules the polling rests on, through a manager whose listener records what it is told. */
    private class Recorder(var clientLogin: Boolean = true) : BaeminManager.BaeminManagerListener {
        /**
         * Listener calls may come from the manager's background work, so additions to both lists
         * are synchronized.
         */
        val forms = mutableListOf<OrderCreateRequest.Form>()
        val warnings = mutableListOf<MainActivity.ParsingWarnType>()
        var invalidCookies = 0
        override fun onCheckClientLogin() = clientLogin
        override fun onInvalidCookie() { invalidCookies++ }
        override fun onCreateBaeminOrder(form: OrderCreateRequest.Form) { synchronized(forms) { forms.add(form) } }
        override fun onParsingError(type: MainActivity.ParsingWarnType) { synchronized(warnings) { warnings.add(type) } }
    }

    /**
     * Builds a manager on the Robolectric application with no activity, so only the recorder sees
     * what it reports.
     */
    private fun manager(recorder: Recorder): BaeminManager {
        AppHost.prepare()
        return BaeminManager(RuntimeEnvironment.getApplication(), recorder)
    }

    /**
     * Matches on name and argument count only, among the class's own declared methods, so the
     * first overload with that count is used; primitive arguments are boxed and the result comes
     * back boxed.
     */
    private fun call(target: Any, name: String, vararg args: Any): Any? {
        val method = target.javaClass.declaredMethods.first { it.name == name && it.parameterCount == args.size }
        return method.apply { isAccessible = true }.invoke(target, *args)
    }

    @Test
    fun collectionIsRefusedFromTwoToEightOClock() {
        val manager = manager(Recorder())
        // Current UTC hour of day: epoch milliseconds divided by 3,600,000, modulo 24.
        val hourNow = System.currentTimeMillis() / 3_600_000 % 24
        // Offset that makes local time read the given hour, from -12 to +11: with hourNow 10 and
        // hour 5, ((5 - 10 + 36) % 24) - 12 = -5, so GMT-05:00 and a local hour of 5.
        fun zoneWithLocalHour(hour: Long) = TimeZone.getTimeZone(String.format("GMT%+03d:00", ((hour - hourNow + 36) % 24) - 12))
        TimeZone.setDefault(zoneWithLocalHour(5))
        // Local 5 o'clock is refused while 1 and 8 are not, so the refused window ends before 8.
        assertEquals(true, call(manager, "checkParsingRejectTime"))
        TimeZone.setDefault(zoneWithLocalHour(1))
        assertEquals(false, call(manager, "checkParsingRejectTime"))
        TimeZone.setDefault(zoneWithLocalHour(8))
        assertEquals(false, call(manager, "checkParsingRejectTime"))
    }

    @Test
    fun loginNeedsBaeminCodeClientLoginAndFreshCookie() {
        val recorder = Recorder()
        val manager = manager(recorder)
        AppHost.signedIn()
        App.prefs.cookies = "SESSION=x"
        App.prefs.cookiesTs = System.currentTimeMillis() - 23 * 60 * 60 * 1000L
        // A cookie 23 hours old still passes; the 25-hour case below fails and calls
        // onInvalidCookie once.
        assertTrue(manager.checkLogin())

        App.prefs.cookiesTs = System.currentTimeMillis() - 25 * 60 * 60 * 1000L
        assertFalse(manager.checkLogin())
        assertEquals(1, recorder.invalidCookies)

        App.prefs.cookiesTs = System.currentTimeMillis()
        recorder.clientLogin = false
        assertFalse(manager.checkLogin())

        App.prefs.appCodes = linkedSetOf("YGYM")
        recorder.clientLogin = true
        // Without BDMM among the app codes the login is refused with OrderBaeminCodeNotFound, the
        // only warning recorded, so the earlier refusals warned nothing.
        assertFalse(manager.checkLogin())
        assertEquals(listOf(MainActivity.ParsingWarnType.OrderBaeminCodeNotFound), recorder.warnings)
    }

    @Test
    fun threeFailedSearchesOrFourQuietHoursStopPollingWithWarning() {
        val recorder = Recorder()
        val manager = manager(recorder)
        // Three failures in a row make the next orderSearchDelay report OrderParsingError.
        AppHost.setField(manager, "orderSearchFailedCount", 3)
        call(manager, "orderSearchDelay", 0L, true)
        AppHost.waitUntil { recorder.warnings.isNotEmpty() }
        assertEquals(MainActivity.ParsingWarnType.OrderParsingError, recorder.warnings.last())

        AppHost.setField(manager, "orderSearchFailedCount", 0)
        // With the count back at 0, a last order five hours old is enough for OrderWaitPassTime as
        // the second warning.
        AppHost.setField(manager, "lastOrderDt", Date(System.currentTimeMillis() - 5 * 60 * 60 * 1000L))
        call(manager, "orderSearchDelay", 0L, true)
        AppHost.waitUntil { recorder.warnings.size == 2 }
        assertEquals(MainActivity.ParsingWarnType.OrderWaitPassTime, recorder.warnings.last())
    }

    private fun content(number: String, minutesAgo: Int): BaeminOrderContentDto {
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(System.currentTimeMillis() - minutesAgo * 60_000L))
        return BaeminOrderContentDto(BaeminOrderContentOrderDto(number, "ACCEPTED", "DELIVERY", "BARO", 1000, time,
            1, null, null, 0, 0, 0, 0, 0, null))
    }

    @Test
    fun storedUnparsedOrdersAreResentOnlyWithinTwoHours() {
        val recorder = Recorder()
        val manager = manager(recorder)
        val dao = AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).orderDao()
        for (number in listOf("RECENT", "OLD")) {
            // Both orders are stored first with a small JSON body, which the manager finds by sale
            // number.
            AppHost.io { dao.insert(OrderEntity(appSaleNo = number, data = "{\"n\":\"$number\"}", appCode = "BDMM", parsingKind = "B")) }
        }
        // Only the order an hour old is sent again, not the one three hours old.
        call(manager, "checkOrderContents", listOf(content("RECENT", 60), content("OLD", 180)), 2)
        AppHost.waitUntil { recorder.forms.isNotEmpty() }
        // Extra wait so that a second form, if any, would arrive before the count is checked.
        Thread.sleep(300)
        assertEquals(1, recorder.forms.size)
        assertTrue(recorder.forms[0].originalData.contains("\"detail\":{\"n\":\"RECENT\"}"))
    }

    @Test
    fun pagesGoOnByTenAndStartOverAfterTheLast() {
        val manager = manager(Recorder(clientLogin = false))
        // The number after the list drives paging: with 25, offset goes 0 to 10, 10 to 20, then
        // back to 0 after the last page.
        for (next in listOf(10, 20, 0)) {
            call(manager, "checkOrderContents", emptyList<BaeminOrderContentDto>(), 25)
            AppHost.waitUntil { AppHost.field<Int>(manager, "offset") == next }
        }
    }
}
