package com.kr.donghwa.order_parsing_src

class AppType {

    /**
     * Entries are single letters, so name() returns "A" or "D"; renaming an entry changes that
     * value.
     */
    enum class DeliveryStatus {
        A, //Accepted, 배달접수
        D, //DeliveryComplete, 배달완료
    }
}
