/*
 * Binds the favorite layout's view tree to typed, final fields. Callers get an instance in one of
 * two ways: an inflate overload inflates R.layout.favorite and passes the resulting root to bind,
 * or they call bind on a root they already inflated. bind searches the root's descendants for
 * twelve ids in a fixed order and builds the object only after every one is found; otherwise it
 * throws, naming the first id that was absent. The object keeps references into that one view tree
 * and holds no other state.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;
import com.kk.dict.view.SwipeMenuListView;

public final class FavoriteBinding implements ViewBinding {
  /**
   * Same view that was passed to bind, kept private so callers reach it through getRoot, whose
   * return type is narrowed to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottom;

  @NonNull
  public final Button buttonTitle;

  @NonNull
  public final LinearLayout favoriteAddNewStudyButton;

  @NonNull
  public final TextView favoriteAddNewStudyText;

  @NonNull
  public final TextView favoriteCreateNewLable;

  @NonNull
  public final LinearLayout favoriteCreateNewLableButton;

  /**
   * Typed as the app's SwipeMenuListView; if the view carrying this id is some other class, the
   * assignment in bind fails with a ClassCastException rather than a missing-view error.
   */
  @NonNull
  public final SwipeMenuListView favoriteListviewId;

  @NonNull
  public final ImageView favoriteSynchronization;

  @NonNull
  public final ImageView favoriteSynchronizationing;

  @NonNull
  public final TextView favoriteTitle;

  @NonNull
  public final View placeholder;

  @NonNull
  public final RelativeLayout titleId;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed a
   * null check there.
   */
  private FavoriteBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bottom,
      @NonNull Button buttonTitle, @NonNull LinearLayout favoriteAddNewStudyButton,
      @NonNull TextView favoriteAddNewStudyText, @NonNull TextView favoriteCreateNewLable,
      @NonNull LinearLayout favoriteCreateNewLableButton,
      @NonNull SwipeMenuListView favoriteListviewId, @NonNull ImageView favoriteSynchronization,
      @NonNull ImageView favoriteSynchronizationing, @NonNull TextView favoriteTitle,
      @NonNull View placeholder, @NonNull RelativeLayout titleId) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.buttonTitle = buttonTitle;
    this.favoriteAddNewStudyButton = favoriteAddNewStudyButton;
    this.favoriteAddNewStudyText = favoriteAddNewStudyText;
    this.favoriteCreateNewLable = favoriteCreateNewLable;
    this.favoriteCreateNewLableButton = favoriteCreateNewLableButton;
    this.favoriteListviewId = favoriteListviewId;
    this.favoriteSynchronization = favoriteSynchronization;
    this.favoriteSynchronizationing = favoriteSynchronizationing;
    this.favoriteTitle = favoriteTitle;
    this.placeholder = placeholder;
    this.titleId = titleId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without layout params from a container and is
    // returned unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can derive layout params for the root from it.
    // attachToRoot stays false so the call returns the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.favorite, parent, false);
    // Attaching is done by hand afterwards; when attachToParent is true the parent must be
    // non-null because it receives the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // Each step stores the id before searching, so id always holds the one that failed. For
      // example, with bottom present and button_title absent, the break leaves id equal to
      // R.id.button_title.
      id = R.id.bottom;
      RelativeLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.button_title;
      Button buttonTitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonTitle == null) {
        break missingId;
      }

      id = R.id.favorite_add_new_study_button;
      LinearLayout favoriteAddNewStudyButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteAddNewStudyButton == null) {
        break missingId;
      }

      id = R.id.favorite_add_new_study_text;
      TextView favoriteAddNewStudyText = ViewBindings.findChildViewById(rootView, id);
      if (favoriteAddNewStudyText == null) {
        break missingId;
      }

      id = R.id.favorite_create_new_lable;
      TextView favoriteCreateNewLable = ViewBindings.findChildViewById(rootView, id);
      if (favoriteCreateNewLable == null) {
        break missingId;
      }

      id = R.id.favorite_create_new_lable_button;
      LinearLayout favoriteCreateNewLableButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteCreateNewLableButton == null) {
        break missingId;
      }

      id = R.id.favorite_listview_id;
      SwipeMenuListView favoriteListviewId = ViewBindings.findChildViewById(rootView, id);
      if (favoriteListviewId == null) {
        break missingId;
      }

      id = R.id.favorite_synchronization;
      ImageView favoriteSynchronization = ViewBindings.findChildViewById(rootView, id);
      if (favoriteSynchronization == null) {
        break missingId;
      }

      id = R.id.favorite_synchronizationing;
      ImageView favoriteSynchronizationing = ViewBindings.findChildViewById(rootView, id);
      if (favoriteSynchronizationing == null) {
        break missingId;
      }

      id = R.id.favorite_title;
      TextView favoriteTitle = ViewBindings.findChildViewById(rootView, id);
      if (favoriteTitle == null) {
        break missingId;
      }

      id = R.id.placeholder;
      View placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.title_id;
      RelativeLayout titleId = ViewBindings.findChildViewById(rootView, id);
      if (titleId == null) {
        break missingId;
      }

      // Only reached when all twelve lookups succeeded; the cast requires the layout root to be a
      // RelativeLayout.
      return new FavoriteBinding((RelativeLayout) rootView, bottom, buttonTitle,
          favoriteAddNewStudyButton, favoriteAddNewStudyText, favoriteCreateNewLable,
          favoriteCreateNewLableButton, favoriteListviewId, favoriteSynchronization,
          favoriteSynchronizationing, favoriteTitle, placeholder, titleId);
    }
    // getResourceName turns the numeric id back into its package:type/name form, so the message
    // names the resource instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
