/*
 * Binds the pinyin_result_list layout: a LinearLayout root with a Button, a PinyinListView and a
 * title TextView. inflate builds the layout and passes the root to bind, which finds the three
 * children in order and returns a binding only when all are present. The Button is looked up under
 * the same button_title ID that PinyinBinding uses, and each binding searches only inside its own
 * root.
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
import com.kk.dict.view.PinyinListView;

public final class PinyinResultListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonTitle;

  @NonNull
  public final PinyinListView resultList;

  @NonNull
  public final TextView resultTitle;

  private PinyinResultListBinding(@NonNull LinearLayout rootView, @NonNull Button buttonTitle,
      @NonNull PinyinListView resultList, @NonNull TextView resultTitle) {
    this.rootView = rootView;
    this.buttonTitle = buttonTitle;
    this.resultList = resultList;
    this.resultTitle = resultTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinyinResultListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinyinResultListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params during inflation. Attaching is done by
    // addView below, so attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.pinyin_result_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinyinResultListBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.button_title;
      Button buttonTitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonTitle == null) {
        break missingId;
      }

      id = R.id.pinyin_result_list_id;
      // The declared type PinyinListView must match the class used in the layout for this ID. A
      // view of another class there fails with ClassCastException at this assignment.
      PinyinListView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      id = R.id.pinyin_result_title;
      TextView resultTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultTitle == null) {
        break missingId;
      }

      return new PinyinResultListBinding((LinearLayout) rootView, buttonTitle, resultList,
          resultTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
