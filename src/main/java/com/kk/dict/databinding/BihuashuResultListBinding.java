/*
 * Holds the views of the bihuashu_result_list layout: a button, a HanziListViewOfBihuashu list and
 * a title under a LinearLayout root. Both inflate overloads end in bind, which finds each child by
 * ID in a fixed order. It either returns a filled holder or throws an exception naming the first
 * ID it could not find.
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
import com.kk.dict.view.HanziListViewOfBihuashu;

public final class BihuashuResultListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final HanziListViewOfBihuashu listView;

  @NonNull
  public final TextView title;

  private BihuashuResultListBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull HanziListViewOfBihuashu listView, @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.listView = listView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BihuashuResultListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container to build layout parameters from, so the
    // root's layout_ attributes in the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BihuashuResultListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bihuashu_result_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BihuashuResultListBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run button, then list, then title; if both the button and the title were missing,
      // the exception would name only bihuashu_button_title.
      id = R.id.bihuashu_button_title;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.bihuashu_result_list_listview_id;
      HanziListViewOfBihuashu listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.bihuashu_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new BihuashuResultListBinding((LinearLayout) rootView, button, listView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
