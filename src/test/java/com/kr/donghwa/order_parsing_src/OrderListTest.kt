/*
 * Checks MainActivity's order list, OrderDetailActivity and the broadcast exchange with the client
 * app through ClientReceiver. Orders go straight into Room through order() before the activity
 * starts; rows are read with AppHost.rows. Row views are checked after holder forces a layout so
 * the RecyclerView binds them. The client app is played by sending broadcasts and reading those
 * Robolectric recorded, and relayPermission edits the package info to give or take away the relay
 * permission.
 */
package com.kr.donghwa.order_parsing_src

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import com.kr.donghwa.order_parsing_src.activity.MainActivity
import com.kr.donghwa.order_parsing_src.activity.OrderDetailActivity
import com.kr.donghwa.order_parsing_src.adapter.OrderRecyclerViewAdapter
import com.kr.donghwa.order_parsing_src.data.local.db.AppDatabase
import com.kr.donghwa.order_parsing_src.data.local.db.entity.OrderEntity
import com.kr.donghwa.order_parsing_src.domain.DomainType.PaymentCode
import com.kr.donghwa.order_parsing_src.holder.OrderRecyclerViewHolder
import com.kr.donghwa.order_parsing_src.model.OrderDto
import com.kr.donghwa.order_parsing_src.service.receiver.ClientReceiver
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Jobs 9, 10 and 11: the order list, the order detail, the link with the client app. */
@RunWith(RobolectricTestRunner::class)
class OrderListTest {
    /**
     * Getters, so each use reads the application and database of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val dao get() = AppDatabase.getDatabase(app).orderDao()

    /**
     * Every field derives from no: sale number S plus no, amount 12000 + no, so order 5 shows
     * 12,005 원; both dates lie minutesAgo back. status must be a DeliveryStatus constant name for
     * valueOf.
     */
    private fun order(no: Int, minutesAgo: Int, status: String? = null) = OrderEntity(
        no = no, appShopName = "가게$no", appSaleNo = "S$no", requestDt = Date(System.currentTimeMillis() - minutesAgo * 60_000L),
        deliveryAddress = "역삼동", deliveryAddressBunji = "1-$no", deliveryAddressStreet = "테헤란로 $no",
        customerMemo = "메모$no", amount = 12000.0 + no, requestPaymentCodes = setOf(PaymentCode.C),
        date = Date(System.currentTimeMillis() - minutesAgo * 60_000L), data = "", appCode = "BDMM", parsingKind = "B",
        parsingYn = true, deliveryStatus = status?.let { AppType.DeliveryStatus.valueOf(it) }
    ).also { AppHost.io { dao.insert(it) } }

