/*
 * Holds an ad campaign's id and key, both nullable as received.
 */
package com.kr.donghwa.order_parsing_src.data.remote.api.baemin.model

data class BaeminOrderAdCampaign(
    val id: String?,
    val key: String?
)
