/*
 * Binds the favorite_lable_list_item layout, whose root is a FrameLayout, to seven typed child
 * fields. An inflate overload inflates the layout and hands its root to bind; bind can also be
 * called directly on an already inflated root. bind searches the root's descendants for each id in
 * turn and builds the object only when all seven are present. Otherwise it throws, naming the
 * first absent id. The instance holds references into that single view tree.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class FavoriteLableListItemBinding implements ViewBinding {
  /**
   * The FrameLayout passed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView favoriteLableListItemDelete;

  @NonNull
  public final ImageView favoriteLableListItemIcon;

  @NonNull
  public final TextView favoriteLableListItemLableCount;

  @NonNull
  public final TextView favoriteLableListItemLableName;

  /**
   * A RelativeLayout found by id among the root's descendants; it is a distinct view from
   * rootView.
   */
  @NonNull
  public final RelativeLayout favoriteLableListItemParentId;

  @NonNull
  public final LinearLayout favoriteLableListItemSwipeMenuView;

  @NonNull
  public final TextView favoriteLableListItemToTop;

  /**
   * Private; instances come only from bind, after each argument has been checked for null.
   */
  private FavoriteLableListItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView favoriteLableListItemDelete, @NonNull ImageView favoriteLableListItemIcon,
      @NonNull TextView favoriteLableListItemLableCount,
      @NonNull TextView favoriteLableListItemLableName,
      @NonNull RelativeLayout favoriteLableListItemParentId,
      @NonNull LinearLayout favoriteLableListItemSwipeMenuView,
      @NonNull TextView favoriteLableListItemToTop) {
    this.rootView = rootView;
    this.favoriteLableListItemDelete = favoriteLableListItemDelete;
    this.favoriteLableListItemIcon = favoriteLableListItemIcon;
    this.favoriteLableListItemLableCount = favoriteLableListItemLableCount;
    this.favoriteLableListItemLableName = favoriteLableListItemLableName;
    this.favoriteLableListItemParentId = favoriteLableListItemParentId;
    this.favoriteLableListItemSwipeMenuView = favoriteLableListItemSwipeMenuView;
    this.favoriteLableListItemToTop = favoriteLableListItemToTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteLableListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteLableListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent, so the inflater returns the item root itself,
    // which bind needs; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.favorite_lable_list_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteLableListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // The order of these lookups decides which id the exception names. With delete and icon
      // present but lable_count missing, id is left at R.id.favorite_lable_list_item_lable_count.
      id = R.id.favorite_lable_list_item_delete;
      TextView favoriteLableListItemDelete = ViewBindings.findChildViewById(rootView, id);
      if (favoriteLableListItemDelete == null) {
        break missingId;
      }

      id = R.id.favorite_lable_list_item_icon;
      ImageView favoriteLableListItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteLableListItemIcon == null) {
        break missingId;
      }

      id = R.id.favorite_lable_list_item_lable_count;
      TextView favoriteLableListItemLableCount = ViewBindings.findChildViewById(rootView, id);
      if (favoriteLableListItemLableCount == null) {
        break missingId;
      }

      id = R.id.favorite_lable_list_item_lable_name;
      TextView favoriteLableListItemLableName = ViewBindings.findChildViewById(rootView, id);
      if (favoriteLableListItemLableName == null) {
        break missingId;
      }

      id = R.id.favorite_lable_list_item_parent_id;
      RelativeLayout favoriteLableListItemParentId = ViewBindings.findChildViewById(rootView, id);
      if (favoriteLableListItemParentId == null) {
        break missingId;
      }

      id = R.id.favorite_lable_list_item_swipe_menu_view;
      LinearLayout favoriteLableListItemSwipeMenuView = ViewBindings.findChildViewById(rootView, id);
      if (favoriteLableListItemSwipeMenuView == null) {
        break missingId;
      }

      id = R.id.favorite_lable_list_item_to_top;
      TextView favoriteLableListItemToTop = ViewBindings.findChildViewById(rootView, id);
      if (favoriteLableListItemToTop == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; a different root type fails here
      // with a ClassCastException.
      return new FavoriteLableListItemBinding((FrameLayout) rootView, favoriteLableListItemDelete,
          favoriteLableListItemIcon, favoriteLableListItemLableCount, favoriteLableListItemLableName,
          favoriteLableListItemParentId, favoriteLableListItemSwipeMenuView,
          favoriteLableListItemToTop);
    }
    // Converts the last id tried into its resource name for the message; the resulting exception
    // is a NullPointerException carrying that text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
