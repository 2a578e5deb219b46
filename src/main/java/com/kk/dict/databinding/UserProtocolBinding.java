/*
 * Binds the user protocol screen: a back button, a title text and a WebView for the content, all
 * under a LinearLayout root. Both inflate overloads end in bind. bind resolves the three children
 * in order and returns an instance only when all are present; otherwise it throws naming the first
 * missing ID.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class UserProtocolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final WebView webContent;

  private UserProtocolBinding(@NonNull LinearLayout rootView, @NonNull Button backButton,
      @NonNull TextView titleText, @NonNull WebView webContent) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleText = titleText;
    this.webContent = webContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.user_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProtocolBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so an early break reports the first absent view. For example,
    // a missing setting_about_title stops the search before web_content is looked up.
    missingId: {
      id = R.id.button_back;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.setting_about_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.web_content;
      WebView webContent = ViewBindings.findChildViewById(rootView, id);
      if (webContent == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new UserProtocolBinding((LinearLayout) rootView, backButton, titleText, webContent);
    }
    // Converts the failed ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
