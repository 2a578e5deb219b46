/*
 * Binds the views of the video_layout_standard layout to typed fields, so callers can reach the
 * playback controls without doing their own id lookups. Callers either call inflate, which builds
 * the tree from the layout resource and hands its root to bind, or call bind on a tree they
 * already hold. bind looks up sixteen child ids in a fixed order and stops at the first one that
 * is absent, throwing an exception that names it. Only a complete set of views reaches the private
 * constructor, so every field of a returned binding is non-null.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

import moe.codeest.enviews.ENDownloadView;
import moe.codeest.enviews.ENPlayView;

public final class VideoLayoutStandardBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot; bind casts the given view to RelativeLayout,
   * so a root of another type can never be stored here.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView backTinyButton;

  @NonNull
  public final ProgressBar bottomProgressBar;

  @NonNull
  public final TextView currentTimeText;

  @NonNull
  public final ImageView fullscreenButton;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout topLayout;

  /**
   * ENDownloadView and ENPlayView come from the enviews library, so the layout must declare views
   * of exactly these types under the loading and start ids, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ENDownloadView loadingView;

  @NonNull
  public final ImageView lockScreenButton;

  @NonNull
  public final SeekBar progressSeekBar;

  @NonNull
  public final ImageView smallCloseButton;

  @NonNull
  public final ENPlayView startView;

  @NonNull
  public final RelativeLayout surfaceContainer;

  @NonNull
  public final RelativeLayout thumbLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView totalTimeText;

  /**
   * Private, so bind is the only way to create an instance; it receives views already checked for
   * null and stores them unchanged.
   */
  private VideoLayoutStandardBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backButton,
      @NonNull ImageView backTinyButton, @NonNull ProgressBar bottomProgressBar,
      @NonNull TextView currentTimeText, @NonNull ImageView fullscreenButton,
      @NonNull LinearLayout bottomLayout, @NonNull LinearLayout topLayout,
      @NonNull ENDownloadView loadingView, @NonNull ImageView lockScreenButton,
      @NonNull SeekBar progressSeekBar, @NonNull ImageView smallCloseButton,
      @NonNull ENPlayView startView, @NonNull RelativeLayout surfaceContainer,
      @NonNull RelativeLayout thumbLayout, @NonNull TextView titleText,
      @NonNull TextView totalTimeText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.backTinyButton = backTinyButton;
    this.bottomProgressBar = bottomProgressBar;
    this.currentTimeText = currentTimeText;
    this.fullscreenButton = fullscreenButton;
    this.bottomLayout = bottomLayout;
    this.topLayout = topLayout;
    this.loadingView = loadingView;
    this.lockScreenButton = lockScreenButton;
    this.progressSeekBar = progressSeekBar;
    this.smallCloseButton = smallCloseButton;
    this.startView = startView;
    this.surfaceContainer = surfaceContainer;
    this.thumbLayout = thumbLayout;
    this.titleText = titleText;
    this.totalTimeText = totalTimeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static VideoLayoutStandardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoLayoutStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // forced off here so that inflate returns the layout's own root rather than the parent,
    // because bind must start from that root.
    View root = inflater.inflate(R.layout.video_layout_standard, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    // The root is added before bind runs, so it stays attached even if a lookup then fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoLayoutStandardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child can be reported by name.
    int id;
    // Any failed lookup breaks out of this labelled block, skips the constructor call and falls
    // through to the shared throw, with id still holding the id that failed.
    missingId: {
      id = R.id.back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // Example: if back is found but back_tiny is missing, id now holds R.id.back_tiny when the
      // break runs, so the exception names back_tiny, and none of the later fourteen lookups are
      // made.
      id = R.id.back_tiny;
      ImageView backTinyButton = ViewBindings.findChildViewById(rootView, id);
      if (backTinyButton == null) {
        break missingId;
      }

      id = R.id.bottom_progressbar;
      ProgressBar bottomProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomProgressBar == null) {
        break missingId;
      }

      id = R.id.current;
      TextView currentTimeText = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeText == null) {
        break missingId;
      }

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

      id = R.id.layout_top;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.loading;
      ENDownloadView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.lock_screen;
      ImageView lockScreenButton = ViewBindings.findChildViewById(rootView, id);
      if (lockScreenButton == null) {
        break missingId;
      }

      id = R.id.progress;
      SeekBar progressSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (progressSeekBar == null) {
        break missingId;
      }

      id = R.id.small_close;
      ImageView smallCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (smallCloseButton == null) {
        break missingId;
      }

      id = R.id.start;
      ENPlayView startView = ViewBindings.findChildViewById(rootView, id);
      if (startView == null) {
        break missingId;
      }

      id = R.id.surface_container;
      RelativeLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = R.id.thumb;
      RelativeLayout thumbLayout = ViewBindings.findChildViewById(rootView, id);
      if (thumbLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.total;
      TextView totalTimeText = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeText == null) {
        break missingId;
      }

      // The cast is the last check, so a tree that has every child but a root of another type
      // still fails here with ClassCastException.
      return new VideoLayoutStandardBinding((RelativeLayout) rootView, backButton, backTinyButton,
          bottomProgressBar, currentTimeText, fullscreenButton, bottomLayout, topLayout,
          loadingView, lockScreenButton, progressSeekBar, smallCloseButton, startView,
          surfaceContainer, thumbLayout, titleText, totalTimeText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
