/*
 * Gives typed access to eight views under a RelativeLayout root: a back Button, a WebView, two
 * LinearLayouts (loadingLine and noNetworkLine) and four TextViews. inflate builds the tree from
 * the layout and passes it to bind. bind resolves the ids in a fixed order and throws on the first
 * one absent; otherwise it returns a binding whose final fields are all non-null.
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

public final class ActivityBaiduBaikeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Fields take short names while the ids keep longer ones, e.g. backButton is bound from an id
   * ending in back_button_id; read bind for each mapping.
   */
  @NonNull
  public final Button backButton;

  @NonNull
  public final LinearLayout loadingLine;

  @NonNull
  public final LinearLayout noNetworkLine;

  /**
   * Held as a plain WebView; the binding only finds it and configures nothing on it.
   */
  @NonNull
  public final WebView webContent;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final TextView promptText;

  @NonNull
  public final TextView headerTitleText;

  @NonNull
  public final TextView networkDisabledText;

  private ActivityBaiduBaikeBinding(@NonNull RelativeLayout rootView, @NonNull Button backButton,
      @NonNull LinearLayout loadingLine, @NonNull LinearLayout noNetworkLine,
      @NonNull WebView webContent, @NonNull TextView loadingText, @NonNull TextView promptText,
      @NonNull TextView headerTitleText, @NonNull TextView networkDisabledText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.loadingLine = loadingLine;
    this.noNetworkLine = noNetworkLine;
    this.webContent = webContent;
    this.loadingText = loadingText;
    this.promptText = promptText;
    this.headerTitleText = headerTitleText;
    this.networkDisabledText = networkDisabledText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaiduBaikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaiduBaikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_baidu_baike, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaiduBaikeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so on a break the throw below reports exactly the view that was
    // not found.
    missingId: {
      id = R.id.baidu_baike_back_button_id;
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
      // Assigning the generic result to a WebView local casts it, so a differently typed view
      // under this id raises ClassCastException.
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
      TextView headerTitleText = ViewBindings.findChildViewById(rootView, id);
      if (headerTitleText == null) {
        break missingId;
      }

      id = R.id.network_disabled_baidu_baike;
      TextView networkDisabledText = ViewBindings.findChildViewById(rootView, id);
      if (networkDisabledText == null) {
        break missingId;
      }

      // The root cast requires the inflated layout's top view to be a RelativeLayout.
      return new ActivityBaiduBaikeBinding((RelativeLayout) rootView, backButton, loadingLine,
          noNetworkLine, webContent, loadingText, promptText, headerTitleText, networkDisabledText);
    }
    // Missing views surface as a NullPointerException carrying the resource name, never as a null
    // field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
