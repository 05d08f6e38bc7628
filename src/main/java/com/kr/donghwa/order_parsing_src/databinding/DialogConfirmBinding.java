package com.kr.donghwa.order_parsing_src.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.kr.donghwa.order_parsing_src.R;

/**
 * Binding for layout/dialog_confirm.xml, written in place of the data binding compiler's output (no such
 * compiler runs in this build); DataBinderMapperImpl creates it.
 */
public class DialogConfirmBinding extends StaticViewDataBinding {
  public final TextView textTitle;
  public final TextView textMessage;
  public final Button buttonNo;
  public final Button buttonYes;

  public DialogConfirmBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    this.textTitle = root.findViewById(R.id.text_title);
    this.textMessage = root.findViewById(R.id.text_message);
    this.buttonNo = root.findViewById(R.id.button_no);
    this.buttonYes = root.findViewById(R.id.button_yes);
  }
}
