package com.kr.donghwa.order_parsing_src.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;

import com.kr.donghwa.order_parsing_src.R;

/**
 * Binding for layout/dialog_login.xml, written in place of the data binding compiler's output (no such
 * compiler runs in this build); DataBinderMapperImpl creates it.
 */
public class DialogLoginBinding extends StaticViewDataBinding {
  public final EditText editId;
  public final EditText editPassword;
  public final Button buttonCancel;
  public final Button buttonOk;

  public DialogLoginBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    this.editId = root.findViewById(R.id.edit_id);
    this.editPassword = root.findViewById(R.id.edit_password);
    this.buttonCancel = root.findViewById(R.id.button_cancel);
    this.buttonOk = root.findViewById(R.id.button_ok);
  }
}
