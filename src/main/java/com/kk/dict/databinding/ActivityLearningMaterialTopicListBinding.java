/*
 * Binds a layout whose LinearLayout root holds a Button for going back, a RecyclerView, empty and
 * fail texts, a loading panel and a title text. Inflate builds the view tree and passes it to
 * bind; bind checks all six views and builds the instance or throws. Every field is final, so each
 * instance refers to one view tree only.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class ActivityLearningMaterialTopicListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A Button here, where the other bindings type btnBack as an ImageView; the layout must use a
   * Button or a subclass under btn_back, or the cast in bind throws.
   */
  @NonNull
  public final Button btnBack;

  @NonNull
  public final RecyclerView contentRecyclerview;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final TextView failView;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final TextView textTitle;

  /**
   * Private and reached only from bind, which passes the root already cast to LinearLayout.
   */
  private ActivityLearningMaterialTopicListBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBack, @NonNull RecyclerView contentRecyclerview,
      @NonNull TextView emptyView, @NonNull TextView failView, @NonNull LinearLayout loadingView,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.contentRecyclerview = contentRecyclerview;
    this.emptyView = emptyView;
    this.failView = failView;
    this.loadingView = loadingView;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLearningMaterialTopicListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLearningMaterialTopicListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so a given parent only shapes the layout params; attaching
    // is left to addView.
    View root = inflater.inflate(R.layout.activity_learning_material_topic_list, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the six views in field order, stops at the first absent one, and casts the root to
   * LinearLayout when all are found.
   */
  @NonNull
  public static ActivityLearningMaterialTopicListBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID name.
    int id;
    missingId: {
      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.content_recyclerview;
      RecyclerView contentRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (contentRecyclerview == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fail_view;
      TextView failView = ViewBindings.findChildViewById(rootView, id);
      if (failView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded.
      return new ActivityLearningMaterialTopicListBinding((LinearLayout) rootView, btnBack,
          contentRecyclerview, emptyView, failView, loadingView, textTitle);
    }
    // Example: if fail_view is missing, id is R.id.fail_view and its full resource name is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
