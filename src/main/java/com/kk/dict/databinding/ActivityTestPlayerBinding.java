/*
 * Binds the activity_test_player layout, whose FrameLayout root doubles as the videoContainer
 * field and which must hold an IjkVideoView. bind casts the root, then looks up only video_view.
 * It throws a NullPointerException naming video_view if that view is absent.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

import tv.danmaku.ijk.media.widget.media.IjkVideoView;

public final class ActivityTestPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same reference as rootView, so getRoot() and videoContainer return one object.
   */
  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final IjkVideoView videoView;

  private ActivityTestPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout videoContainer, @NonNull IjkVideoView videoView) {
    this.rootView = rootView;
    this.videoContainer = videoContainer;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives this layout's root, not the parent.
    View root = inflater.inflate(R.layout.activity_test_player, parent, false);
    // Needs a non-null parent when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestPlayerBinding bind(@NonNull View rootView) {
    // The root view itself is the video container.
    FrameLayout videoContainer = (FrameLayout) rootView;

    // Holds the id being looked up so the error can name it; only video_view is ever looked up.
    int id;
    missingId: {
      id = R.id.video_view;
      IjkVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Passes the root twice, once as root and once as videoContainer.
      return new ActivityTestPlayerBinding((FrameLayout) rootView, videoContainer, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
