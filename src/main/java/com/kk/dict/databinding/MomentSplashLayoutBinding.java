/*
 * Connects the moment_splash_layout resource to five typed fields under a FrameLayout root: two
 * Buttons, a CardContainer, an ImageView and a RelativeLayout header. inflate produces the
 * hierarchy and forwards it to bind, which checks each id in turn. The binding is built only if
 * all five views exist; otherwise bind fails with a NullPointerException that names the missing
 * resource.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;
import com.kk.dict.view.view.CardContainer;

public final class MomentSplashLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed root to FrameLayout and fails with
   * ClassCastException for other classes.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button momentSplashBack;

  /**
   * Typed as the app's CardContainer, so a view of another class under moment_splash_container
   * fails at assignment in bind.
   */
  @NonNull
  public final CardContainer momentSplashContainer;

  @NonNull
  public final Button momentSplashEntry;

  @NonNull
  public final ImageView momentSplashFingerIndicate;

  @NonNull
  public final RelativeLayout momentSplashHeader;

  private MomentSplashLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull Button momentSplashBack, @NonNull CardContainer momentSplashContainer,
      @NonNull Button momentSplashEntry, @NonNull ImageView momentSplashFingerIndicate,
      @NonNull RelativeLayout momentSplashHeader) {
    this.rootView = rootView;
    this.momentSplashBack = momentSplashBack;
    this.momentSplashContainer = momentSplashContainer;
    this.momentSplashEntry = momentSplashEntry;
    this.momentSplashFingerIndicate = momentSplashFingerIndicate;
    this.momentSplashHeader = momentSplashHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentSplashLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentSplashLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; with attachToParent true the view is added afterwards,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.moment_splash_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentSplashLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup must succeed before the next runs. If moment_splash_entry is absent, back and
    // container have already been found, the message names moment_splash_entry, and the finger and
    // header ids are not searched.
    missingId: {
      id = R.id.moment_splash_back;
      Button momentSplashBack = ViewBindings.findChildViewById(rootView, id);
      if (momentSplashBack == null) {
        break missingId;
      }

      id = R.id.moment_splash_container;
      CardContainer momentSplashContainer = ViewBindings.findChildViewById(rootView, id);
      if (momentSplashContainer == null) {
        break missingId;
      }

      id = R.id.moment_splash_entry;
      Button momentSplashEntry = ViewBindings.findChildViewById(rootView, id);
      if (momentSplashEntry == null) {
        break missingId;
      }

      id = R.id.moment_splash_finger_indicate;
      ImageView momentSplashFingerIndicate = ViewBindings.findChildViewById(rootView, id);
      if (momentSplashFingerIndicate == null) {
        break missingId;
      }

      id = R.id.moment_splash_header;
      RelativeLayout momentSplashHeader = ViewBindings.findChildViewById(rootView, id);
      if (momentSplashHeader == null) {
        break missingId;
      }

      // Both Buttons share a type, so keeping this argument order matters: a swap would compile
      // but exchange back and entry.
      return new MomentSplashLayoutBinding((FrameLayout) rootView, momentSplashBack,
          momentSplashContainer, momentSplashEntry, momentSplashFingerIndicate, momentSplashHeader);
    }
    // Only reached through a break, with id still holding the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
