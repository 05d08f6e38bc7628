/*
 * Represents one delivery order, with shop, address, payment and item fields filled by parsing,
 * plus the raw order text and its parse state. parsingUpdate carries the id, raw text and date
 * over from an earlier stored copy of the order, marks this copy as parsed, and then writes it
 * through the database's order DAO.
 */
package com.kr.donghwa.order_parsing_src.data.local.db.entity

import com.kr.donghwa.order_parsing_src.AppType
import com.kr.donghwa.order_parsing_src.data.local.db.AppDatabase
import com.kr.donghwa.order_parsing_src.domain.DomainType
import com.kr.donghwa.order_parsing_src.model.ItemDto
import java.util.Date

/**
 * Only data, appCode and parsingKind lack defaults, so every construction must supply them.
 */
data class OrderEntity(
    var id:Int?=null,
    val no:Int?=null,
    val deliveryNo:Int?=null,
    val shopNo:Int?=null,
    val appShopCode:String?=null,
    val appShopName:String?=null,
    val appShopTelNo:String?=null,
    var appSaleNo:String?=null,
    val saleNo:String?=null,
    val requestDt:Date?=null,
    val deliveryRequestDt:Date?=null,

    val deliveryTelNo:String?=null,
    val deliveryAnsimTelNo:String?=null,

    val deliveryAddress:String?=null,
    val deliveryAddressBunji:String?=null,
    val deliveryAddressDetail:String?=null,
    val deliveryAddressStreet:String?=null,
    val deliveryAddressBuilding:String?=null,

    val deliveryJibunFullAddress:String?=null,
    val deliveryRoadFullAddress:String?=null,

    val originalJibunAddress:String?=null,
    val originalRoadAddress:String?=null,


    val deliveryLng:Double?=null,
    val deliveryLat:Double?=null,

    val amount:Double?=null,
    val orderAmount:Double?=null,
    val discountAmount:Double?=null,
    val payAmount:Double?=null,
    val deliveryTip:Double?=null,
    val shopMemo:String?=null,
    val customerMemo:String?=null,
    val requestPaymentCodes: Set<DomainType.PaymentCode> = hashSetOf(),
    val items: List<ItemDto> = emptyList(),

    var date: Date = Date(),
    var data:String,
    var appCode:String,
    var parsingKind:String,
    var parsingYn:Boolean = false,
    var parsingDt:Date?=null,
    var deliveryStatus:AppType.DeliveryStatus?=null
){
    /**
     * Must be called on the freshly parsed entity; the earlier record, when given, supplies only
     * its id, data and date.
     */
    fun parsingUpdate(beforeOrderEntity:OrderEntity?,parsingKind:String,db:AppDatabase){
        val dataId:Int?=beforeOrderEntity?.id
        val dataStr= beforeOrderEntity?.data?: ""
        // Keeps the earlier record's date; with no earlier record, the current time is used.
        val date=beforeOrderEntity?.date?: Date()

        this.parsingYn=true
        this.data=dataStr
        this.parsingKind=parsingKind
        this.date=date
        this.parsingDt= Date()

        // With no earlier record, or one whose id is null, a new row is inserted. Otherwise this
        // entity takes that id, say 7, and updates row 7 in place.
        if(dataId==null){
            db.orderDao().insert(this)
        }else{
            this.id=dataId
            db.orderDao().update(this)
        }
    }
}
