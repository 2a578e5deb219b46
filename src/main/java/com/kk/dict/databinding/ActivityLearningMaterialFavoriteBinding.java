/*
 * Gives typed access to the eight required views of the activity_learning_material_favorite
 * layout: a RecyclerView, a LinearLayout, an ImageView and five TextViews under a LinearLayout
 * root. inflate creates the tree detached, adds it to a parent when asked, and then always passes
 * it to bind. bind resolves ids one at a time and stops at the first one it cannot find, throwing
 * with that id's name. Once construction succeeds, every field is final and non-null.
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

public final class ActivityLearningMaterialFavoriteBinding implements ViewBinding {
  /**
   * The LinearLayout root returned by getRoot; the other fields are all views found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final TextView editBtn;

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
   * Private: bind is the only caller, and it passes only views it has already found.
   */
  private ActivityLearningMaterialFavoriteBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnDelete, @NonNull ImageView buttonClose, @NonNull TextView editBtn,
      @NonNull TextView emptyView, @NonNull TextView failView, @NonNull RecyclerView favList,
      @NonNull TextView favoriteTitle, @NonNull LinearLayout materialLoadingView) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.buttonClose = buttonClose;
    this.editBtn = editBtn;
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
  public static ActivityLearningMaterialFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment, equal to calling inflate(inflater,
    // null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLearningMaterialFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that root is the layout's own root view, which is what
    // bind and the cast expect. addView then performs the attachment separately.
    View root = inflater.inflate(R.layout.activity_learning_material_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLearningMaterialFavoriteBinding bind(@NonNull View rootView) {
    // Holds the current lookup's id so the error path can name it. Because the lookups are
    // ordered, if both empty_view and fav_list were absent, empty_view would be reported.
    int id;
    missingId: {
      id = R.id.btn_delete;
      // R.id values are shared across layouts, so an id used here may also belong to views in
      // other layouts. The search is limited to the children of rootView.
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.button_close;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.edit_btn;
      TextView editBtn = ViewBindings.findChildViewById(rootView, id);
      if (editBtn == null) {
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

      // The cast to LinearLayout throws ClassCastException if the layout's root is of another
      // type.
      return new ActivityLearningMaterialFavoriteBinding((LinearLayout) rootView, btnDelete,
          buttonClose, editBtn, emptyView, failView, favList, favoriteTitle, materialLoadingView);
    }
    // getResourceName turns the int id into a name for the message, so the failure points at the
    // XML id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
