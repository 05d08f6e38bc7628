/*
 * Holds the order detail screen's views: text views for the shop name, addresses, phone number,
 * amounts, payment codes and the two memos, plus a register button. All are looked up by id from
 * the inflated root in the constructor and kept in public final fields, so code that fills the
 * screen sets their text directly. A view id absent from the layout leaves its field null, because
 * findViewById returns null instead of throwing.
 */
package com.kr.donghwa.order_parsing_src.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.kr.donghwa.order_parsing_src.R;

/**
 * Binding for layout/activity_order_detail.xml, written in place of the data binding compiler's output (no such
 * compiler runs in this build); DataBinderMapperImpl creates it.
 */
public class ActivityOrderDetailBinding extends StaticViewDataBinding {
  public final TextView textAppShopName;
  public final TextView textAddress;
  public final TextView textOriginalJibunAddress;
  public final TextView textOriginalRoadAddress;
  public final TextView textTelNo;
  public final TextView textAmount;
  public final TextView textOrderAmount;
  public final TextView textDiscountAmount;
  public final TextView textPayAmount;
  public final TextView textDeliveryTip;
  public final TextView textRequestPaymentCodes;
  public final TextView textShopMemo;
  public final TextView textCustomerMemo;
  public final Button buttonRegister;

  /**
   * The superclass constructor tags the root before the lookups. Each lookup searches the whole
   * tree under root, so if an id appeared twice the first match in the tree would be kept.
   */
  public ActivityOrderDetailBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    this.textAppShopName = root.findViewById(R.id.text_app_shop_name);
    this.textAddress = root.findViewById(R.id.text_address);
    this.textOriginalJibunAddress = root.findViewById(R.id.text_original_jibun_address);
    this.textOriginalRoadAddress = root.findViewById(R.id.text_original_road_address);
    this.textTelNo = root.findViewById(R.id.text_tel_no);
    this.textAmount = root.findViewById(R.id.text_amount);
    this.textOrderAmount = root.findViewById(R.id.text_order_amount);
    this.textDiscountAmount = root.findViewById(R.id.text_discount_amount);
    this.textPayAmount = root.findViewById(R.id.text_pay_amount);
    this.textDeliveryTip = root.findViewById(R.id.text_delivery_tip);
    this.textRequestPaymentCodes = root.findViewById(R.id.text_request_payment_codes);
    this.textShopMemo = root.findViewById(R.id.text_shop_memo);
    this.textCustomerMemo = root.findViewById(R.id.text_customer_memo);
    this.buttonRegister = root.findViewById(R.id.button_register);
  }
}
