package com.kr.donghwa.order_parsing_src.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.databinding.DataBindingComponent;

import com.kr.donghwa.order_parsing_src.R;

/**
 * Binding for layout/dialog_setting.xml, written in place of the data binding compiler's output (no such
 * compiler runs in this build); DataBinderMapperImpl creates it.
 */
public class DialogSettingBinding extends StaticViewDataBinding {
  public final CheckBox checkBaemin;
  public final CheckBox checkYogiyo;
  public final Button buttonCancel;
  public final Button buttonOk;

  public DialogSettingBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    this.checkBaemin = root.findViewById(R.id.check_baemin);
    this.checkYogiyo = root.findViewById(R.id.check_yogiyo);
    this.buttonCancel = root.findViewById(R.id.button_cancel);
    this.buttonOk = root.findViewById(R.id.button_ok);
  }
}
