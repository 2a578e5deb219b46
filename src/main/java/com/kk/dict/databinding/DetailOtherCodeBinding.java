/*
 * Binds a layout whose LinearLayout root holds four TextViews named cangjie, sijiao, unicode and
 * zhengma, giving typed access to each. inflate inflates the layout and passes the root to bind.
 * bind casts the root, finds each TextView by id and returns the binding, or throws naming the
 * first id not found.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class DetailOtherCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView cangjieText;

  @NonNull
  public final TextView sijiaoText;

  @NonNull
  public final TextView unicodeText;

  @NonNull
  public final TextView zhengmaText;

  private DetailOtherCodeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView cangjieText, @NonNull TextView sijiaoText, @NonNull TextView unicodeText,
      @NonNull TextView zhengmaText) {
    this.rootView = rootView;
    this.container = container;
    this.cangjieText = cangjieText;
    this.sijiaoText = sijiaoText;
    this.unicodeText = unicodeText;
    this.zhengmaText = zhengmaText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailOtherCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailOtherCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply layout params; a true
    // attachToParent requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.detail_other_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailOtherCodeBinding bind(@NonNull View rootView) {
    // Breaking out of the labelled block reports the id of the missing view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any missing TextView is reported; container and rootView end up
      // as the same object.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.detail_other_code_cangjie;
      TextView cangjieText = ViewBindings.findChildViewById(rootView, id);
      if (cangjieText == null) {
        break missingId;
      }

      id = R.id.detail_other_code_sijiao;
      TextView sijiaoText = ViewBindings.findChildViewById(rootView, id);
      if (sijiaoText == null) {
        break missingId;
      }

      id = R.id.detail_other_code_unicode;
      TextView unicodeText = ViewBindings.findChildViewById(rootView, id);
      if (unicodeText == null) {
        break missingId;
      }

      id = R.id.detail_other_code_zhengma;
      TextView zhengmaText = ViewBindings.findChildViewById(rootView, id);
      if (zhengmaText == null) {
        break missingId;
      }

      // The four TextViews share a type and are passed in the constructor's parameter order, so
      // swapping two would still compile yet fill the wrong field.
      return new DetailOtherCodeBinding((LinearLayout) rootView, container, cangjieText, sijiaoText,
          unicodeText, zhengmaText);
    }
    // id holds the last id assigned: if cangjie is found but sijiao is not, the break leaves id at
    // detail_other_code_sijiao and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
