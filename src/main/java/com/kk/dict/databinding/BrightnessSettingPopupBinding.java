/*
 * Binds the brightness_setting_popup layout, whose RelativeLayout root holds a SeekBar, four
 * TextViews, three ImageViews and a LinearLayout row. Callers either inflate the layout here or
 * hand an existing root to bind, and both paths end in bind, which finds all nine children by ID
 * in a fixed order before building the holder. Construction is all-or-nothing: the private
 * constructor runs only after every lookup has succeeded, so each public final field is non-null.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class BrightnessSettingPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Some field names differ from their IDs: brightnessText, dayText and nightText come from
   * brightness_tv, day_tv and night_tv, and followSystemImage and followSystemLine drop an _id
   * suffix.
   */
  @NonNull
  public final SeekBar brightnessBar;

  @NonNull
  public final TextView brightnessText;

  @NonNull
  public final ImageView cutGrayLine;

  @NonNull
  public final ImageView cutLine;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final TextView followSystemBrightness;

  @NonNull
  public final ImageView followSystemImage;

  @NonNull
  public final LinearLayout followSystemLine;

  @NonNull
  public final TextView nightText;

  private BrightnessSettingPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull SeekBar brightnessBar, @NonNull TextView brightnessText,
      @NonNull ImageView cutGrayLine, @NonNull ImageView cutLine, @NonNull TextView dayText,
      @NonNull TextView followSystemBrightness, @NonNull ImageView followSystemImage,
      @NonNull LinearLayout followSystemLine, @NonNull TextView nightText) {
    this.rootView = rootView;
    this.brightnessBar = brightnessBar;
    this.brightnessText = brightnessText;
    this.cutGrayLine = cutGrayLine;
    this.cutLine = cutLine;
    this.dayText = dayText;
    this.followSystemBrightness = followSystemBrightness;
    this.followSystemImage = followSystemImage;
    this.followSystemLine = followSystemLine;
    this.nightText = nightText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrightnessSettingPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrightnessSettingPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the root is added afterwards, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.brightness_setting_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrightnessSettingPopupBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // The chain runs in ID name order from brightness_bar to night_tv; the first null lookup
      // breaks out with id still set to that ID.
      id = R.id.brightness_bar;
      SeekBar brightnessBar = ViewBindings.findChildViewById(rootView, id);
      if (brightnessBar == null) {
        break missingId;
      }

      id = R.id.brightness_tv;
      TextView brightnessText = ViewBindings.findChildViewById(rootView, id);
      if (brightnessText == null) {
        break missingId;
      }

      id = R.id.cut_gray_line;
      ImageView cutGrayLine = ViewBindings.findChildViewById(rootView, id);
      if (cutGrayLine == null) {
        break missingId;
      }

      id = R.id.cut_line;
      ImageView cutLine = ViewBindings.findChildViewById(rootView, id);
      if (cutLine == null) {
        break missingId;
      }

      id = R.id.day_tv;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.follow_system_brightness;
      TextView followSystemBrightness = ViewBindings.findChildViewById(rootView, id);
      if (followSystemBrightness == null) {
        break missingId;
      }

      id = R.id.follow_system_image_id;
      ImageView followSystemImage = ViewBindings.findChildViewById(rootView, id);
      if (followSystemImage == null) {
        break missingId;
      }

      id = R.id.follow_system_line_id;
      // findChildViewById searches below the root's children rather than the root itself, so these
      // views may sit at any depth under the RelativeLayout.
      LinearLayout followSystemLine = ViewBindings.findChildViewById(rootView, id);
      if (followSystemLine == null) {
        break missingId;
      }

      id = R.id.night_tv;
      TextView nightText = ViewBindings.findChildViewById(rootView, id);
      if (nightText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; calling bind on another root
      // type throws ClassCastException, even though every lookup has already succeeded.
      return new BrightnessSettingPopupBinding((RelativeLayout) rootView, brightnessBar,
          brightnessText, cutGrayLine, cutLine, dayText, followSystemBrightness, followSystemImage,
          followSystemLine, nightText);
    }
    // getResourceName turns the failing integer ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
