/*
 * Exposes the views of the activity_study_zici layout through typed, final fields: a RecyclerView,
 * separate empty, fail and loading TextViews, a create TextView and a title bar, all under a
 * LinearLayout root. inflate builds the hierarchy and passes it to bind, which constructs the
 * binding only once all eight IDs are found.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class ActivityStudyZiciBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCreate;

  /**
   * An ImageView here, although the ActivityStudyRepositoryBinding layout binds the same
   * button_title ID to a Button; each binding casts the shared ID to its own layout's type.
   */
  @NonNull
  public final ImageView buttonTitle;

  @NonNull
  public final RecyclerView contentRecyclerview;

  /**
   * All three state views are required at once, so each must stay in the hierarchy; visibility
   * does not affect the lookup.
   */
  @NonNull
  public final TextView emptyView;

  @NonNull
  public final TextView failView;

  @NonNull
  public final TextView loadingView;

  @NonNull
  public final TextView studyTitle;

  @NonNull
  public final RelativeLayout titleId;

  private ActivityStudyZiciBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCreate,
      @NonNull ImageView buttonTitle, @NonNull RecyclerView contentRecyclerview,
      @NonNull TextView emptyView, @NonNull TextView failView, @NonNull TextView loadingView,
      @NonNull TextView studyTitle, @NonNull RelativeLayout titleId) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.buttonTitle = buttonTitle;
    this.contentRecyclerview = contentRecyclerview;
    this.emptyView = emptyView;
    this.failView = failView;
    this.loadingView = loadingView;
    this.studyTitle = studyTitle;
    this.titleId = titleId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyZiciBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyZiciBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here; the explicit addView below does the
    // attaching and fails with a NullPointerException on a null parent.
    View root = inflater.inflate(R.layout.activity_study_zici, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyZiciBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one ends the search.
    int id;
    // On the first null lookup control leaves the block with id set to that view's ID. Checks
    // follow alphabetical ID order from btn_create to title_id.
    missingId: {
      id = R.id.btn_create;
      TextView btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.button_title;
      ImageView buttonTitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonTitle == null) {
        break missingId;
      }

      id = R.id.content_recyclerview;
      // Assigning to RecyclerView fixes the expected class; a view of any other class with this ID
      // throws ClassCastException.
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
      TextView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.study_title;
      TextView studyTitle = ViewBindings.findChildViewById(rootView, id);
      if (studyTitle == null) {
        break missingId;
      }

      id = R.id.title_id;
      RelativeLayout titleId = ViewBindings.findChildViewById(rootView, id);
      if (titleId == null) {
        break missingId;
      }

      // Requires a LinearLayout root, or ClassCastException is thrown despite all children being
      // found.
      return new ActivityStudyZiciBinding((LinearLayout) rootView, btnCreate, buttonTitle,
          contentRecyclerview, emptyView, failView, loadingView, studyTitle, titleId);
    }
    // Only reached after a break; a missing loading_view, for example, gives a message ending in
    // ":id/loading_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
