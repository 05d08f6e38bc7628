/*
 * Tests that orders reach both the local database and the main list, whether they come from SMS
 * rows served by a test content provider or from a create request sent to the order manager. Each
 * test calls AppHost.prepare() before anything else and launches MainActivity before it checks
 * anything. Results are read back through AppHost.rows(activity) and the order DAO. The SMS rows
 * live in a shared companion list, so the first test clears it before it registers the provider
 * and fills it.
 */
package com.kr.donghwa.order_parsing_src

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.media.SoundPool
import android.net.Uri
import com.kr.donghwa.order_parsing_src.activity.MainActivity
import com.kr.donghwa.order_parsing_src.common.utils.SoundUtils
import com.kr.donghwa.order_parsing_src.data.local.db.AppDatabase
import com.kr.donghwa.order_parsing_src.data.local.db.entity.OrderEntity
import com.kr.donghwa.order_parsing_src.data.remote.api.request.OrderCreateRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech

/** Jobs 7, 8 and 14: order creation at the partner stand-in, Yogiyo SMS orders, the order sound. */
@RunWith(RobolectricTestRunner::class)
class OrdersTest {

    /** The device's SMS store (the host's part): rows of _id, body, date. */
    class SmsStore : ContentProvider() {
        override fun onCreate() = true
        /**
         * Projection, selection and sort order are all ignored, so every query returns every row
         * in the list as it is at that moment. Any filtering by date or by what was already parsed
         * is left to the caller.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf("_id", "body", "date")).apply { rows.forEach { addRow(it) } }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

        companion object {
            /**
             * This list is shared by every provider instance and every test, because it sits in
             * the companion object. Rows added after launch, such as SMS 105, show up on the next
             * query.
             */
            val rows = mutableListOf<Array<Any>>()
        }
    }

    /**
     * Builds one row in the provider's column order: the SMS id, the body text, and the date as
     * epoch milliseconds in a string. For example, minutesAgo = 10 gives now minus 600000 ms.
     * Passing yogiyo = false changes only the link line at the end of the body.
     */
    private fun sms(id: String, minutesAgo: Int, orderNo: String, yogiyo: Boolean = true): Array<Any> = arrayOf(
        id,
        "[요기요] 주문번호: $orderNo\n가게: 동화치킨 역삼점\n주소: 서울특별시 강남구 역삼동 1\n전화: 050712340000\n" +
            "주문금액: 20000\n배달팁: 3000\n결제: 현금\n요청: 벨 누르지 마세요\n" +
            if (yogiyo) "https://yogiyo.co.kr/o/$orderNo" else "https://example.com/o/$orderNo",
        (System.currentTimeMillis() - minutesAgo * 60_000L).toString()
    )

    /**
     * This is a getter, so the database and the DAO are looked up again on every access.
     */
    private val dao get() = AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).orderDao()

    @Test
    fun yogiyoSmsBecomeOrdersAndParsedOnesAreSkipped() {
        AppHost.prepare()
        AppHost.clientLogin(5)
        Robolectric.setupContentProvider(SmsStore::class.java, "sms")
        // The row list outlives each test, so it is emptied before new rows are added.
        SmsStore.rows.clear()
        SmsStore.rows += listOf(sms("101", 10, "Y240001"), sms("102", 10, "X240002", yogiyo = false),
            sms("103", 120, "Y240003"), sms("104", 20, "Y240004"))
        // This row marks SMS 104 as already parsed. Its appSaleNo is the SMS id "104", not the
        // order number in the SMS body.
        AppHost.io { dao.insert(OrderEntity(appSaleNo = "104", data = "", appCode = "YGYM", parsingKind = "M", parsingYn = true)) }

        val activity = AppHost.launch().get()
        AppHost.waitUntil { AppHost.rows(activity).any { it.getAppSaleNo() == "Y240001" } }
        // The pause gives any wrongly created orders for SMS 102 to 104 time to be stored before
        // the test checks that they are absent.
        Thread.sleep(500)
        AppHost.waitUntil { true }
        // Keeping only order numbers that start with Y or X leaves out the pre-inserted row "104".
        // The test then expects only SMS 101 to produce an order: 102 links to another host, 103
        // is two hours old, and 104 is already parsed.
        val created = AppHost.io { dao.findByAll() }.filter { it.appSaleNo?.startsWith("Y") == true || it.appSaleNo?.startsWith("X") == true }
        assertEquals(listOf("Y240001"), created.map { it.appSaleNo })
        assertEquals("M", created[0].parsingKind)
        // The shop number must match the value 5 passed to clientLogin above.
        assertEquals(5, created[0].shopNo)
        assertEquals("YGYM", created[0].appCode)

        // A new SMS: only the last 5 minutes are read
        SmsStore.rows += sms("105", 1, "Y240005")
        // The broadcast uses the platform's SMS-received action. SMS 105 is one minute old, so the
        // test expects it to be read and listed.
        RuntimeEnvironment.getApplication().sendBroadcast(Intent("android.provider.Telephony.SMS_RECEIVED"))
        AppHost.waitUntil { AppHost.rows(activity).any { it.getAppSaleNo() == "Y240005" } }
    }

    /**
     * The body carries the order number Y250001, an order amount of 15000 and a delivery tip of
     * 2000.
     */
    private fun form(shopNo: Int) = OrderCreateRequest.Form().apply {
        appCode = "YGYM"
        this.shopNo = shopNo
        originalData = "[요기요] 주문번호: Y250001\n가게: 동화피자\n주문금액: 15000\n배달팁: 2000\n결제: 카드\n포장: 예\nyogiyo.co.kr"
    }

    @Test
    fun createdOrderIsStoredListedAndAnnounced() {
        AppHost.prepare()
        val activity = AppHost.launch().get()
        AppHost.service.orderManager.requestOrderCreate(form(3), "M")
        AppHost.waitUntil { AppHost.rows(activity).isNotEmpty() }

        val order = AppHost.rows(activity).single()
        assertEquals("동화피자", order.getAppShopName())
        // The expected amount is the order amount plus the tip: 15000 + 2000 = 17000.
        assertEquals(17000.0, order.getAmount())
        assertEquals("T", order.getShopKindCode())
        val stored = AppHost.io { dao.findByNo(order.getNo()) }!!
        assertTrue(stored.parsingYn)
        // The stored sale number comes from the order number in originalData, not from anything
        // set on the form itself.
        assertEquals("Y250001", stored.appSaleNo)

        // Job 14: the order sound plays and the app name is spoken
        val soundUtils = AppHost.field<SoundUtils>(AppHost.service.soundManager, "soundUtils")
        // The private soundUtils and soundPool fields are read by name, so renaming either field
        // breaks this test.
        assertTrue(shadowOf(AppHost.field<SoundPool>(soundUtils, "soundPool")).wasResourcePlayed(R.raw.order))
        val tts = ShadowTextToSpeech.getLastTextToSpeechInstance()
        // The test waits for speech separately, since the spoken text can arrive after the sound
        // has played.
        AppHost.waitUntil { shadowOf(tts).lastSpokenText != null }
        assertEquals(activity.getString(R.string.message_order_sound, "요기요"), shadowOf(tts).lastSpokenText)
    }

    @Test
    fun formWithoutShopIsNotSent() {
        AppHost.prepare()
        val activity = AppHost.launch().get()
        // A shop number of 0 should stop the request, so the test expects neither a list row nor a
        // stored order.
        AppHost.service.orderManager.requestOrderCreate(form(0), "M")
        Thread.sleep(1000)
        AppHost.waitUntil { true }
        assertTrue(AppHost.rows(activity).isEmpty())
        assertTrue(AppHost.io { dao.findByAll() }.isEmpty())
    }
}
