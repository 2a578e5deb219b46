/*
 * Binds the item_video_stream_select layout, whose root is itself a single TextView, so the
 * binding needs no child lookups. bind checks for null and casts the root, so rootView and
 * selectText end up as the same object.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kk.dict.R;

public final class ItemVideoStreamSelectBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView selectText;

  private ItemVideoStreamSelectBinding(@NonNull TextView rootView, @NonNull TextView selectText) {
    this.rootView = rootView;
    this.selectText = selectText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoStreamSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoStreamSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_video_stream_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoStreamSelectBinding bind(@NonNull View rootView) {
    // With no child searches, this explicit check is the only null guard; a null root throws here
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView selectText = (TextView) rootView;

    return new ItemVideoStreamSelectBinding((TextView) rootView, selectText);
  }
}
