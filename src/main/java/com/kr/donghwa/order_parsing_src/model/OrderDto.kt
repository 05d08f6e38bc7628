/*
 * Carries one order's shop, sale, delivery-address, amount, payment-code and status data as a
 * read-only bean. Every field is private and is exposed only through a get-prefixed method, and
 * nothing in the class assigns a field after initialization. Fields therefore keep their initial
 * values (0, null or an empty collection) unless Java serialization restores them, since it reads
 * and writes private fields directly. Items nest ItemDto, which nests OptionDto, so the whole
 * graph can serialize only because both of those also implement Serializable.
 */
package com.kr.donghwa.order_parsing_src.model

import com.kr.donghwa.order_parsing_src.AppType
import com.kr.donghwa.order_parsing_src.domain.DomainType
import java.io.Serializable
import java.util.Date

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure. Adding,
 * removing or retyping a field changes that value, and previously serialized instances then fail
 * to deserialize.
 */
open class OrderDto : Serializable {

    /**
     * This is a non-null Int that defaults to 0, unlike the other numeric fields, so an unset
     * number cannot be told apart from a real 0.
     */
    private var no: Int = 0
    private var deliveryNo: Int? = null
    private var shopNo: Int? = null
    private var appShopCode: String? = null
    private var appShopName: String? = null
    private var appShopTelNo: String? = null
    private var appSaleNo: String? = null
    private var saleNo: String? = null
    private var appCode: String? = null
    private var requestDt: Date? = null
    private var deliveryRequestDt: Date? = null
    private var deliveryTelNo: String? = null
    private var deliveryAnsimTelNo: String? = null
    private var deliveryAddress: String? = null
    private var deliveryAddressBunji: String? = null
    private var deliveryAddressDetail: String? = null
    private var deliveryAddressStreet: String? = null
    private var deliveryAddressBuilding: String? = null
    private var deliveryJibunFullAddress: String? = null
    private var deliveryRoadFullAddress: String? = null
    private var originalJibunAddress: String? = null
    private var originalRoadAddress: String? = null
    /**
     * The coordinates are separate nullable values, so one can be present without the other; check
     * both before treating them as a position.
     */
    private var deliveryLng: Double? = null
    private var deliveryLat: Double? = null
    private var amount: Double? = null
    private var orderAmount: Double? = null
    private var discountAmount: Double? = null
    private var payAmount: Double? = null
    private var deliveryTip: Double? = null
    private var shopMemo: String? = null
    private var customerMemo: String? = null
    /**
     * Because this is a hash set, each payment code appears at most once and iteration order is
     * not guaranteed. PaymentCode values must be serializable for an order to serialize.
     */
    private val requestPaymentCodes = hashSetOf<DomainType.PaymentCode>()
    private val items = listOf<ItemDto>()
    private var shopKindCode: String? = null
    private var deliveryStatus: AppType.DeliveryStatus? = null

    fun getNo(): Int {
        return no
    }

    fun getDeliveryNo(): Int? {
        return deliveryNo
    }

    fun getShopNo(): Int? {
        return shopNo
    }

    fun getAppShopCode(): String? {
        return appShopCode
    }

    fun getAppShopName(): String? {
        return appShopName
    }

    fun getAppShopTelNo(): String? {
        return appShopTelNo
    }

    fun getAppSaleNo(): String? {
        return appSaleNo
    }

    fun getSaleNo(): String? {
        return saleNo
    }

    fun getAppCode(): String? {
        return appCode
    }

    fun getRequestDt(): Date? {
        return requestDt
    }

    fun getDeliveryRequestDt(): Date? {
        return deliveryRequestDt
    }

    fun getDeliveryTelNo(): String? {
        return deliveryTelNo
    }

    fun getDeliveryAnsimTelNo(): String? {
        return deliveryAnsimTelNo
    }

    fun getDeliveryAddress(): String? {
        return deliveryAddress
    }

    fun getDeliveryAddressBunji(): String? {
        return deliveryAddressBunji
    }

    fun getDeliveryAddressDetail(): String? {
        return deliveryAddressDetail
    }

    fun getDeliveryAddressStreet(): String? {
        return deliveryAddressStreet
    }

    fun getDeliveryAddressBuilding(): String? {
        return deliveryAddressBuilding
    }

    fun getDeliveryJibunFullAddress(): String? {
        return deliveryJibunFullAddress
    }

    fun getDeliveryRoadFullAddress(): String? {
        return deliveryRoadFullAddress
    }

    fun getOriginalJibunAddress(): String? {
        return originalJibunAddress
    }

    fun getOriginalRoadAddress(): String? {
        return originalRoadAddress
    }

    fun getDeliveryLng(): Double? {
        return deliveryLng
    }

    fun getDeliveryLat(): Double? {
        return deliveryLat
    }

    fun getAmount(): Double? {
        return amount
    }

    fun getOrderAmount(): Double? {
        return orderAmount
    }

    fun getDiscountAmount(): Double? {
        return discountAmount
    }

    fun getPayAmount(): Double? {
        return payAmount
    }

    fun getDeliveryTip(): Double? {
        return deliveryTip
    }

    fun getShopMemo(): String? {
        return shopMemo
    }

    fun getCustomerMemo(): String? {
        return customerMemo
    }

    /**
     * Returns the held set itself, typed as a read-only Set. Callers cannot add through this type,
     * but they see the same instance the order holds.
     */
    fun getRequestPaymentCodes(): Set<DomainType.PaymentCode> {
        return requestPaymentCodes
    }

    fun getItems(): List<ItemDto> {
        return items
    }

    fun getShopKindCode(): String? {
        return shopKindCode
    }

    /**
     * Returns null when no status is held. DeliveryStatus must be serializable for the order to
     * serialize.
     */
    fun getDeliveryStatus(): AppType.DeliveryStatus? {
        return deliveryStatus
    }
}
