/*
 * Binds the read-more row of the home material list, whose only child is the
 * TagsReadDetailTextView m_text under a LinearLayout root. Inflation loads the layout unattached,
 * optionally adds it to the parent, and passes it to bind. bind throws a NullPointerException
 * naming m_text when that view is absent.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;
import com.kk.dict.view.TagsReadDetailTextView;

public final class ItemHomeMaterialListReadMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TagsReadDetailTextView mText;

  private ItemHomeMaterialListReadMoreBinding(@NonNull LinearLayout rootView,
      @NonNull TagsReadDetailTextView mText) {
    this.rootView = rootView;
    this.mText = mText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeMaterialListReadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeMaterialListReadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_material_list_read_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeMaterialListReadMoreBinding bind(@NonNull View rootView) {
    // The TagsReadDetailTextView type makes the cast happen on assignment, so a view of another
    // class with this ID throws a ClassCastException instead.
    TagsReadDetailTextView mText = ViewBindings.findChildViewById(rootView, R.id.m_text);
    if (mText == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.m_text);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast only after the child check passes, so a wrong root type is reported after
    // an absent child.
    return new ItemHomeMaterialListReadMoreBinding((LinearLayout) rootView, mText);
  }
}
