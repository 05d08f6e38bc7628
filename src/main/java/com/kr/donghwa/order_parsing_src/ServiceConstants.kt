/*
 * Holds app-wide constants: server and partner base URLs, HTTP timeouts, the baemin web login,
 * check-auth and order URLs, SMS read periods and date formats. The build type decides one value
 * when the class loads: IS_DEBUG, taken from BuildConfig, chooses which client package name
 * CLIENT_APP_PACKAGE holds, and so which app the relay broadcasts reach.
 */
package com.kr.donghwa.order_parsing_src

class ServiceConstants {
    companion object {
        const val APP_NAME = "order-parsing"
        const val VERSION_NAME = "0.1.1"
        val IS_DEBUG = BuildConfig.DEBUG
        const val BUILD_TYPE = BuildConfig.BUILD_TYPE


        private const val DONGHWA_HTTPS_HOST_URL = "api.orderhub.example"
        private const val DONGHWA_HOST_URL = "api.orderhub.example"


        private const val DONGWHA_HTTPS_PORT = 33201


        /**
         * Debug builds target this .debug package and release builds the plain one, through
         * CLIENT_APP_PACKAGE below.
         */
        private const val CLIENT_APP_PACKAGE_TEST = "com.donghwasoft.delivery.app.shop.debug"
        private const val CLIENT_APP_PACKAGE_REAL = "com.donghwasoft.delivery.app.shop"

        /**클라이언트 앱의 패키지명*/
        val CLIENT_APP_PACKAGE = if (IS_DEBUG) CLIENT_APP_PACKAGE_TEST else CLIENT_APP_PACKAGE_REAL

        /**서버 제공 http.*/
        const val DONGHWA_HTTP_BASE_URL = "https://$DONGHWA_HTTPS_HOST_URL:$DONGWHA_HTTPS_PORT"

        const val  HTTP_CONNECT_TIMEOUT = 10L
        const val  HTTP_READ_TIMEOUT = 30L
        const val  HTTP_WRITE_TIMEOUT = 10L

        const val HTTP_URL = "https://partner-api.orderhub.example:20443/_partners/"



        //로그인시 필요
        const val BAEMIN_BASE_URL = "https://ceo.baemin.com/"
        /**
         * After login the page returns to the base URL itself.
         */
        const val BAEMIN_LOGIN_URL = "${BAEMIN_BASE_URL}web/login?returnUrl=${BAEMIN_BASE_URL}"
        /**
         * The encoded returnUrl decodes to the myshop page with the orderdesk fragment.
         */
        const val BAEMIN_LOGOUT_URL = "${BAEMIN_BASE_URL}web/login?returnUrl=https%3A%2F%2Fceo.baemin.com%2Fmyshop%23orderdesk"
        /**
         * Meant to be joined as START + memberId + END to form one check-auth URL.
         */
        const val BAEMIN_CHECK_AUTH_START = "${BAEMIN_BASE_URL}check-auth?memberId="
        const val BAEMIN_CHECK_AUTH_END ="&returnUrl=https%3A%2F%2Fceo.baemin.com%2F"


        /**
         * Same path as the login URL, without the returnUrl query.
         */
        const val BAEMIN_LOGIN_FAIL_URL = "${BAEMIN_BASE_URL}web/login"
        const val BAEMIN_TIME_OUT = 5_000 //네트워크상테 파싱시


        const val BAEMIN_SELF_SERVICE_URL = "https://self.baemin.com/"
        const val BAEMIN_ORDER_URL = "${BAEMIN_BASE_URL}self-service/orders/history"


        /**foreground service id*/
        const val FOREGROUND_SERVICE_ID = 1_001

        /**
         * 1_000 * 60 * 5 = 300_000; the Long literals make the whole product Long.
         */
        const val SMS_READ_BASE_PERIOD = 1_000*60L*5L//5분
        /**
         * 1_000 * 60 * 60 = 3_600_000.
         */
        const val SMS_READ_SEARCH_PERIOD = 1_000*60L*60L//1시간

        const val YOGIYO_SMS_CONTAIN_URL = "yogiyo.co.kr"

        const val TAG = "order-parsing"


        const val DATETIME_FORMAT = "yyyy-MM-dd HH:mm:ss"
        const val DATE_FORMAT= "yyyy-MM-dd"
        const val TIME_FORMAT = "HH:mm:ss"

    }
}
