/*
 * Gives typed access to the views of the gender setting popup. Both inflate methods build the tree
 * from R.layout.gender_setting_popup and pass its root to bind. bind looks up seven child views by
 * id and stores them, with the root, in an object whose fields never change. Instances come only
 * from bind, so each public field is non-null once built. A missing child makes bind throw rather
 * than return a partly filled object.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class GenderSettingPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout femaleLayout;

  @NonNull
  public final ImageView femaleImage;

  @NonNull
  public final LinearLayout maleLayout;

  @NonNull
  public final ImageView maleImage;

  @NonNull
  public final TextView tvFemale;

  @NonNull
  public final TextView tvMale;

  @NonNull
  public final TextView tvTitle;

  private GenderSettingPopupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout femaleLayout, @NonNull ImageView femaleImage,
      @NonNull LinearLayout maleLayout, @NonNull ImageView maleImage, @NonNull TextView tvFemale,
      @NonNull TextView tvMale, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.femaleLayout = femaleLayout;
    this.femaleImage = femaleImage;
    this.maleLayout = maleLayout;
    this.maleImage = maleImage;
    this.tvFemale = tvFemale;
    this.tvMale = tvMale;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenderSettingPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenderSettingPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own root rather than parent,
    // which is what bind needs; parent still supplies layout params. Attaching is then done by
    // hand, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.gender_setting_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenderSettingPopupBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.gender_female_id;
      // Lookups run in field order, and the first null ends the block with id still naming that
      // view.
      LinearLayout femaleLayout = ViewBindings.findChildViewById(rootView, id);
      if (femaleLayout == null) {
        break missingId;
      }

      id = R.id.gender_female_image_id;
      ImageView femaleImage = ViewBindings.findChildViewById(rootView, id);
      if (femaleImage == null) {
        break missingId;
      }

      id = R.id.gender_male_id;
      LinearLayout maleLayout = ViewBindings.findChildViewById(rootView, id);
      if (maleLayout == null) {
        break missingId;
      }

      id = R.id.gender_male_image_id;
      ImageView maleImage = ViewBindings.findChildViewById(rootView, id);
      if (maleImage == null) {
        break missingId;
      }

      id = R.id.gender_setting_popup_female;
      TextView tvFemale = ViewBindings.findChildViewById(rootView, id);
      if (tvFemale == null) {
        break missingId;
      }

      id = R.id.gender_setting_popup_male;
      TextView tvMale = ViewBindings.findChildViewById(rootView, id);
      if (tvMale == null) {
        break missingId;
      }

      id = R.id.gender_setting_popup_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new GenderSettingPopupBinding((LinearLayout) rootView, femaleLayout, femaleImage,
          maleLayout, maleImage, tvFemale, tvMale, tvTitle);
    }
    // Reached only through a break. For example, if only gender_male_image_id is absent, id holds
    // it and the message ends with a name of the form package:id/gender_male_image_id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
