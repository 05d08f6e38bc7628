/*
 * Holds the main screen's views, each looked up once by id from the inflated root and kept in a
 * public final field. The tests read visibility and text through these fields. An id missing from
 * the layout leaves its field null rather than throwing, since findViewById returns null.
 */
package com.kr.donghwa.order_parsing_src.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.databinding.DataBindingComponent;

import com.kr.donghwa.order_parsing_src.R;

/**
 * Binding for layout/activity_main.xml, written in place of the data binding compiler's output (no such
 * compiler runs in this build); DataBinderMapperImpl creates it.
 */
public class ActivityMainBinding extends StaticViewDataBinding {
  public final LinearLayout layoutBlock;
  public final TextView textBlock;
  public final LinearLayout layoutContent;
  public final LinearLayout layoutWarnMessageClientLogin;
  public final Button buttonWarnMessageClientLogin;
  public final LinearLayout layoutWarnParsingMessage;
  public final TextView textWarnParsingMessage;
  public final Button buttonWarnParsingMessage;
  public final SwipeRefreshLayout refresh;
  public final RecyclerView recycler;
  public final WebView webView;

  /**
   * The super call runs first and tags the root with this binding before any field is set.
   */
  public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    this.layoutBlock = root.findViewById(R.id.layout_block);
    this.textBlock = root.findViewById(R.id.text_block);
    this.layoutContent = root.findViewById(R.id.layout_content);
    this.layoutWarnMessageClientLogin = root.findViewById(R.id.layout_warn_message_client_login);
    this.buttonWarnMessageClientLogin = root.findViewById(R.id.button_warn_message_client_login);
    this.layoutWarnParsingMessage = root.findViewById(R.id.layout_warn_parsing_message);
    this.textWarnParsingMessage = root.findViewById(R.id.text_warn_parsing_message);
    this.buttonWarnParsingMessage = root.findViewById(R.id.button_warn_parsing_message);
    this.refresh = root.findViewById(R.id.refresh);
    this.recycler = root.findViewById(R.id.recycler);
    // The tests read this view's last loaded page to check that the owner page is reloaded on a
    // timer.
    this.webView = root.findViewById(R.id.web_view);
  }
}
