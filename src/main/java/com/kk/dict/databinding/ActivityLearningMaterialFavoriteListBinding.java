/*
 * Gives typed access to the seven required views of the activity_learning_material_favorite_list
 * layout under a LinearLayout root. The views are a RecyclerView, a LinearLayout, an ImageView and
 * four TextViews. Both inflate overloads end in bind, which finds each id in order and constructs
 * the holder only when all of them are present. Any missing id ends in a NullPointerException that
 * names it.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class ActivityLearningMaterialFavoriteListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCreate;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final TextView failView;

  @NonNull
  public final RecyclerView favList;

  @NonNull
  public final TextView favoriteTitle;

  @NonNull
  public final LinearLayout materialLoadingView;

  /**
   * Private so that bind alone builds instances, which keeps every field non-null.
   */
  private ActivityLearningMaterialFavoriteListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCreate, @NonNull ImageView buttonClose, @NonNull TextView emptyView,
      @NonNull TextView failView, @NonNull RecyclerView favList, @NonNull TextView favoriteTitle,
      @NonNull LinearLayout materialLoadingView) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.buttonClose = buttonClose;
    this.emptyView = emptyView;
    this.failView = failView;
    this.favList = favList;
    this.favoriteTitle = favoriteTitle;
    this.materialLoadingView = materialLoadingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLearningMaterialFavoriteListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the returned root has no parent and no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLearningMaterialFavoriteListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root rather than the parent. If attachToParent
    // is true, parent must be non-null for addView to succeed.
    View root = inflater.inflate(R.layout.activity_learning_material_favorite_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLearningMaterialFavoriteListBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that a break leaves the failing id here for the message.
    int id;
    missingId: {
      id = R.id.btn_create;
      TextView btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      // button_close is the same R.id constant that the favorite layout's binding looks up. This
      // is harmless because the search is limited to this rootView's children.
      id = R.id.button_close;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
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

      id = R.id.fav_list;
      RecyclerView favList = ViewBindings.findChildViewById(rootView, id);
      if (favList == null) {
        break missingId;
      }

      id = R.id.favorite_title;
      TextView favoriteTitle = ViewBindings.findChildViewById(rootView, id);
      if (favoriteTitle == null) {
        break missingId;
      }

      id = R.id.material_loading_view;
      LinearLayout materialLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (materialLoadingView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the layout's root element is a LinearLayout.
      return new ActivityLearningMaterialFavoriteListBinding((LinearLayout) rootView, btnCreate,
          buttonClose, emptyView, failView, favList, favoriteTitle, materialLoadingView);
    }
    // Reached only through a break; the first missing id in lookup order is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
