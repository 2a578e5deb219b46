/*
 * Binds the hwr_speed_setting_popup layout: a RelativeLayout root with two line images, slow and
 * fast labels, a SeekBar and a setting label. inflate creates the view tree and hands its root to
 * bind. bind resolves the six children by id and only then calls the private constructor, so no
 * field of a returned binding is null. A missing child ends binding with a NullPointerException
 * naming that child's resource.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class HwrSpeedSettingPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cutGrayLine;

  @NonNull
  public final ImageView cutLine;

  @NonNull
  public final TextView fastTv;

  @NonNull
  public final SeekBar hwrSettingBar;

  @NonNull
  public final TextView hwrSettingTv;

  @NonNull
  public final TextView slowTv;

  private HwrSpeedSettingPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cutGrayLine, @NonNull ImageView cutLine, @NonNull TextView fastTv,
      @NonNull SeekBar hwrSettingBar, @NonNull TextView hwrSettingTv, @NonNull TextView slowTv) {
    this.rootView = rootView;
    this.cutGrayLine = cutGrayLine;
    this.cutLine = cutLine;
    this.fastTv = fastTv;
    this.hwrSettingBar = hwrSettingBar;
    this.hwrSettingTv = hwrSettingTv;
    this.slowTv = slowTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HwrSpeedSettingPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached, and its layout_ attributes get no
    // parent-built params until the caller attaches it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwrSpeedSettingPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns this layout's root rather than the
    // parent. Attaching, when asked for, happens on the next lines and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.hwr_speed_setting_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwrSpeedSettingPopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The first failing lookup decides the message. If cut_gray_line and cut_line exist but
      // fast_tv does not, the break leaves id at R.id.fast_tv, and hwr_setting_bar, hwr_setting_tv
      // and slow_tv are never searched.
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

      id = R.id.fast_tv;
      TextView fastTv = ViewBindings.findChildViewById(rootView, id);
      if (fastTv == null) {
        break missingId;
      }

      id = R.id.hwr_setting_bar;
      SeekBar hwrSettingBar = ViewBindings.findChildViewById(rootView, id);
      if (hwrSettingBar == null) {
        break missingId;
      }

      id = R.id.hwr_setting_tv;
      TextView hwrSettingTv = ViewBindings.findChildViewById(rootView, id);
      if (hwrSettingTv == null) {
        break missingId;
      }

      id = R.id.slow_tv;
      TextView slowTv = ViewBindings.findChildViewById(rootView, id);
      if (slowTv == null) {
        break missingId;
      }

      // The RelativeLayout cast requires that bind was given this layout's root; a different root
      // type throws ClassCastException even after every lookup succeeded.
      return new HwrSpeedSettingPopupBinding((RelativeLayout) rootView, cutGrayLine, cutLine, fastTv,
          hwrSettingBar, hwrSettingTv, slowTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
