/*
 * Binds the dialog_learning_material_append layout: a LinearLayout root holding four TextViews, a
 * RecyclerView and a ProgressBar. inflate builds the tree and hands it to bind, which finds the
 * children by id and throws, naming the first missing one. Otherwise bind stores the children as
 * final fields. The root is exposed twice, through getRoot and as rootLayout, and both point at
 * the same LinearLayout.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class DialogLearningMaterialAppendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnCreate;

  @NonNull
  public final RecyclerView contentRecyclerview;

  @NonNull
  public final TextView emptyView;

  /**
   * Same object as root; both are set from a cast of the same rootView in bind.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final TextView textTitle;

  private DialogLearningMaterialAppendBinding(@NonNull LinearLayout root,
      @NonNull TextView btnCancel, @NonNull TextView btnCreate,
      @NonNull RecyclerView contentRecyclerview, @NonNull TextView emptyView,
      @NonNull LinearLayout rootLayout, @NonNull ProgressBar loadingView,
      @NonNull TextView textTitle) {
    this.root = root;
    this.btnCancel = btnCancel;
    this.btnCreate = btnCreate;
    this.contentRecyclerview = contentRecyclerview;
    this.emptyView = emptyView;
    this.rootLayout = rootLayout;
    this.loadingView = loadingView;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogLearningMaterialAppendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLearningMaterialAppendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root, which bind requires;
    // parent may still shape its layout parameters.
    View root = inflater.inflate(R.layout.dialog_learning_material_append, parent, false);
    // parent must be non-null when this is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLearningMaterialAppendBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_create;
      TextView btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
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

      // The root itself is not searched for among the children; it is taken by a cast. No id is
      // recorded for it, and a root that is not a LinearLayout throws ClassCastException here
      // rather than reaching the missing-id message.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.loading_view;
      // If the view under loading_view is not a ProgressBar, ClassCastException is thrown at this
      // assignment.
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new DialogLearningMaterialAppendBinding((LinearLayout) rootView, btnCancel, btnCreate,
          contentRecyclerview, emptyView, rootLayout, loadingView, textTitle);
    }
    // For example, with empty_view absent, id still holds empty_view's value when the block exits,
    // so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
