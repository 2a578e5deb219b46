/*
 * Binds the activity_test_screen_orientation layout, a LinearLayout root with one required
 * FrameLayout child, to a binding object. Both inflate overloads end in bind, which looks up
 * video_framelayout beneath the root. It throws a NullPointerException naming that id if the view
 * is missing.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class ActivityTestScreenOrientationBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; videoFramelayout is found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout videoFramelayout;

  private ActivityTestScreenOrientationBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout videoFramelayout) {
    this.rootView = rootView;
    this.videoFramelayout = videoFramelayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestScreenOrientationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestScreenOrientationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root for bind; a given parent only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_test_screen_orientation, parent, false);
    // A null parent here throws NullPointerException, so attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestScreenOrientationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // With a single lookup, breaking out always means video_framelayout was missing.
    missingId: {
      id = R.id.video_framelayout;
      FrameLayout videoFramelayout = ViewBindings.findChildViewById(rootView, id);
      if (videoFramelayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityTestScreenOrientationBinding((LinearLayout) rootView, videoFramelayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
