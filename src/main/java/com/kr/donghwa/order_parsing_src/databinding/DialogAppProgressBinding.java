package com.kr.donghwa.order_parsing_src.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kr.donghwa.order_parsing_src.R;

/**
 * Binding for layout/dialog_app_progress.xml, written in place of the data binding compiler's output (no such
 * compiler runs in this build); DataBinderMapperImpl creates it.
 */
public class DialogAppProgressBinding extends ViewDataBinding {
  public final TextView textMessage;

  public DialogAppProgressBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    this.textMessage = root.findViewById(R.id.text_message);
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
