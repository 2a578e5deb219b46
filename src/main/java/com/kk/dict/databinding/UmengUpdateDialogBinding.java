/*
 * Binds the update dialog layout: a RelativeLayout holding the update text, a check box, a wifi
 * indicator image, a split-line image, a frame layout and ok, cancel, ignore and close buttons.
 * Callers either inflate a new tree through an inflate overload or wrap an existing one with bind.
 * Both paths end in the same nine lookups, which yield an instance only when every view is
 * present. getRoot returns a RelativeLayout, so the layout's top element must be one.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class UmengUpdateDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView splitLineImage;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final LinearLayout frameLayout;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final Button ignoreButton;

  @NonNull
  public final Button okButton;

  @NonNull
  public final ImageView wifiIndicator;

  private UmengUpdateDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView splitLineImage, @NonNull TextView contentText,
      @NonNull LinearLayout frameLayout, @NonNull Button cancelButton, @NonNull CheckBox checkBox,
      @NonNull Button closeButton, @NonNull Button ignoreButton, @NonNull Button okButton,
      @NonNull ImageView wifiIndicator) {
    this.rootView = rootView;
    this.splitLineImage = splitLineImage;
    this.contentText = contentText;
    this.frameLayout = frameLayout;
    this.cancelButton = cancelButton;
    this.checkBox = checkBox;
    this.closeButton = closeButton;
    this.ignoreButton = ignoreButton;
    this.okButton = okButton;
    this.wifiIndicator = wifiIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UmengUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the result detached. The root therefore carries no
    // container-specific layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UmengUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. When attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.umeng_update_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UmengUpdateDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the listed order and stop at the first miss. For example, if the check box is
    // absent, the close, ignore, ok and wifi indicator views are never searched, and the message
    // names the check box ID. Only that first gap is reported, even when several views are
    // missing.
    missingId: {
      id = R.id.image_split_line;
      ImageView splitLineImage = ViewBindings.findChildViewById(rootView, id);
      if (splitLineImage == null) {
        break missingId;
      }

      id = R.id.umeng_update_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.umeng_update_frame;
      LinearLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.umeng_update_id_cancel;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.umeng_update_id_check;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.umeng_update_id_close;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.umeng_update_id_ignore;
      Button ignoreButton = ViewBindings.findChildViewById(rootView, id);
      if (ignoreButton == null) {
        break missingId;
      }

      id = R.id.umeng_update_id_ok;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.umeng_update_wifi_indicator;
      ImageView wifiIndicator = ViewBindings.findChildViewById(rootView, id);
      if (wifiIndicator == null) {
        break missingId;
      }

      // Reached only when all nine views were found. The root is cast to RelativeLayout here, so a
      // layout whose top element is another type throws ClassCastException despite every child
      // being present.
      return new UmengUpdateDialogBinding((RelativeLayout) rootView, splitLineImage, contentText,
          frameLayout, cancelButton, checkBox, closeButton, ignoreButton, okButton, wifiIndicator);
    }
    // Translates the ID left in id into its resource name, giving the failure a readable pointer
    // to the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
