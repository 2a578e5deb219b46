/*
 * Wraps the media_controller layout, a LinearLayout root holding playback controls. These are a
 * play ImageView, speed and stream TextViews, a fullscreen ImageView, a SeekBar, current and total
 * time TextViews, and two containers, a RelativeLayout and a LinearLayout. Both inflate overloads
 * end in bind, and bind can also be handed an existing controller view. bind looks up the nine
 * children in a fixed order and builds a holder whose fields never change. The first child found
 * missing stops it with a NullPointerException naming that resource.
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

public final class MediaControllerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to bottom_speed_bar_layout and typed as RelativeLayout. If the layout uses another
   * container type, bind fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout bottomSpeedBarLayout;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final TextView playSpeedText;

  @NonNull
  public final TextView playStreamText;

  @NonNull
  public final ImageView fullscreenButton;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Bound to mediacontroller_progress. It is typed as SeekBar, so callers can attach a seek
   * listener without casting.
   */
  @NonNull
  public final SeekBar progressBar;

  @NonNull
  public final TextView currentTimeText;

  @NonNull
  public final TextView totalTimeText;

  /**
   * Only stores the references. bind has already checked each one for null before calling it.
   */
  private MediaControllerBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bottomSpeedBarLayout, @NonNull ImageView playButton,
      @NonNull TextView playSpeedText, @NonNull TextView playStreamText,
      @NonNull ImageView fullscreenButton, @NonNull LinearLayout bottomLayout,
      @NonNull SeekBar progressBar, @NonNull TextView currentTimeText,
      @NonNull TextView totalTimeText) {
    this.rootView = rootView;
    this.bottomSpeedBarLayout = bottomSpeedBarLayout;
    this.playButton = playButton;
    this.playSpeedText = playSpeedText;
    this.playStreamText = playStreamText;
    this.fullscreenButton = fullscreenButton;
    this.bottomLayout = bottomLayout;
    this.progressBar = progressBar;
    this.currentTimeText = currentTimeText;
    this.totalTimeText = totalTimeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params but does not attach. With attachToParent true,
    // the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.media_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaControllerBinding bind(@NonNull View rootView) {
    int id;
    // The nine lookups run in constructor order, from bottom_speed_bar_layout through time_total.
    // Each resets id first, so a break leaves id on the missing view.
    missingId: {
      id = R.id.bottom_speed_bar_layout;
      RelativeLayout bottomSpeedBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpeedBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_play;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.btn_play_speed;
      TextView playSpeedText = ViewBindings.findChildViewById(rootView, id);
      if (playSpeedText == null) {
        break missingId;
      }

      id = R.id.btn_play_stream;
      TextView playStreamText = ViewBindings.findChildViewById(rootView, id);
      if (playStreamText == null) {
        break missingId;
      }

      // This id is plain fullscreen, unlike the btn_ prefix used for the other buttons. Renaming
      // it in the layout means changing this line too.
      id = R.id.fullscreen;
      ImageView fullscreenButton = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenButton == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.mediacontroller_progress;
      SeekBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.time_current;
      TextView currentTimeText = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeText == null) {
        break missingId;
      }

      id = R.id.time_total;
      TextView totalTimeText = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeText == null) {
        break missingId;
      }

      // The root cast comes last. A controller view whose root is not a LinearLayout passes every
      // lookup and then throws ClassCastException here.
      return new MediaControllerBinding((LinearLayout) rootView, bottomSpeedBarLayout, playButton,
          playSpeedText, playStreamText, fullscreenButton, bottomLayout, progressBar,
          currentTimeText, totalTimeText);
    }
    // Uses the resource name of the failing id. For example, if time_current is absent, the
    // message names time_current, and time_total is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
