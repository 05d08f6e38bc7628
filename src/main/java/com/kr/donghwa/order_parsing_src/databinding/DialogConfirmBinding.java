package com.kr.donghwa.order_parsing_src.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kr.donghwa.order_parsing_src.R;

/**
 * Binding for layout/dialog_confirm.xml, written in place of the data binding compiler's output (no such
 * compiler runs in this build); DataBinderMapperImpl creates it.
 */
public class DialogConfirmBinding extends ViewDataBinding {
  public final TextView textTitle;

  public final TextView textMessage;

  public final Button buttonNo;

  public final Button buttonYes;

  public DialogConfirmBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    this.textTitle = root.findViewById(R.id.text_title);
    this.textMessage = root.findViewById(R.id.text_message);
    this.buttonNo = root.findViewById(R.id.button_no);
    this.buttonYes = root.findViewById(R.id.button_yes);
    setRootTag(root);
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
