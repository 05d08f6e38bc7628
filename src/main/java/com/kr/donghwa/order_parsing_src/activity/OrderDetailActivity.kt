/*
 * Shows one order received as a serialized OrderDto in the launching intent and lets the user
 * relay it to the client app. onCreate hands off to beforeInit, which reads the extra and closes
 * the screen with a toast if it is missing; otherwise it stores the order and fills the views,
 * formatting prices with CodeUtils, the phone number with PhoneUtils and payment codes with
 * DomainName. onClick then reuses the stored order to build a package-targeted broadcast that
 * carries it as JSON.
 */
package com.kr.donghwa.order_parsing_src.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.kr.donghwa.order_parsing_src.R
import com.kr.donghwa.order_parsing_src.ServiceConstants
import com.kr.donghwa.order_parsing_src.base.BaseActivity
import com.kr.donghwa.order_parsing_src.common.utils.CodeUtils
import com.kr.donghwa.order_parsing_src.common.utils.PhoneUtils
import com.kr.donghwa.order_parsing_src.data.remote.api.ServiceUtils
import com.kr.donghwa.order_parsing_src.databinding.ActivityOrderDetailBinding
import com.kr.donghwa.order_parsing_src.domain.DomainName
import com.kr.donghwa.order_parsing_src.model.OrderDto
import com.kr.donghwa.order_parsing_src.service.receiver.ClientReceiver
import com.kr.donghwa.order_parsing_src.viewmodel.OrderDetailViewModel

class OrderDetailActivity: BaseActivity<ActivityOrderDetailBinding, OrderDetailViewModel>(R.layout.activity_order_detail), View.OnClickListener {

    companion object {
        const val EXTRA_ORDER = "EXTRA_ORDER"
    }

    /**
     * Set only in beforeInit; onClick reads it, which works because the click listener is attached
     * only after this is assigned.
     */
    private lateinit var order: OrderDto

    /**
     * Each access builds a new provider, but get returns the instance held in this activity's
     * ViewModelStore, so callers see the same view model.
     */
    override val viewModel: OrderDetailViewModel get() = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(application)).get(OrderDetailViewModel::class.java)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        beforeInit()
    }

    private fun beforeInit() {
        // Safe cast: an absent extra or an object of another type both yield null.
        val order = intent.getSerializableExtra(EXTRA_ORDER) as? OrderDto
        if (order == null) {
            Toast.makeText(this, getString(R.string.not_found_order), Toast.LENGTH_SHORT).show()
            // The return after finish stops the bindings and listener from being set up for a
            // screen that is closing.
            finish()
            return
        }

        this.order = order

        // Prefers the ansim number and falls back to the plain delivery number when it is null or
        // empty.
        val telNo = if (order.getDeliveryAnsimTelNo().isNullOrEmpty()) order.getDeliveryTelNo() else order.getDeliveryAnsimTelNo()

        // Registered only after order is set, so onClick cannot run on an uninitialized order.
        binding.buttonRegister.setOnClickListener(this)


        binding.textAppShopName.text = order.getAppShopName()
        binding.textAddress.text = CodeUtils.getFullAddress(order.getDeliveryAddress(), order.getDeliveryAddressBunji(), order.getDeliveryAddressDetail(), order.getDeliveryAddressStreet(), order.getDeliveryAddressBuilding())
        binding.textOriginalJibunAddress.text = order.getOriginalJibunAddress()
        binding.textOriginalRoadAddress.text = order.getOriginalRoadAddress()
        binding.textTelNo.text = PhoneUtils.number2phone(telNo)

        binding.textAmount.text = CodeUtils.price(order.getAmount())
        binding.textOrderAmount.text = CodeUtils.price(order.getOrderAmount())
        binding.textDiscountAmount.text = CodeUtils.price(order.getDiscountAmount())
        binding.textPayAmount.text = CodeUtils.price(order.getPayAmount())
        binding.textDeliveryTip.text = CodeUtils.price(order.getDeliveryTip())

        binding.textRequestPaymentCodes.text = DomainName.paymentCodes(order.getRequestPaymentCodes(), this)

        binding.textShopMemo.text = order.getShopMemo()
        binding.textCustomerMemo.text = order.getCustomerMemo()

    }


    override fun onClick(v: View?) {
        when(v) {
            binding.buttonRegister -> {
                val newIntent = Intent(ClientReceiver.ACTION_RELAY_SHOP_ORDER)
                // Limiting the broadcast to this package keeps other apps from receiving the order
                // JSON.
                newIntent.setPackage(ServiceConstants.CLIENT_APP_PACKAGE)
                newIntent.putExtra(ClientReceiver.EXTRA_RELAY_ORDER, ServiceUtils.gson.toJson(order))
                sendBroadcast(newIntent)
            }
        }
    }
}
