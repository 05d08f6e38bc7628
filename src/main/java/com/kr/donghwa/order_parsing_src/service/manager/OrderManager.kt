/*
 * Keeps an in-memory map of recent orders keyed by order number, filled from the local order table
 * and updated when a delivery status changes or the server creates an order. Each change goes out
 * to the app as a local broadcast, carrying either the whole list or a single order. A relay
 * client instead gets a filtered JSON list over a system broadcast that requires a permission.
 * Database and network work runs in IO coroutines launched per call, so the map is read and
 * written from several threads. Building the manager starts a purge of stored orders older than
 * seven days, and a newly created order asks the listener to play a sound.
 */
package com.kr.donghwa.order_parsing_src.service.manager

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.kr.donghwa.order_parsing_src.AppType
import com.kr.donghwa.order_parsing_src.R
import com.kr.donghwa.order_parsing_src.common.utils.DateUtils
import com.kr.donghwa.order_parsing_src.data.local.db.AppDatabase
import com.kr.donghwa.order_parsing_src.data.local.db.entity.OrderEntity
import com.kr.donghwa.order_parsing_src.data.remote.api.ServiceUtils
import com.kr.donghwa.order_parsing_src.data.remote.api.request.OrderCreateRequest
import com.kr.donghwa.order_parsing_src.data.remote.api.response.OrderCreateResponse
import com.kr.donghwa.order_parsing_src.data.repository.OrderRepository
import com.kr.donghwa.order_parsing_src.domain.DomainName
import com.kr.donghwa.order_parsing_src.domain.DomainType
import com.kr.donghwa.order_parsing_src.model.OrderDto
import com.kr.donghwa.order_parsing_src.service.receiver.AppServiceReceiver
import com.kr.donghwa.order_parsing_src.service.receiver.ClientReceiver

import java.io.Serializable
import java.util.Date
import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@SuppressLint("StaticFieldLeak")
class OrderManager(private val context: Context, private val listener: OrderManagerListener) {

    companion object {
        /**
         * 3 × 60 × 60 × 1000 = 10,800,000 ms, which fits in an Int; subtracting it from the
         * current epoch milliseconds gives a Long cutoff.
         */
        private const val ORDER_SEARCH_PERIOD: Int = 3 * 60 * 60 * 1000     // 3시간
        /**
         * -604,800,000 ms; the L suffix makes the final multiplication produce a Long.
         */
        private const val ORDER_DELETE_PERIOD: Long = -7 * 24 * 60 * 60 * 1000L    // 7일
    }

    // DB
    private val db = AppDatabase.getDatabase(context)

    // 오더 맵
    private val ordersMap = ConcurrentHashMap<Int, OrderDto>()

    // 레포지토리
    private val orderRepository = OrderRepository()

    init {
        // The purge is launched without being awaited, so a getOrders call right after
        // construction may run before it finishes.
        CoroutineScope(Dispatchers.IO).launch {
            // 오래된 DB 값 삭제
            val deletePeriod = DateUtils.currentDate(ORDER_DELETE_PERIOD).time
            this@OrderManager.db.orderDao().deleteOrders(deletePeriod)
        }
    }

    /**
     * DB에서 최근 주문 조회
     *
     * @return job
     */
    fun getOrders(): Job {
        // Returns the launched Job so a caller can join it and then read a freshly loaded
        // ordersMap.
        return CoroutineScope(Dispatchers.IO).launch {
            val searchFromTime = Date().time - ORDER_SEARCH_PERIOD
            val orderList = this@OrderManager.db.orderDao().findByOrders(searchFromTime)

            // Clearing first means the map afterwards holds only what findByOrders returned for
            // the three-hour window.
            ordersMap.clear()
            orderList.forEach {
                val order = orderEntity2order(it)
                ordersMap[order.getNo()] = order
            }

            updateOrders()
        }
    }

    /**
     * 중계 어플에서 오더 리스트 요청 시
     */
    fun onShopRelayRequestOrderList() {
        CoroutineScope(Dispatchers.IO).launch {
            // Waits for the reload so the filter below sees the current database contents.
            getOrders().join()
            val orders = ordersMap.values
            val intent = Intent(ClientReceiver.ACTION_RELAY_SHOP_RESPONSE_ORDER_LIST)
            val searchFromTime = Date().time - ORDER_SEARCH_PERIOD
            // An order with no request date counts as time 0, so it never passes the cutoff and is
            // left out.
            val recentOrders = orders.filter { (it.getRequestDt()?.time ?: 0) > searchFromTime }
            intent.putExtra(ClientReceiver.EXTRA_RELAY_ORDERS, ServiceUtils.gson.toJson(recentOrders))
            // Unlike the other broadcasts, this one leaves the app process and reaches only
            // receivers that hold RELAY_PERMISSION.
            context.sendBroadcast(intent, ClientReceiver.RELAY_PERMISSION)
        }
    }

