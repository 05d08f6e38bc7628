/*
 * Fills one order row from an OrderDto. It sets the background by delivery status, then the shop
 * name, shop kind label and app label, the address, the memo, the payment names, the price and the
 * request time. Labels come from DomainName, and the address, price and date formatting come from
 * CodeUtils and FormatUtils.
 */
package com.kr.donghwa.order_parsing_src.holder

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import com.kr.donghwa.order_parsing_src.AppType
import com.kr.donghwa.order_parsing_src.R
import com.kr.donghwa.order_parsing_src.ServiceConstants
import com.kr.donghwa.order_parsing_src.base.BaseRecyclerViewHolder
import com.kr.donghwa.order_parsing_src.common.utils.CodeUtils
import com.kr.donghwa.order_parsing_src.common.utils.FormatUtils
import com.kr.donghwa.order_parsing_src.databinding.ItemOrderBinding
import com.kr.donghwa.order_parsing_src.domain.DomainName
import com.kr.donghwa.order_parsing_src.model.OrderDto

class OrderRecyclerViewHolder(
    view: View,
    private val context: Context
) : BaseRecyclerViewHolder<OrderDto, ItemOrderBinding>(view) {

    /**
     * Every view and color is set on each call, so a recycled row never keeps the previous order's
     * values.
     */
    override fun bind(data: OrderDto, position: Int) {
        binding.layoutContent.setBackgroundColor(
            when (data.getDeliveryStatus()) {
                // Only status D gets the gray background, and any other status gets white.
                AppType.DeliveryStatus.D -> Color.parseColor("#eeeeee")
                else -> Color.parseColor("#ffffff")
            }
        )
        binding.textAppShopName.text = data.getAppShopName()
        val shopKindCodeName = DomainName.shopKindCode(data.getShopKindCode())
        binding.textShopKindCode.text = shopKindCodeName
        // This match only holds when shop kind code is T. D and unknown codes fall back to the
        // theme's text color.
        if (shopKindCodeName == "포장") {
            binding.textShopKindCode.setTextColor(Color.RED)
        } else {
            binding.textShopKindCode.setTextColor(ContextCompat.getColor(context, R.color.text))
        }
        // An unlisted or null app code leaves this empty.
        binding.textAppCode.text = DomainName.appCode(data.getAppCode(), context)
        binding.textAddress.text = CodeUtils.getFullAddress(
            data.getDeliveryAddress(),
            data.getDeliveryAddressBunji(),
            data.getDeliveryAddressDetail(),
            data.getDeliveryAddressStreet(),
            data.getDeliveryAddressBuilding()
        )
        binding.textCustomerMemo.text = data.getCustomerMemo()
        // Gives comma-joined payment names, or an empty text when there are none.
        binding.textRequestPayment.text =
            DomainName.paymentCodes(data.getRequestPaymentCodes(), context)
        binding.textAmount.text = CodeUtils.price(data.getAmount())
        binding.textRequestDt.text =
            FormatUtils.date2string(data.getRequestDt(), ServiceConstants.DATETIME_FORMAT)
    }
}