    /**
     * Without a window the RecyclerView binds nothing, so it is measured and laid out at 1080 by
     * 1920 first; the cast fails when no row with that no is laid out.
     */
    private fun holder(activity: MainActivity, no: Int): OrderRecyclerViewHolder {
        val recycler = activity.binding.recycler
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)
        val position = AppHost.rows(activity).indexOfFirst { it.getNo() == no }
        return recycler.findViewHolderForAdapterPosition(position) as OrderRecyclerViewHolder
    }

    @Test
    fun recentOrdersAreListedAndRefreshReloads() {
        AppHost.prepare()
        order(1, 10)
        order(2, 60, status = "D")
        order(3, 4 * 60)
        val activity = AppHost.started()
        // Orders 10 and 60 minutes old are listed and the one 4 hours old is not; with order 7 at
        // 200 minutes also left out below, the cut lies between 60 and 200 minutes.
        AppHost.waitUntil { AppHost.rows(activity).size == 2 }
        assertEquals(setOf(1, 2), AppHost.rows(activity).map { it.getNo() }.toSet())

        holder(activity, 1).binding.apply {
            assertEquals("가게1", textAppShopName.text.toString())
            // The address joins the area and lot number, then the street in brackets; the amount
            // gets a thousands separator and 원.
            assertEquals("역삼동 1-1  [테헤란로 1 ]", textAddress.text.toString())
            assertEquals("메모1", textCustomerMemo.text.toString())
            assertEquals(activity.getString(R.string.payment_code_c_name), textRequestPayment.text.toString())
            assertEquals("12,001 원", textAmount.text.toString())
            assertEquals(activity.getString(R.string.app_code_baemin), textAppCode.text.toString())
            assertEquals(Color.WHITE, (layoutContent.background as ColorDrawable).color)
        }
        // A row in delivery status D gets a grey background, other rows white.
        assertEquals(Color.parseColor("#eeeeee"), (holder(activity, 2).binding.layoutContent.background as ColorDrawable).color)

        order(4, 1)
        activity.onRefresh()
        // A new order shows only after onRefresh reloads, and the refresh indicator is off again.
        AppHost.waitUntil { AppHost.rows(activity).size == 3 }
        assertFalse(activity.binding.refresh.isRefreshing)
    }

    @Test
    fun takeoutLabelIsRed() {
        AppHost.prepare()
        val activity = AppHost.started()
        // shopKindCode comes with the partner server's order only
        val takeout = OrderDto().also {
            // The field is set by reflection because the test has no other way to give the order a
            // takeout code.
            OrderDto::class.java.getDeclaredField("shopKindCode").apply { isAccessible = true }.set(it, "T")
        }
        // Kind code T shows as takeout in red.
        activity.onAppServiceOrdersChanged(listOf(takeout))
        val binding = holder(activity, 0).binding
        assertEquals("포장", binding.textShopKindCode.text.toString())
        assertEquals(Color.RED, binding.textShopKindCode.currentTextColor)
        // The same row shown again for a delivery order is no longer red
        activity.onAppServiceOrdersChanged(listOf(OrderDto()))
        // Binding the same holder again to a delivery order must reset the color to R.color.text,
        // not only set red for takeout.
        activity.binding.recycler.adapter!!.bindViewHolder(holder(activity, 0), 0)
        assertEquals(activity.getColor(R.color.text), binding.textShopKindCode.currentTextColor)
    }

    @Test
    fun tappedOrderOpensDetailAndRegisterRelaysIt() {
        AppHost.prepare()
        order(4, 6)
        order(5, 5)
        val activity = AppHost.started()
        AppHost.waitUntil { AppHost.rows(activity).size == 2 }
        // A row taken out of the list moves the rows after it up: a tap opens the row tapped
        assertEquals(listOf(4, 5), AppHost.rows(activity).map { it.getNo() })
        // The holder is taken before the first row is removed; after removal it sits at position
        // 0, and the click must still open order 5.
        val tapped = holder(activity, 5)
        (activity.binding.recycler.adapter as OrderRecyclerViewAdapter).removeItem(0)
        tapped.itemView.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(OrderDetailActivity::class.java.name, intent.component!!.className)

        // The detail screen is built from the intent the tap started, so it shows order 5.
        val detail = Robolectric.buildActivity(OrderDetailActivity::class.java, intent).setup().get()
        assertEquals("가게5", detail.binding.textAppShopName.text.toString())
        assertEquals("12,005 원", detail.binding.textAmount.text.toString())
        assertEquals("메모5", detail.binding.textCustomerMemo.text.toString())
        detail.binding.buttonRegister.performClick()
        // Register broadcasts the order to the client app package, with the order as JSON under
        // EXTRA_RELAY_ORDER.
        val relay = shadowOf(app).broadcastIntents.last { it.action == ClientReceiver.ACTION_RELAY_SHOP_ORDER }
        assertEquals(ServiceConstants.CLIENT_APP_PACKAGE, relay.`package`)
        assertTrue(relay.getStringExtra(ClientReceiver.EXTRA_RELAY_ORDER)!!.contains("\"no\":5"))
    }

    @Test
    fun detailWithoutOrderCloses() {
        AppHost.prepare()
        // With no order in the intent the screen toasts not_found_order and finishes.
        val detail = Robolectric.buildActivity(OrderDetailActivity::class.java, Intent(app, OrderDetailActivity::class.java)).setup().get()
        assertEquals(detail.getString(R.string.not_found_order), ShadowToast.getTextOfLatestToast())
        assertTrue(detail.isFinishing)
    }

    private fun client(action: String, extras: Intent.() -> Unit = {}) {
        // Broadcasts as the client app would, then idles the main looper so ClientReceiver has run
        // before the caller asserts.
        app.sendBroadcast(Intent(action).apply(extras))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Whether the app asks for and holds the relay permission, as an app without it would not. */
    private fun relayPermission(granted: Boolean) {
        // Swaps the placeholder none and the relay permission in the requested list; the entry
        // being replaced must be there, else indexOf gives -1 and the assignment throws, so calls
        // alternate false then true as in the test.
        val requested = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).requestedPermissions
        val (from, to) = if (granted) "none" to ClientReceiver.RELAY_PERMISSION else ClientReceiver.RELAY_PERMISSION to "none"
        requested[requested.indexOf(from)] = to
        if (granted) shadowOf(app).grantPermissions(to) else shadowOf(app).denyPermissions(from)
    }

    @Test
    fun clientAppLoginOrderListAndDeliveryStatus() {
        AppHost.prepare()
        order(6, 5)
        order(7, 200)
        val activity = AppHost.started()
        AppHost.waitUntil { AppHost.rows(activity).size == 1 }
        val warning = activity.binding.layoutWarnMessageClientLogin

        // An app without the relay permission is not heard, and does not hear the order list
        relayPermission(false)
        // Without the permission the login request is ignored and shopNo stays 0.
        client(ClientReceiver.ACTION_SHOP_RELAY_REQUEST_LOGIN) { putExtra(ClientReceiver.EXTRA_SHOP_NO, 5) }
        assertEquals(0, App.prefs.shopNo)
        val heard = mutableListOf<Intent>()
        app.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) { heard.add(intent) }
        }, IntentFilter(ClientReceiver.ACTION_RELAY_SHOP_RESPONSE_ORDER_LIST))
        AppHost.service.orderManager.onShopRelayRequestOrderList()
        AppHost.waitUntil { shadowOf(app).broadcastIntents.any { it.action == ClientReceiver.ACTION_RELAY_SHOP_RESPONSE_ORDER_LIST } }
        // The order list response was broadcast but never reached the receiver registered here.
        assertEquals(0, heard.size)
        relayPermission(true)
        // Clearing the recorded broadcasts makes the later searches see only what followed the
        // grant.
        shadowOf(app).clearBroadcastIntents()

        client(ClientReceiver.ACTION_SHOP_RELAY_REQUEST_LOGIN) { putExtra(ClientReceiver.EXTRA_SHOP_NO, 9) }
        // With the permission, a login request answers with a login response, stores shop 9 and
        // hides the client-login warning.
        assertEquals(ClientReceiver.ACTION_RELAY_SHOP_RESPONSE_LOGIN, shadowOf(app).broadcastIntents.last().action)
        assertEquals(9, App.prefs.shopNo)
        assertEquals(View.GONE, warning.visibility)

        client(ClientReceiver.ACTION_SHOP_RELAY_REQUEST_ORDER_LIST)
        AppHost.waitUntil { shadowOf(app).broadcastIntents.any { it.action == ClientReceiver.ACTION_RELAY_SHOP_RESPONSE_ORDER_LIST } }
        val orders = shadowOf(app).broadcastIntents.last { it.action == ClientReceiver.ACTION_RELAY_SHOP_RESPONSE_ORDER_LIST }
            .getStringExtra(ClientReceiver.EXTRA_RELAY_ORDERS)!!
        assertTrue(orders.contains("\"no\":6"))
        // The list sent to the client holds order 6 but not order 7, which is 200 minutes old.
        assertFalse(orders.contains("\"no\":7"))

        client(ClientReceiver.ACTION_SHOP_RELAY_RECEIVED) { putExtra(ClientReceiver.EXTRA_RELAY_ORDER_NO, 6) }
        // Received sets status A in the row and in Room; an order request then sets D, which turns
        // the row grey.
        AppHost.waitUntil { AppHost.rows(activity)[0].getDeliveryStatus() == AppType.DeliveryStatus.A }
        assertEquals(AppType.DeliveryStatus.A, AppHost.io { dao.findByNo(6) }!!.deliveryStatus)
        client(ClientReceiver.ACTION_SHOP_RELAY_REQUEST_ORDER_REQUEST) { putExtra(ClientReceiver.EXTRA_RELAY_ORDER_NO, 6) }
        AppHost.waitUntil { AppHost.rows(activity)[0].getDeliveryStatus() == AppType.DeliveryStatus.D }
        assertEquals(Color.parseColor("#eeeeee"), (holder(activity, 6).binding.layoutContent.background as ColorDrawable).color)

        client(ClientReceiver.ACTION_SHOP_LOGOUT)
        // Logout from the client resets shopNo to 0 and shows the warning again.
        assertEquals(0, App.prefs.shopNo)
        assertEquals(View.VISIBLE, warning.visibility)
        // The warning's button opens the client app
        val clientApp = ComponentName(ServiceConstants.CLIENT_APP_PACKAGE, "${ServiceConstants.CLIENT_APP_PACKAGE}.MainActivity")
        // The client app's launcher activity is registered so the warning button has an activity
        // to start.
        shadowOf(app.packageManager).addActivityIfNotPresent(clientApp)
        shadowOf(app.packageManager).addIntentFilterForActivity(clientApp,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        activity.binding.buttonWarnMessageClientLogin.performClick()
        assertEquals(ServiceConstants.CLIENT_APP_PACKAGE, shadowOf(activity).nextStartedActivity.component!!.packageName)
        // The button started exactly one activity.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
