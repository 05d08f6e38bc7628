/*
 * Holds the payment-code enum and string constants for shop kind, parsing kind and unlinked shop
 * type codes.
 */
package com.kr.donghwa.order_parsing_src.domain

class DomainType {

    enum class PaymentCode {
        A, C, T, N
    }

    companion object {
        const val SHOP_KIND_CODE_D = "D"
        const val SHOP_KIND_CODE_T = "T"
        const val PARSING_KIND_BAEMIN = "B"
        const val PARSING_KIND_MESSAGE = "M"
        const val UNLINKED_SHOP_TYPE_DHPD = "DHPD"
        const val UNLINKED_SHOP_TYPE_DHPP = "DHPP"
    }
}
