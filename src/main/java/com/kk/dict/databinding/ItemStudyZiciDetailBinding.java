/*
 * Wraps the item_study_zici_detail layout, whose root is a LinearLayout, in a ViewBinding that
 * holds typed references to a check box, an arrow image and three text views. Callers either
 * inflate the layout through one of the two inflate overloads or pass an already inflated view to
 * bind. Both paths end in bind, which looks up each required child and builds the object. Once
 * built, each field points into the same view tree that getRoot returns, so no further lookups are
 * needed.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class ItemStudyZiciDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkboxId;

  @NonNull
  public final ImageView imgRightArrow;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView textCheck;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textPinyin;

  /**
   * Only bind calls this, after every view has been found, so each argument is non-null by
   * construction.
   */
  private ItemStudyZiciDetailBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkboxId,
      @NonNull ImageView imgRightArrow, @NonNull LinearLayout itemLayout,
      @NonNull TextView textCheck, @NonNull TextView textName, @NonNull TextView textPinyin) {
    this.rootView = rootView;
    this.checkboxId = checkboxId;
    this.imgRightArrow = imgRightArrow;
    this.itemLayout = itemLayout;
    this.textCheck = textCheck;
    this.textName = textName;
    this.textPinyin = textPinyin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudyZiciDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudyZiciDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from it, while false keeps
    // the inflater from attaching; attaching is done explicitly below, and only when requested.
    View root = inflater.inflate(R.layout.item_study_zici_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudyZiciDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup sets id before searching, so on the first null the break leaves id naming that
    // view. For example, if text_check is absent the exception names text_check, and text_name and
    // text_pinyin are never searched.
    missingId: {
      id = R.id.checkbox_id;
      CheckBox checkboxId = ViewBindings.findChildViewById(rootView, id);
      if (checkboxId == null) {
        break missingId;
      }

      id = R.id.img_right_arrow;
      ImageView imgRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgRightArrow == null) {
        break missingId;
      }

      // itemLayout is the root view itself, so it needs no lookup and cannot be missing; id is not
      // changed here, and a root of another type throws ClassCastException.
      LinearLayout itemLayout = (LinearLayout) rootView;

      id = R.id.text_check;
      TextView textCheck = ViewBindings.findChildViewById(rootView, id);
      if (textCheck == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_pinyin;
      TextView textPinyin = ViewBindings.findChildViewById(rootView, id);
      if (textPinyin == null) {
        break missingId;
      }

      return new ItemStudyZiciDetailBinding((LinearLayout) rootView, checkboxId, imgRightArrow,
          itemLayout, textCheck, textName, textPinyin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
