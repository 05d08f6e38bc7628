package com.kr.donghwa.order_parsing_src.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.kr.donghwa.order_parsing_src.R;

/**
 * Binding for layout/dialog_app_progress.xml, written in place of the data binding compiler's output (no such
 * compiler runs in this build); DataBinderMapperImpl creates it.
 */
public class DialogAppProgressBinding extends StaticViewDataBinding {
  public final TextView textMessage;

  public DialogAppProgressBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    this.textMessage = root.findViewById(R.id.text_message);
  }
}
