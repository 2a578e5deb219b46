/*
 * Gives typed access to the seven required views of the activity_learning_material_range layout
 * under a LinearLayout root. The views include a RecyclerView, a FrameLayout, an ImageView and
 * four TextViews. inflate creates the tree, attaches it if asked, and passes it to bind. bind
 * resolves the ids one by one and either returns the complete holder or throws with the first
 * missing id's name.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class ActivityLearningMaterialRangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnFailView;

  @NonNull
  public final FrameLayout btnSearchMaterial;

  @NonNull
  public final ImageView buttonBack;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView learningRecyclerview;

  @NonNull
  public final TextView loadingView;

  @NonNull
  public final TextView studyTitle;

  /**
   * Private; every argument has been found by bind before this runs, so all fields are non-null.
   */
  private ActivityLearningMaterialRangeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnFailView, @NonNull FrameLayout btnSearchMaterial,
      @NonNull ImageView buttonBack, @NonNull TextView emptyView,
      @NonNull RecyclerView learningRecyclerview, @NonNull TextView loadingView,
      @NonNull TextView studyTitle) {
    this.rootView = rootView;
    this.btnFailView = btnFailView;
    this.btnSearchMaterial = btnSearchMaterial;
    this.buttonBack = buttonBack;
    this.emptyView = emptyView;
    this.learningRecyclerview = learningRecyclerview;
    this.loadingView = loadingView;
    this.studyTitle = studyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLearningMaterialRangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root gets default layout
    // params and no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLearningMaterialRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that root is the layout root, not the parent. The
    // optional addView that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_learning_material_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLearningMaterialRangeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. For example, if study_title alone were absent, all
    // six earlier lookups would succeed and the message would name study_title.
    int id;
    missingId: {
      id = R.id.btn_fail_view;
      TextView btnFailView = ViewBindings.findChildViewById(rootView, id);
      if (btnFailView == null) {
        break missingId;
      }

      id = R.id.btn_search_material;
      // findChildViewById is generic, so its result is cast to the declared type. If
      // btn_search_material were not a FrameLayout in the layout, this assignment would throw
      // ClassCastException instead of reaching the error path.
      FrameLayout btnSearchMaterial = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchMaterial == null) {
        break missingId;
      }

      id = R.id.button_back;
      ImageView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.learning_recyclerview;
      RecyclerView learningRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (learningRecyclerview == null) {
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

      // The cast to LinearLayout assumes the layout's root element type; any other root fails
      // here.
      return new ActivityLearningMaterialRangeBinding((LinearLayout) rootView, btnFailView,
          btnSearchMaterial, buttonBack, emptyView, learningRecyclerview, loadingView, studyTitle);
    }
    // Reached only by a break; getResourceName turns the int into the id's name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
