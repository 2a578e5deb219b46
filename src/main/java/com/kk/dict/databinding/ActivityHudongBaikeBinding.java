/*
 * Inflates a RelativeLayout-rooted layout holding a web view, a header title, a back button and
 * loading and no-network rows, and exposes eight of its children as typed final fields. Both
 * inflate overloads end in bind, which resolves the IDs one at a time and builds the binding only
 * when every lookup succeeded. Otherwise it throws, naming the first ID it could not find, so no
 * partly filled binding is ever returned.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class ActivityHudongBaikeBinding implements ViewBinding {
  /**
   * bind casts the inflated root to RelativeLayout, so the layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final Button backButton;

  @NonNull
  public final LinearLayout loadingLine;

  @NonNull
  public final LinearLayout noNetworkLine;

  /**
   * Field names here differ from the IDs they come from, for example webContent from
   * R.id.baidu_baike_web_content and titleText from R.id.header_title_textview_id; bind pairs each
   * ID with the local of the field's name.
   */
  @NonNull
  public final WebView webContent;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final TextView promptText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView networkDisabledText;

  /**
   * Private; bind is the only caller and passes the views in the same order the parameters are
   * declared.
   */
  private ActivityHudongBaikeBinding(@NonNull RelativeLayout root, @NonNull Button backButton,
      @NonNull LinearLayout loadingLine, @NonNull LinearLayout noNetworkLine,
      @NonNull WebView webContent, @NonNull TextView loadingText, @NonNull TextView promptText,
      @NonNull TextView titleText, @NonNull TextView networkDisabledText) {
    this.root = root;
    this.backButton = backButton;
    this.loadingLine = loadingLine;
    this.noNetworkLine = noNetworkLine;
    this.webContent = webContent;
    this.loadingText = loadingText;
    this.promptText = promptText;
    this.titleText = titleText;
    this.networkDisabledText = networkDisabledText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityHudongBaikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHudongBaikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Asked not to attach so that the call returns the inflated root rather than parent;
    // attaching, when requested, is done by hand below.
    View root = inflater.inflate(R.layout.activity_hudong_baike, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHudongBaikeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.baidu_baike_back_button_id;
      // Each found view is held in a local until the constructor call, so nothing is stored if a
      // later lookup fails.
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.baidu_baike_loading_line;
      LinearLayout loadingLine = ViewBindings.findChildViewById(rootView, id);
      if (loadingLine == null) {
        break missingId;
      }

      id = R.id.baidu_baike_no_network_line_id;
      LinearLayout noNetworkLine = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkLine == null) {
        break missingId;
      }

      id = R.id.baidu_baike_web_content;
      WebView webContent = ViewBindings.findChildViewById(rootView, id);
      if (webContent == null) {
        break missingId;
      }

      id = R.id.baike_loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.detail_baidubaike_prompt;
      TextView promptText = ViewBindings.findChildViewById(rootView, id);
      if (promptText == null) {
        break missingId;
      }

      id = R.id.header_title_textview_id;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.network_disabled_baidu_baike;
      TextView networkDisabledText = ViewBindings.findChildViewById(rootView, id);
      if (networkDisabledText == null) {
        break missingId;
      }

      // Only reachable once all eight lookups returned non-null views.
      return new ActivityHudongBaikeBinding((RelativeLayout) rootView, backButton, loadingLine,
          noNetworkLine, webContent, loadingText, promptText, titleText, networkDisabledText);
    }
    // id is the last ID assigned before the break, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
