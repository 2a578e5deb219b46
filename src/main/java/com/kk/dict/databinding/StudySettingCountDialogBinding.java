/*
 * Holds the views of the study_setting_count_dialog layout: a RelativeLayout root, three
 * ImageViews, two Buttons, a ListView and a TextView. inflate builds the layout and hands its root
 * to bind, which finds each child by id in a fixed order and throws on the first one that is
 * absent, so a returned instance has every field set. The root is cast only after all lookups
 * succeed and is exposed both through getRoot and through container.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class StudySettingCountDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cutLine;

  /**
   * Bound to the view with id cut_line1, while cutLine is bound to cut_line.
   */
  @NonNull
  public final ImageView cutLine2;

  @NonNull
  public final ImageView imageSplitLine;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button okButton;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout container;

  private StudySettingCountDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cutLine, @NonNull ImageView cutLine2, @NonNull ImageView imageSplitLine,
      @NonNull Button cancelButton, @NonNull Button okButton, @NonNull ListView listView,
      @NonNull TextView titleText, @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.cutLine = cutLine;
    this.cutLine2 = cutLine2;
    this.imageSplitLine = imageSplitLine;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.listView = listView;
    this.titleText = titleText;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudySettingCountDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudySettingCountDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so inflation can build layout params for it; the addView below does
    // the attaching, so the root is never added twice.
    View root = inflater.inflate(R.layout.study_setting_count_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudySettingCountDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Lookups run from top to bottom; when several views are missing, only the first one
      // checked, for example cut_line before cut_line1, is named in the exception.
      id = R.id.cut_line;
      // findChildViewById searches beneath the root, not the root itself, and returns null when no
      // view has this id.
      ImageView cutLine = ViewBindings.findChildViewById(rootView, id);
      if (cutLine == null) {
        break missingId;
      }

      id = R.id.cut_line1;
      ImageView cutLine2 = ViewBindings.findChildViewById(rootView, id);
      if (cutLine2 == null) {
        break missingId;
      }

      id = R.id.image_split_line;
      ImageView imageSplitLine = ViewBindings.findChildViewById(rootView, id);
      if (imageSplitLine == null) {
        break missingId;
      }

      id = R.id.study_setting_count_button_cancel;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.study_setting_count_button_ok;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.study_setting_count_listview_id;
      // The lookup casts to ListView without a check, so a view of another type under this id
      // throws ClassCastException here rather than yielding null.
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.study_setting_count_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;

      return new StudySettingCountDialogBinding((RelativeLayout) rootView, cutLine, cutLine2,
          imageSplitLine, cancelButton, okButton, listView, titleText, container);
    }
    // id holds the value from the failed lookup, so the message names that view in package:id/name
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