    /**
     * 주문 상태 변경
     *
     * @param no 오더 비지니스 키
     * @param status 주문 상태
     */
    fun changedDeliveryStatus(no: Int, status: AppType.DeliveryStatus) {
        CoroutineScope(Dispatchers.IO).launch {
            val orderEntity = db.orderDao().findByNo(no)
            // An unknown order number does nothing. Otherwise the database row is updated first,
            // then the map entry, then a single-order broadcast.
            orderEntity?.let {
                it.deliveryStatus = status
                db.orderDao().update(it)
                val order = orderEntity2order(it)
                updateOrder(order)
            }
        }
    }

    /**
     * 오더 생성(rest api)
     * 중계 요청 떳을 시 주문 생성
     * @param form
     */
    fun requestOrderCreate(form: OrderCreateRequest.Form, parsingKind : String) {
        // A shop number of zero or less returns before any request is built.
        if (form.shopNo <= 0) {

            return
        }

        form.shopType = DomainType.UNLINKED_SHOP_TYPE_DHPD
        val request = OrderCreateRequest(form)
        orderRepository.create(request).enqueue(object : Callback<OrderCreateResponse> {
            override fun onResponse(
                call: Call<OrderCreateResponse>,
                response: Response<OrderCreateResponse>
            ) {
                if (response.isSuccessful) {
                    response.body()?.body?.let {
                        // If the map already holds an order with this number, the non-local return
                        // leaves onResponse, so nothing is stored, broadcast or sounded. An
                        // unsuccessful response or an empty body also ends without action.
                        ordersMap.values.firstOrNull { iter ->
                            iter.getNo() == it.getNo()
                        }?.also {
                            return
                        }

                        val order = it
                        CoroutineScope(Dispatchers.IO).launch {
                            // Orders without an app code stop here, before the lookup, so they are
                            // neither stored nor sounded.
                            if (order.getAppCode().isNullOrEmpty()) {
                                return@launch
                            }
                            // Finds any stored row for the same parsing kind and app sale number.
                            // The result may be null, and it is passed unchanged to parsingUpdate.
                            val orderEntity = db.orderDao().findByParsingKindAndAppSaleNo(parsingKind, order.getAppSaleNo().toString())

                            // A Gson round trip copies the DTO into an entity by matching
                            // serialized field names.
                            val newOrderEntity = ServiceUtils.gson.fromJson(ServiceUtils.gson.toJson(order),OrderEntity::class.java)
                            newOrderEntity.parsingUpdate(orderEntity,parsingKind,db)

                            ordersMap[order.getNo()] = order

                            updateOrders()
                            listener.onRequestOrderSound(
                                SoundManager.SoundKind.Order,
                                context.getString(R.string.message_order_sound, DomainName.appCode(order.getAppCode(), context))
                            )
                        }
                        return
                    }
                }
            }

            override fun onFailure(call: Call<OrderCreateResponse>, t: Throwable) {
                t.printStackTrace()
            }
        })
    }


    /**
     * toList copies the values, so the broadcast carries a snapshot that later map changes cannot
     * alter.
     */
    private fun updateOrders() {
        val orderChangedOrderList = ordersMap.values.toList()
        val orderChangedIntent = Intent(AppServiceReceiver.ACTION_ORDERS_CHANGED)
        orderChangedIntent.putExtra(
            AppServiceReceiver.EXTRA_ORDERS_CHANGED_ORDER_LIST,
            orderChangedOrderList as Serializable
        )

        LocalBroadcastManager
            .getInstance(context)
            .sendBroadcast(orderChangedIntent)
    }

    /**
     * Stores the order before broadcasting it, so a receiver that reads the map sees the new
     * value.
     */
    private fun updateOrder(order: OrderDto) {
        ordersMap[order.getNo()] = order

        val orderChangedIntent = Intent(AppServiceReceiver.ACTION_ORDER_CHANGED)
        orderChangedIntent.putExtra(AppServiceReceiver.EXTRA_ORDER_CHANGED_ORDER, order)

        LocalBroadcastManager
            .getInstance(context)
            .sendBroadcast(orderChangedIntent)
    }

    /**
     * Fields are matched by their Gson names. Entity fields with no counterpart in OrderDto are
     * dropped, and DTO fields with no source keep their defaults.
     */
    private fun orderEntity2order(orderEntity: OrderEntity): OrderDto {
        return ServiceUtils.gson.fromJson(ServiceUtils.gson.toJson(orderEntity), OrderDto::class.java)
    }

    /**
     * Called from an IO coroutine, not from the main thread.
     */
    interface OrderManagerListener {
        fun onRequestOrderSound(soundKind: SoundManager.SoundKind, message: String)
    }
}
