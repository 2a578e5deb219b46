/*
 * Binds the calligraphy layout, whose FrameLayout root holds one required WordCalligraphyView. The
 * inflate methods and bind follow the same steps as the detail binding: every path ends in bind,
 * which either returns both references or throws naming the missing id.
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
import com.kk.dict.view.WordCalligraphyView;

public final class DetailCalligraphyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WordCalligraphyView wordCalligraphyView;

  private DetailCalligraphyBinding(@NonNull FrameLayout rootView,
      @NonNull WordCalligraphyView wordCalligraphyView) {
    this.rootView = rootView;
    this.wordCalligraphyView = wordCalligraphyView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailCalligraphyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailCalligraphyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching happens in the next step and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.detail_calligraphy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailCalligraphyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.word_calligraphy_view;
      // This is the only lookup; if it fails, id still holds R.id.word_calligraphy_view, so that
      // name appears in the thrown message.
      WordCalligraphyView wordCalligraphyView = ViewBindings.findChildViewById(rootView, id);
      if (wordCalligraphyView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException.
      return new DetailCalligraphyBinding((FrameLayout) rootView, wordCalligraphyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
