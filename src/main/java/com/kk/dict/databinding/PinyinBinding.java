/*
 * Binds the pinyin layout, exposing its LinearLayout root, a Button under button_title and a
 * TextView under pinyin_title. inflate creates the view tree and passes the root to bind. bind
 * checks both children in order before building the instance through the private constructor.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class PinyinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonTitle;

  @NonNull
  public final TextView pinyinTitle;

  private PinyinBinding(@NonNull LinearLayout rootView, @NonNull Button buttonTitle,
      @NonNull TextView pinyinTitle) {
    this.rootView = rootView;
    this.buttonTitle = buttonTitle;
    this.pinyinTitle = pinyinTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinyinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinyinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with false gives the root layout params for that parent without attaching
    // it. The addView below attaches it only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.pinyin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinyinBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // A failed lookup exits this labeled block with id still set to the ID just searched, so the
    // message below names that view. The Button is checked first, so it is reported when both are
    // absent.
    missingId: {
      id = R.id.button_title;
      Button buttonTitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonTitle == null) {
        break missingId;
      }

      id = R.id.pinyin_title;
      TextView pinyinTitle = ViewBindings.findChildViewById(rootView, id);
      if (pinyinTitle == null) {
        break missingId;
      }

      return new PinyinBinding((LinearLayout) rootView, buttonTitle, pinyinTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
