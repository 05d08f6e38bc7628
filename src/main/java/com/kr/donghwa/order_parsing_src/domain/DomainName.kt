/*
 * Turns domain codes into display text. Payment codes and app codes become labels from string
 * resources, and shop kind codes become fixed Korean labels. paymentCodes builds on paymentCode to
 * produce a single comma-joined string.
 */
package com.kr.donghwa.order_parsing_src.domain

import android.content.Context
import com.kr.donghwa.order_parsing_src.R

object DomainName {

    internal fun paymentCode(paymentCode: DomainType.PaymentCode, context: Context): String {
        // The when covers every enum value with no else, so a new PaymentCode value will not
        // compile until it gets a branch here.
        return when (paymentCode) {
            DomainType.PaymentCode.A -> context.getString(R.string.payment_code_a_name)
            DomainType.PaymentCode.C -> context.getString(R.string.payment_code_c_name)
            DomainType.PaymentCode.T -> context.getString(R.string.payment_code_t_name)
            DomainType.PaymentCode.N -> context.getString(R.string.payment_code_n_name)
        }
    }

    fun paymentCodes(paymentCodes: Collection<DomainType.PaymentCode>, context: Context): String {
        val builder = StringBuilder()
        paymentCodes.forEachIndexed { index, paymentCode ->
            builder.append(paymentCode(paymentCode, context))
            // The comma goes only between items: [A, T] gives the A name, a comma, then the T
            // name, and an empty collection gives "".
            if (index < paymentCodes.size - 1) {
                builder.append(",")
            }
        }
        return builder.toString()
    }

    fun appCode(appCode: String?, context: Context): String {
        // Several codes share one label, for example YGYM, YGYP, YGYM_S and YGYP_F. N gets the
        // unknown label, while null or an unlisted code gives "".
        return when (appCode) {
            AppCode.BDMM -> context.getString(R.string.app_code_baemin)
            AppCode.YGYM -> context.getString(R.string.app_code_yogiyo)
            AppCode.YGYP -> context.getString(R.string.app_code_yogiyo)
            AppCode.BDMP -> context.getString(R.string.app_code_baemin)
            AppCode.CPGP -> context.getString(R.string.app_code_coupang_eats)
            AppCode.YGYM_S -> context.getString(R.string.app_code_yogiyo)
            AppCode.YGYP_F -> context.getString(R.string.app_code_yogiyo)
            AppCode.N -> context.getString(R.string.app_code_unknown)
            AppCode.BDMP_F -> context.getString(R.string.app_code_baemin)
            else -> ""
        }
    }

    fun shopKindCode(shopKindCode: String?): String {
        // OrderRecyclerViewHolder compares this result to "포장" to pick a text color, so changing
        // this label changes that check; null or other codes give "".
        return when (shopKindCode) {
            DomainType.SHOP_KIND_CODE_T -> "포장"
            DomainType.SHOP_KIND_CODE_D -> "배달"
            else -> ""
        }
    }
}
