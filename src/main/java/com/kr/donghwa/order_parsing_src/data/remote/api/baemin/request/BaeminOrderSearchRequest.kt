package com.kr.donghwa.order_parsing_src.data.remote.api.baemin.request

/**
 * 배민 주문 조회 조건. BaeminManager fills it and BaeminRepository passes it to BaeminService.
 */
class BaeminOrderSearchRequest {
    var cookies: String? = null
    var __ts: String? = null
    var sort: String? = null
    var shopNumbers: String? = null
    var adInventoryKey: String? = null
    var purchaseType: String? = null
    var orderStatus: String? = null
    var startDate: String? = null
    var endDate: String? = null
    var from: String? = null
    var to: String? = null
    var offset: String? = null
    var limit: String? = null
    var token: String? = null
    var shopOwnerNumber: String? = null
}
