/*
 * Carries an ad campaign id and inventory key; either may be null.
 */
package com.kr.donghwa.order_parsing_src.data.remote.api.baemin.model

data class BaeminOrderAdCampaignDto(
    val adCampaignId: String?,
    val adInventoryKey: String?
)
