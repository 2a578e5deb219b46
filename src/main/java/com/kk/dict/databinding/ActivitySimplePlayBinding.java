/*
 * Holds typed references to the activity_simple_play layout: its RelativeLayout root and a
 * StandardGSYVideoPlayer found by id. inflate inflates the layout and passes its root to bind.
 * bind performs a single lookup, for the player, and either returns the filled object or throws.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public final class ActivitySimplePlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, because bind takes it from the root itself rather than from a
   * lookup.
   */
  @NonNull
  public final RelativeLayout container;

  /**
   * A StandardGSYVideoPlayer from the GSYVideoPlayer library, bound from the video_player id.
   */
  @NonNull
  public final StandardGSYVideoPlayer videoPlayer;

  private ActivitySimplePlayBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull StandardGSYVideoPlayer videoPlayer) {
    this.rootView = rootView;
    this.container = container;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimplePlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimplePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params; attaching is done below when requested.
    View root = inflater.inflate(R.layout.activity_simple_play, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimplePlayBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      // Casting the root happens before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException before the player is searched for.
      RelativeLayout container = (RelativeLayout) rootView;

      // The only lookup, so only video_player can be reported as missing.
      id = R.id.video_player;
      StandardGSYVideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      return new ActivitySimplePlayBinding((RelativeLayout) rootView, container, videoPlayer);
    }
    // Converts the id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
