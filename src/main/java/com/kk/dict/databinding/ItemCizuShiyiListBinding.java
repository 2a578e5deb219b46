/*
 * Binds the explanation-list row. Inflating loads the layout without attaching, an optional
 * addView follows, and bind looks up jieshi_text, time_text and user_nickname in that order. It
 * returns a holder only when all three exist. The first absent ID ends the lookups and is reported
 * in a NullPointerException, while a root that is not a LinearLayout fails the cast in the
 * constructor call.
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

public final class ItemCizuShiyiListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView jieshiText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView userNickname;

  private ItemCizuShiyiListBinding(@NonNull LinearLayout rootView, @NonNull TextView jieshiText,
      @NonNull TextView timeText, @NonNull TextView userNickname) {
    this.rootView = rootView;
    this.jieshiText = jieshiText;
    this.timeText = timeText;
    this.userNickname = userNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCizuShiyiListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCizuShiyiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching the root. When attachToParent is true the code
    // attaches it by itself, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cizu_shiyi_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCizuShiyiListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so breaking out leaves the failed ID in id for the message after
    // the block.
    missingId: {
      id = R.id.jieshi_text;
      TextView jieshiText = ViewBindings.findChildViewById(rootView, id);
      if (jieshiText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.user_nickname;
      TextView userNickname = ViewBindings.findChildViewById(rootView, id);
      if (userNickname == null) {
        break missingId;
      }

      // The cast happens only after all three lookups succeed, so an absent child is reported
      // before a wrong root type.
      return new ItemCizuShiyiListBinding((LinearLayout) rootView, jieshiText, timeText,
          userNickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
