/*
 * Maps the app's layouts to its binding classes so DataBindingUtil can build a binding for a view.
 * getLayoutId turns a root view's tag, such as "layout/item_order_0", into its R.layout id.
 * getDataBinder turns that id into the matching StaticViewDataBinding subclass, built around the
 * root view. Only the seven listed layouts get bindings.
 */
package androidx.databinding;

import android.view.View;

import com.kr.donghwa.order_parsing_src.R;
import com.kr.donghwa.order_parsing_src.databinding.ActivityMainBinding;
import com.kr.donghwa.order_parsing_src.databinding.ActivityOrderDetailBinding;
import com.kr.donghwa.order_parsing_src.databinding.DialogAppProgressBinding;
import com.kr.donghwa.order_parsing_src.databinding.DialogConfirmBinding;
import com.kr.donghwa.order_parsing_src.databinding.DialogLoginBinding;
import com.kr.donghwa.order_parsing_src.databinding.DialogSettingBinding;
import com.kr.donghwa.order_parsing_src.databinding.ItemOrderBinding;

/**
 * Written in place of the data binding compiler's output: DataBindingUtil loads this class and asks
 * it for the binding of each of the app's layouts.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Each case builds its binding at once, and its constructor looks views up by id in the given
    // root, so the view must come from that same layout; any other id gives null.
    switch (layoutId) {
      case R.layout.activity_main:
        return new ActivityMainBinding(component, view);
      case R.layout.activity_order_detail:
        return new ActivityOrderDetailBinding(component, view);
      case R.layout.dialog_app_progress:
        return new DialogAppProgressBinding(component, view);
      case R.layout.dialog_confirm:
        return new DialogConfirmBinding(component, view);
      case R.layout.dialog_login:
        return new DialogLoginBinding(component, view);
      case R.layout.dialog_setting:
        return new DialogSettingBinding(component, view);
      case R.layout.item_order:
        return new ItemOrderBinding(component, view);
      default:
        return null;
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Only single-root layouts are handled: an array of exactly one view goes to the single-view
    // overload, while an empty array or several roots give null.
    return views.length == 1 ? getDataBinder(component, views[0], layoutId) : null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag is replaced before the switch, since a Java switch on a null String throws
    // NullPointerException; it then matches no case and gives 0.
    switch (tag == null ? "" : tag) {
      case "layout/activity_main_0":
        return R.layout.activity_main;
      case "layout/activity_order_detail_0":
        return R.layout.activity_order_detail;
      case "layout/dialog_app_progress_0":
        return R.layout.dialog_app_progress;
      case "layout/dialog_confirm_0":
        return R.layout.dialog_confirm;
      case "layout/dialog_login_0":
        return R.layout.dialog_login;
      case "layout/dialog_setting_0":
        return R.layout.dialog_setting;
      case "layout/item_order_0":
        return R.layout.item_order;
      default:
        // 0 is never a valid resource id, so it marks a tag that names no known layout.
        return 0;
    }
  }

  @Override
  public String convertBrIdToString(int id) {
    // No binding variables exist, so no BR id has a name and every id gives null.
    return null;
  }
}
