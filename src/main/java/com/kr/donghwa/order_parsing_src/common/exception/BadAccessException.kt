/*
 * Unchecked exception that carries a message, an optional cause and an optional resultCode; only
 * the third constructor sets resultCode, so it stays null otherwise.
 */
package com.kr.donghwa.order_parsing_src.common.exception

class BadAccessException : RuntimeException {

    var resultCode: String? = null

    constructor(errMessage: String?) : super(errMessage)

    constructor(errMessage: String?, throwable: Throwable) : super(errMessage, throwable)

    constructor(errMessage: String?, resultCode: String) : super(errMessage) {
        this.resultCode = resultCode
    }

}
