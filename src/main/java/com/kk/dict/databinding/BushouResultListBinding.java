/*
 * Binds the bushou_result_list layout. Inflating creates it and hands the root to bind, which
 * looks up a HanziListView, a title TextView and a Button by ID, in that order, before building
 * the binding. The first ID not found among the root's descendants is named in a
 * NullPointerException, and a root that is not a LinearLayout fails the cast.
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
import com.kk.dict.view.HanziListView;

public final class BushouResultListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HanziListView resultList;

  @NonNull
  public final TextView resultListTitle;

  @NonNull
  public final Button buttonTitle;

  private BushouResultListBinding(@NonNull LinearLayout rootView, @NonNull HanziListView resultList,
      @NonNull TextView resultListTitle, @NonNull Button buttonTitle) {
    this.rootView = rootView;
    this.resultList = resultList;
    this.resultListTitle = resultListTitle;
    this.buttonTitle = buttonTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BushouResultListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BushouResultListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself; adding it by hand keeps
    // that, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.bushou_result_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BushouResultListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field is resultList but the ID is bushou_result_list_id, so renaming in the layout
      // requires changing this lookup, not the field.
      id = R.id.bushou_result_list_id;
      HanziListView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      id = R.id.bushou_result_list_title;
      TextView resultListTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultListTitle == null) {
        break missingId;
      }

      // Uses the shared button_title ID, resolved only within this root's tree.
      id = R.id.button_title;
      Button buttonTitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonTitle == null) {
        break missingId;
      }

      return new BushouResultListBinding((LinearLayout) rootView, resultList, resultListTitle,
          buttonTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
