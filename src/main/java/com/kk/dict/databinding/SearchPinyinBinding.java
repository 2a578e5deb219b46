/*
 * Binds the search_pinyin layout to a title button, a ViewFlipper container and a title text view
 * under a LinearLayout root. bind looks up the three IDs in order, building the binding only when
 * all are found and otherwise throwing a NullPointerException that names the first missing ID. It
 * uses the same R.id.button_title as the hanzi search binding.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class SearchPinyinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final Button titleButton;

  @NonNull
  public final ViewFlipper flipper;

  @NonNull
  public final TextView pinyinTitle;

  private SearchPinyinBinding(@NonNull LinearLayout rootLayout, @NonNull Button titleButton,
      @NonNull ViewFlipper flipper, @NonNull TextView pinyinTitle) {
    this.rootLayout = rootLayout;
    this.titleButton = titleButton;
    this.flipper = flipper;
    this.pinyinTitle = pinyinTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SearchPinyinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, if given, only provides layout params for inflation; attachToParent true with a null
   * parent fails at addView.
   */
  @NonNull
  public static SearchPinyinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_pinyin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchPinyinBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still set to that lookup's ID; if flipper_container is
    // missing, for instance, the message names that ID.
    missingId: {
      id = R.id.button_title;
      Button titleButton = ViewBindings.findChildViewById(rootView, id);
      if (titleButton == null) {
        break missingId;
      }

      id = R.id.flipper_container;
      ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      id = R.id.search_pinyin_title;
      TextView pinyinTitle = ViewBindings.findChildViewById(rootView, id);
      if (pinyinTitle == null) {
        break missingId;
      }

      // The root cast runs last, after all three lookups succeed.
      return new SearchPinyinBinding((LinearLayout) rootView, titleButton, flipper, pinyinTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
