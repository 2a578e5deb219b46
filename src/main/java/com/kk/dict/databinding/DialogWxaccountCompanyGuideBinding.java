/*
 * Binds the dialog_wxaccount_company_guide layout, whose root is a LinearLayout, to two TextViews,
 * guanzhuDialogClose and guanzhuDialogTitle. Inflation goes through inflate, which hands the root
 * to bind. bind looks up both ids in order and returns the holder only if both are found.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class DialogWxaccountCompanyGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field names are the camelCase form of the guanzhu_dialog_close and guanzhu_dialog_title
   * ids, so renaming an id in the XML renames the field.
   */
  @NonNull
  public final TextView guanzhuDialogClose;

  @NonNull
  public final TextView guanzhuDialogTitle;

  private DialogWxaccountCompanyGuideBinding(@NonNull LinearLayout rootView,
      @NonNull TextView guanzhuDialogClose, @NonNull TextView guanzhuDialogTitle) {
    this.rootView = rootView;
    this.guanzhuDialogClose = guanzhuDialogClose;
    this.guanzhuDialogTitle = guanzhuDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWxaccountCompanyGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails at addView with NullPointerException.
   */
  @NonNull
  public static DialogWxaccountCompanyGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_wxaccount_company_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWxaccountCompanyGuideBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The close id is checked before the title id, so if both are missing the error names
    // guanzhu_dialog_close.
    missingId: {
      id = R.id.guanzhu_dialog_close;
      TextView guanzhuDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (guanzhuDialogClose == null) {
        break missingId;
      }

      id = R.id.guanzhu_dialog_title;
      TextView guanzhuDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (guanzhuDialogTitle == null) {
        break missingId;
      }

      // The LinearLayout cast comes after both lookups, so a different root type surfaces as
      // ClassCastException, not the missing-view message.
      return new DialogWxaccountCompanyGuideBinding((LinearLayout) rootView, guanzhuDialogClose,
          guanzhuDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
