/*
 * Polls an order site on a timer with saved session cookies, picks out new or recent orders,
 * fetches each order's detail, stores it locally and passes an order-creation form to the
 * listener. A self-rescheduling coroutine chain in orderSearchDelay calls requestOrderSearch every
 * 31 to 59 seconds. The asynchronous search response flows through responseBaeminOrderSearch,
 * checkOrderContents and orderDetails, then requestBaeminOrderDetail and createBaeminOrder. These
 * coroutines share the paging offset, the last order time, the consecutive failure count and the
 * stop and destroy flags. start begins polling; restart pauses it for a minute and begins a fresh
 * loop.
 */
package com.kr.donghwa.order_parsing_src.service.manager

import android.content.Context
import android.util.Log
import android.widget.Toast

import com.kr.donghwa.order_parsing_src.App
import com.kr.donghwa.order_parsing_src.R
import com.kr.donghwa.order_parsing_src.ServiceConstants
import com.kr.donghwa.order_parsing_src.activity.MainActivity
import com.kr.donghwa.order_parsing_src.common.utils.CodeUtils
import com.kr.donghwa.order_parsing_src.common.utils.DateUtils
import com.kr.donghwa.order_parsing_src.common.utils.FormatUtils
import com.kr.donghwa.order_parsing_src.data.local.db.AppDatabase
import com.kr.donghwa.order_parsing_src.data.local.db.entity.OrderEntity
import com.kr.donghwa.order_parsing_src.data.remote.api.ServiceUtils
import com.kr.donghwa.order_parsing_src.data.remote.api.baemin.model.BaeminOrderContentDto
import com.kr.donghwa.order_parsing_src.data.remote.api.baemin.model.BaeminOrderDataDto
import com.kr.donghwa.order_parsing_src.data.remote.api.baemin.request.BaeminOrderSearchRequest
import com.kr.donghwa.order_parsing_src.data.remote.api.request.OrderCreateRequest
import com.kr.donghwa.order_parsing_src.data.repository.baemin.BaeminRepository
import com.kr.donghwa.order_parsing_src.domain.AppCode
import com.kr.donghwa.order_parsing_src.domain.DomainType

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.jsoup.Connection
import org.jsoup.Jsoup

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BaeminManager(val context: Context, private val listener: BaeminManagerListener) {

    /**
     * Paging position for the next search; checkOrderContents advances it by 10 and sets it back
     * to 0 after the last page, and reset also zeroes it.
     */
    private var offset: Int = 0
    /**
     * Time of the last created order; if four hours pass without a new one, orderSearchDelay stops
     * polling.
     */
    private var lastOrderDt = DateUtils.currentDate()
    private var orderSearchFailedCount = 0   // 주문 오류 발생 Count
    private val baeminRepository = BaeminRepository()
    private val db = AppDatabase.getDatabase(context)
    /**
     * While true, pending orderSearchDelay runs do nothing and do not reschedule, so the running
     * loop ends.
     */
    private var isStopTimer: Boolean = false
    private var isDestroy = false
    fun start() {
        // A logged-in client searches at once; otherwise the first run waits 31 to 59 seconds.
        val delayTime = if(App.prefs.isLogin) {
            0L
        } else {
            randomOrderSearchMillis()
        }
        orderSearchDelay(delayTime, true)
    }

    fun destroy() {
        // This only stops the main loop from rescheduling; coroutines already launched, including
        // one-shot paging runs, still execute.
        isDestroy = true
    }

    /**
     * True when now lies strictly between 02:00:00 and 08:00:00 today, so 03:15 gives true and
     * exactly 08:00:00 gives false. If either bound fails to parse, it also returns true, which
     * blocks searching.
     */
    private fun checkParsingRejectTime(): Boolean {
        val currentDt = DateUtils.currentDate()
        val today = FormatUtils.date2string(currentDt, ServiceConstants.DATE_FORMAT)
        val convertStartDt = FormatUtils.string2date("$today $START_PARSING_REJECT_TIME", ServiceConstants.DATETIME_FORMAT)
        val convertEndDt = FormatUtils.string2date("$today $END_PARSING_REJECT_TIME", ServiceConstants.DATETIME_FORMAT)
        return if(convertStartDt != null && convertEndDt != null) {
            currentDt.time in (convertStartDt.time + 1)..(convertEndDt.time - 1)
        } else {
            true
        }
    }

    private fun checkOrderWaitPassTime(): Boolean {
        // With 14,400,000 ms, a last order at 10:00 makes this true from just after 14:00 until
        // another order is created or reset runs.
        return (lastOrderDt.time + ORDER_WAIT_MAX_PERIOD) < DateUtils.currentDate().time
    }

    fun checkLogin(): Boolean {
        val hasBaeminCode = App.prefs.appCodes?.contains(AppCode.BDMM)
        val clientLogin = listener.onCheckClientLogin()

        // A missing app code always fails the check, but the warning is raised only while the
        // client is logged in.
        if(hasBaeminCode != true) {
            if(clientLogin) {
                listener.onParsingError(MainActivity.ParsingWarnType.OrderBaeminCodeNotFound)
            }
            return false
        } else {
            if(!clientLogin) {
                return false
            }
        }

        val id = App.prefs.id
        val password = App.prefs.password
        val isLogin = App.prefs.isLogin

        // Saved credentials and the login flag must be present before the cookie check, which may
        // itself call onInvalidCookie.
        if(CodeUtils.isNotEmpty(id, password) && isLogin) {
            return checkCookieExpired()
        }

        return false
    }

    private fun checkCookieExpired(): Boolean {
        val cookies = App.prefs.cookies
        val cookieTimestamp = App.prefs.cookiesTs

        val currentTimestamp = Date().time
        // True while the cookie was saved less than 24 h (86,400,000 ms) ago.
        val isCookieUnexpired = (cookieTimestamp + COOKIES_VALID_TIME)  > currentTimestamp

        val isValid = CodeUtils.isNotEmpty(cookies) && isCookieUnexpired

        if(!isValid) {
            listener.onInvalidCookie()
        }

        return isValid
    }

    private fun requestOrderSearch() {
        if(!checkLogin()) return
        val cookies = App.prefs.cookies
        val nowDate = SimpleDateFormat(ServiceConstants.DATE_FORMAT, Locale.KOREAN).format(Date())
        val today = SimpleDateFormat(ServiceConstants.DATE_FORMAT, Locale.KOREAN).format(Date())
        // The range bound is midnight in Asia/Seoul formatted in UTC, so 00:00 Seoul is written as
        // 15:00 of the previous day with +0000, wrapped in literal quotes.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Seoul"))
        calendar.apply {
            set(Calendar.MILLISECOND, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.HOUR_OF_DAY, 0)
        }
        val standardDate: Date = calendar.time
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
        format.timeZone = TimeZone.getTimeZone("UTC")
        val fromDate = "\"${format.format(standardDate)}\""
        val toDate = "\"${format.format(standardDate)}\""

        val searchRequest = BaeminOrderSearchRequest()
        searchRequest.apply {
            this.cookies = cookies
            startDate = nowDate
            endDate = today
            __ts = Date().time.toString()
            sort = "ORDER_DATETIME"
            shopNumbers = ""
            adInventoryKey = ""
            purchaseType = ""
            orderStatus = ACCEPTED
            from = fromDate
            to = toDate
            // The offset is read when the request is built; checkOrderContents changes it only
            // after a page's response is processed.
            offset = this@BaeminManager.offset.toString()
            // This page size must match the step of 10 used in checkOrderContents.
            limit = "10"
            token = ""
            shopOwnerNumber = App.prefs.baeminShopOwnerNumber
        }

        // The call is asynchronous, so orderSearchDelay schedules its next run without waiting for
        // this response.
        baeminRepository.search(searchRequest)
            .enqueue(object : Callback<BaeminOrderDataDto> {
                override fun onResponse(
                    call: Call<BaeminOrderDataDto>,
                    response: Response<BaeminOrderDataDto>
                ) {

                    if(response.isSuccessful) {
                        // Only consecutive failures count towards the limit
                        orderSearchFailedCount = 0
                        // A successful response with no body ends here after the failure count has
                        // been cleared, with no paging change.
                        val data = response.body() ?: return
                        responseBaeminOrderSearch(data)
                    } else {
                        // Non-2xx responses and transport failures each add one failure.
                        orderSearchFailed()
                    }
                }

                override fun onFailure(call: Call<BaeminOrderDataDto>, t: Throwable) {
                    orderSearchFailed()
                }
            })
    }

    interface BaeminManagerListener {
        fun onCheckClientLogin(): Boolean
        fun onInvalidCookie()
        fun onCreateBaeminOrder(form: OrderCreateRequest.Form)
        fun onParsingError(type: MainActivity.ParsingWarnType)
    }

    private fun orderSearchFailed() {
        Toast.makeText(context, context.getString(R.string.error_order_search), Toast.LENGTH_SHORT).show()
        // This count is reset by a successful search and by reset(). Reaching 3 stops polling.
        orderSearchFailedCount += 1
    }

    /**
     * Runs on an IO coroutine and handles contents in order, so each detail fetch follows the
     * previous one after a 2 to 5 second pause.
     */
    private fun orderDetails(contents: List<BaeminOrderContentDto>, isReset: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            for(content in contents) {
                val orderSheetNo = content.order?.orderNumber ?: continue    // 주문 시트번호를 추출
                val parsingKind = DomainType.PARSING_KIND_BAEMIN   // 배민 주문
                val order = db.orderDao().findByParsingKindAndAppSaleNo(parsingKind, orderSheetNo)
                // Only orders with no stored entity, or one whose parsingYn is false, are handled;
                // parsed orders are skipped.
                if(order == null || !order.parsingYn) {
                    // 파싱되지 않은 기존 데이터가 있으면 상세 요청 없이 재사용
                    if(order != null && !order.parsingYn && order.data.isNotEmpty()) {
                        val data = order.data
                        createBaeminOrder(content, data)

                    } else {
                        // 요청마다 Delay...
                        val delayTime = randomOrderDetailMillis()
                        delay(delayTime)

                        requestBaeminOrderDetail(content, orderSheetNo)
                    }
                } else {
                    continue
                }
            }

            // After the last page no follow-up is scheduled and the main loop's next run starts
            // from offset 0; otherwise one non-looping paging run follows in 3 to 5 seconds.
            if(!isReset) {
                orderSearchDelay(randomOrderSearchPagingMillis(), false)
            }
        }

    }

    /**
     * Keeps every order not yet stored, and a stored order only if its order time is within the
     * last two hours.
     */
    private fun checkOrderContents(contents: List<BaeminOrderContentDto>, totalSize: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            val nextOrderContents = mutableListOf<BaeminOrderContentDto>()
            for(content in contents) {

                val orderSheetNo = content.order?.orderNumber ?: continue    // 주문 시트번호를 추출
                val parsingKind = DomainType.PARSING_KIND_BAEMIN   // 배민 주문
                val order = db.orderDao().findByParsingKindAndAppSaleNo(parsingKind, orderSheetNo)

                // 오더 없는 경우, 새로운 주문 추가
                if(order == null) {
                    nextOrderContents.add(content)
                } else {
                    // 주문 날짜
                    val orderDatetime = FormatUtils.string2date(content.order?.orderDatetime, ServiceConstants.DATETIME_FORMAT)
                    val nowTime = DateUtils.currentDate().time
                    // 주문 날짜를 읽지 못하면 현재 시간으로 처리
                    val orderTime = orderDatetime?.time ?: nowTime
                    // 2시간 이내의 주문만 다시 처리 ( 7200000 ms == TWO_HOUR)
                    val compareTime = nowTime - CHECK_ORDER_MAX_PERIOD
                    // An order at 10:00 checked at 11:30 gives compareTime 09:30 and countTime of
                    // 30 minutes, so it is kept; at 12:30 countTime is negative and it is dropped.
                    // An unparsable time counts as now and is kept.
                    val countTime = orderTime - compareTime

                    if(countTime > 0) {
                        nextOrderContents.add(content)
                    }
                }
            }

            // 페이징 관련 설정
            val isReset = totalSize <= (offset + 10)
            offset = if(isReset) 0 else offset + 10

            // 주문 상세정보 요청
            orderDetails(nextOrderContents, isReset)
        }
    }


    /**
     * Called from the orderDetails coroutine; the request blocks that IO thread.
     */
    private fun requestBaeminOrderDetail(content: BaeminOrderContentDto, orderId: String) {
        // 이미 주문이 존재 할 경우 - 기존의 정상적으로 파싱된 주문은 무시
        val parsingKind = DomainType.PARSING_KIND_BAEMIN
        val order = db.orderDao().findByParsingKindAndAppSaleNo(parsingKind, orderId)
        // The database is checked again because the order may have been parsed since orderDetails
        // looked it up.
        if(order != null && order.parsingYn) return
        val url = "https://self.baemin.com/v1/orders/$orderId?__ts=${Date().time}"
        val cookies = App.prefs.cookies
        if(cookies.isNullOrEmpty()) return
        Log.d("orderDetail request", url)
        try {
            val originalData =
                Jsoup.connect(url)
                    .timeout(ServiceConstants.BAEMIN_TIME_OUT)
                    .method(Connection.Method.GET)
                    .header("accept", "application/json, text/plain, */*")
                    .header("accept-encoding", "gzip, deflate, br")
                    .header("accept-language", "ko-KR,ko;q=0.9,en-US;q=0.8,en;q=0.7")
                    .header("cookie", cookies)
                    .header("referer", ServiceConstants.BAEMIN_ORDER_URL)
                    .header("sec-fetch-dest", "empty")
                    .header("sec-fetch-mode", "cors")
                    .header("sec-fetch-site", "same-origin")
                    .userAgent("Mozilla/5.0")
                    .ignoreContentType(true)
                    .execute()
                    .body()

            Log.d("orderDetail response", "url: ${url}, orderNo: ${orderId}, originalData: ${originalData}")

            responseBaeminOrderDetail(content, originalData, orderId)

        } catch (e: Exception) {
            // A failed request stores nothing, so a later search picks the order up again while it
            // is unstored or within two hours.
            e.printStackTrace()
        }
    }

    private fun responseBaeminOrderSearch(data: BaeminOrderDataDto) {
        val totalSize = data.totalSize

        // A zero total leaves the offset unchanged and schedules no paging.
        if(totalSize == 0) {
            return
        }

        val contents = data.contents ?: mutableListOf()
        checkOrderContents(contents, totalSize)
    }

    private fun responseBaeminOrderDetail(content: BaeminOrderContentDto, originalData: String, orderId: String) {
        // The raw detail body is saved with parsingYn false before the form is sent. orderDetails
        // reuses this data without refetching while parsingYn stays false.
        val entity = OrderEntity(
            appSaleNo = orderId,
            data = originalData,
            appCode = AppCode.BDMM,
            parsingKind = DomainType.PARSING_KIND_BAEMIN,
            parsingYn = false
        )
        db.orderDao().insert(entity)
        createBaeminOrder(content, originalData)
    }

    private fun createBaeminOrder(content: BaeminOrderContentDto, detailData: String) {
        // The listed content is serialized to JSON and paired with the detail body, and that
        // wrapper's JSON becomes the form's originalData.
        val contentJsonString = ServiceUtils.gson.toJson(content)
        val originalData = OrderCreateRequest.OriginalData(contentJsonString, detailData)
        val shopNo = App.prefs.shopNo
        val orderCreateForm = OrderCreateRequest.Form()
        orderCreateForm.apply {
            appCode = AppCode.BDMM
            this.originalData = originalData.json
            this.shopNo = shopNo
        }

        listener.onCreateBaeminOrder(orderCreateForm)
        // Refreshing lastOrderDt keeps checkOrderWaitPassTime from ending the loop.
        lastOrderDt = DateUtils.currentDate()
    }

    /**
     * With isLoop true each pass reschedules itself, forming the main loop; with isLoop false it
     * runs one paging step.
     */
    private fun orderSearchDelay(delayMillis: Long, isLoop: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            delay(delayMillis)
            if(ServiceConstants.IS_DEBUG) {
                Log.e("orderSearchDelay", "delayMillis: ${delayMillis}")
            }

            if(!isStopTimer) {

                val isMaxFailed = (orderSearchFailedCount >= ORDER_SEARCH_FAILED_MAX_COUNT)
                val isWaitPassTime = checkOrderWaitPassTime()

                // 주문 유예 시간 초과 또는 주문 조회 실패 횟수 초과인 경우
                // 유예시간 무시를 위해서는 Order Wait Period 을 제거하면 됨
                if(isMaxFailed || isWaitPassTime) {
                    // When both limits are reached, the wait-time warning takes precedence.
                    val warnType = if(isWaitPassTime) {
                        MainActivity.ParsingWarnType.OrderWaitPassTime
                    } else if(isMaxFailed) {
                        // 주문 처리 시 연속적인 에러 요청이 발생 되는 경우
                        MainActivity.ParsingWarnType.OrderParsingError
                    } else {
                        MainActivity.ParsingWarnType.OrderParsingError
                    }
                    listener.onParsingError(warnType)
                    // Returning skips rescheduling, so polling stays stopped until restart or
                    // start runs again.
                    return@launch
                }

                if(!checkParsingRejectTime()) {
                    requestOrderSearch()
                } else {
                    // During the reject window the loop keeps running and warns on every pass.
                    listener.onParsingError(MainActivity.ParsingWarnType.OrderParsingNotTime)
                }

                if(isLoop && !isDestroy) {
                    orderSearchDelay(randomOrderSearchMillis(), true)
                }
            }
        }
    }

    // 주문 수집을 1분간 중지 후, 다시 재가동하는 부분
    fun restart() {
        if(!checkLogin()) return

        // 재설정 (Reset...)
        CoroutineScope(Dispatchers.IO).launch {
            // Clearing failures and lastOrderDt first lets the immediate search and the new loop
            // pass the limit checks.
            reset()

            requestOrderSearch()
            // Pending runs of the old loop now exit without rescheduling, so after the pause only
            // the loop started below remains.
            isStopTimer = true
            delay(stopOrderSearchMillis())
            isStopTimer = false
            orderSearchDelay(0, true)
        }
    }

    private fun reset() {
        orderSearchFailedCount = 0
        lastOrderDt = DateUtils.currentDate()
        offset = 0
    }

    // 페이징하는 시간: 3 ~ 5 초
    private fun randomOrderSearchPagingMillis(): Long {
        return (3000..5000).random().toLong()
    }

    // 주문 상세 요청 간격: 2 ~ 5 초
    private fun randomOrderDetailMillis(): Long {
        return (2000..5000).random().toLong()
    }

    /*
    주문 조회 후 31 ~ 59 초 내외 랜덤 실행
     */
    private fun randomOrderSearchMillis(): Long {
        // Bounds in milliseconds: 31,000 to 59,000 inclusive.
        return ((31 * 1000)..(stopOrderSearchMillis() - 1 * 1000)).random()
    }

    // 주문 서칭 중지 시간: 1분
    private fun stopOrderSearchMillis(): Long {
        return 60 * 1000L
    }

    companion object {
        /**
         * Int milliseconds: 86,400,000 here, 14,400,000 for the order wait period and 7,200,000
         * for the recheck window.
         */
        private const val COOKIES_VALID_TIME = 24 * 60 * 60 * 1000 // 24시간
        private const val ORDER_WAIT_MAX_PERIOD = 4 * 60 * 60 * 1000
        private const val ORDER_SEARCH_FAILED_MAX_COUNT = 3
        private const val CHECK_ORDER_MAX_PERIOD = 2 * 60 * 60 * 1000
        private const val END_PARSING_REJECT_TIME = "08:00:00"   // 주문 파싱 거부시간
        private const val START_PARSING_REJECT_TIME = "02:00:00"
        private const val ACCEPTED = "ACCEPTED"
    }
}
