/*
 * Holds the views of one order row: a content layout plus text views for shop name, kind code, app
 * code, address, customer memo, payment request, amount and request time. They are found once by
 * id when the binding is created, so refilling the row needs no further lookups.
 */
package com.kr.donghwa.order_parsing_src.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.kr.donghwa.order_parsing_src.R;

/**
 * Binding for layout/item_order.xml, written in place of the data binding compiler's output (no such
 * compiler runs in this build); DataBinderMapperImpl creates it.
 */
public class ItemOrderBinding extends StaticViewDataBinding {
  public final LinearLayout layoutContent;
  public final TextView textAppShopName;
  public final TextView textShopKindCode;
  public final TextView textAppCode;
  public final TextView textAddress;
  public final TextView textCustomerMemo;
  public final TextView textRequestPayment;
  public final TextView textAmount;
  public final TextView textRequestDt;

  /**
   * A missing id leaves its field null rather than throwing.
   */
  public ItemOrderBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    this.layoutContent = root.findViewById(R.id.layout_content);
    this.textAppShopName = root.findViewById(R.id.text_app_shop_name);
    this.textShopKindCode = root.findViewById(R.id.text_shop_kind_code);
    this.textAppCode = root.findViewById(R.id.text_app_code);
    this.textAddress = root.findViewById(R.id.text_address);
    this.textCustomerMemo = root.findViewById(R.id.text_customer_memo);
    this.textRequestPayment = root.findViewById(R.id.text_request_payment);
    this.textAmount = root.findViewById(R.id.text_amount);
    this.textRequestDt = root.findViewById(R.id.text_request_dt);
  }
}
