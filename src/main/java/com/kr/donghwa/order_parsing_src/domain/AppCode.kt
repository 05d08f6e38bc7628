/*
 * String constants for app codes, which DomainName.appCode turns into labels and the settings
 * dialog saves in preferences.
 */
package com.kr.donghwa.order_parsing_src.domain

class AppCode {

    companion object {
        const val BDMM = "BDMM"
        const val YGYM = "YGYM"
        const val YGYP = "YGYP"
        const val BDMP = "BDMP"
        const val CPGP = "CPGP"
        const val YGYM_S = "YGYM_S"
        const val YGYP_F = "YGYP_F"
        const val BDMP_F = "BDMP_F"
        const val N = "N"
    }
}
