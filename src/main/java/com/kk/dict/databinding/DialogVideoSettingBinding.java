/*
 * Binds the dialog_video_setting layout: a LinearLayout root plus two seek bars, two text views,
 * an inner LinearLayout and two toggle buttons, each exposed as a final field. Construction goes
 * from inflate to bind to the private constructor. bind checks the seven children in a fixed order
 * and throws a NullPointerException naming the first absent one, so every public field of a built
 * instance is non-null.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class DialogVideoSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.brightness_seek; volumeSeek comes from R.id.volume_seek.
   */
  @NonNull
  public final SeekBar brightnessSeek;

  /**
   * Bound from R.id.btn_audio_only_enable as a TextView, so any TextView subclass in the layout
   * fits. backgroundPlayText likewise comes from R.id.btn_background_play.
   */
  @NonNull
  public final TextView audioOnlyEnableText;

  @NonNull
  public final TextView backgroundPlayText;

  @NonNull
  public final LinearLayout seekContainer;

  /**
   * Bound from R.id.video_setting_auto_play_togglebutton_id; mobileToggle comes from
   * R.id.video_setting_mobile_togglebutton_id.
   */
  @NonNull
  public final ToggleButton autoPlayToggle;

  @NonNull
  public final ToggleButton mobileToggle;

  @NonNull
  public final SeekBar volumeSeek;

  private DialogVideoSettingBinding(@NonNull LinearLayout rootView, @NonNull SeekBar brightnessSeek,
      @NonNull TextView audioOnlyEnableText, @NonNull TextView backgroundPlayText,
      @NonNull LinearLayout seekContainer, @NonNull ToggleButton autoPlayToggle,
      @NonNull ToggleButton mobileToggle, @NonNull SeekBar volumeSeek) {
    this.rootView = rootView;
    this.brightnessSeek = brightnessSeek;
    this.audioOnlyEnableText = audioOnlyEnableText;
    this.backgroundPlayText = backgroundPlayText;
    this.seekContainer = seekContainer;
    this.autoPlayToggle = autoPlayToggle;
    this.mobileToggle = mobileToggle;
    this.volumeSeek = volumeSeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops inflate from attaching, so parent only provides layout parameters. The
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_video_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.brightness_seek;
      // findChildViewById returns a generic type, so the assignment casts it. If the view with
      // this ID is not a SeekBar, a ClassCastException is thrown here before the null check runs.
      SeekBar brightnessSeek = ViewBindings.findChildViewById(rootView, id);
      if (brightnessSeek == null) {
        break missingId;
      }

      id = R.id.btn_audio_only_enable;
      TextView audioOnlyEnableText = ViewBindings.findChildViewById(rootView, id);
      if (audioOnlyEnableText == null) {
        break missingId;
      }

      id = R.id.btn_background_play;
      TextView backgroundPlayText = ViewBindings.findChildViewById(rootView, id);
      if (backgroundPlayText == null) {
        break missingId;
      }

      id = R.id.seek_container;
      LinearLayout seekContainer = ViewBindings.findChildViewById(rootView, id);
      if (seekContainer == null) {
        break missingId;
      }

      id = R.id.video_setting_auto_play_togglebutton_id;
      ToggleButton autoPlayToggle = ViewBindings.findChildViewById(rootView, id);
      if (autoPlayToggle == null) {
        break missingId;
      }

      id = R.id.video_setting_mobile_togglebutton_id;
      ToggleButton mobileToggle = ViewBindings.findChildViewById(rootView, id);
      if (mobileToggle == null) {
        break missingId;
      }

      id = R.id.volume_seek;
      SeekBar volumeSeek = ViewBindings.findChildViewById(rootView, id);
      if (volumeSeek == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout. Arguments must follow
      // the constructor's parameter order; the two SeekBars and the two ToggleButtons share types,
      // so swapping them would still compile.
      return new DialogVideoSettingBinding((LinearLayout) rootView, brightnessSeek,
          audioOnlyEnableText, backgroundPlayText, seekContainer, autoPlayToggle, mobileToggle,
          volumeSeek);
    }
    // Only reached by a break, with id holding the lookup that failed. For example, if the first
    // five lookups resolve and video_setting_mobile_togglebutton_id does not, the message ends
    // with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
