/*
 * Binds a layout whose LinearLayout root holds a title bar RelativeLayout, a title Button, a title
 * text, two ImageViews, and a SwipeMenuListView from the app's own view package. Inflate builds
 * the tree and passes it to bind; bind checks each of the six IDs and throws on the first one that
 * is missing. An instance exists only after every lookup has succeeded, so callers can use each
 * field without a null check.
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

public final class ActivityLegacyMyNewwordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonTitle;

  /**
   * Typed as SwipeMenuListView, so the layout must place that class or a subclass under
   * favorite_listview_id, or the cast in bind throws.
   */
  @NonNull
  public final SwipeMenuListView favoriteListviewId;

  @NonNull
  public final ImageView favoriteSynchronization;

  /**
   * A separate view from favoriteSynchronization above; the two have different IDs and each is
   * looked up on its own.
   */
  @NonNull
  public final ImageView favoriteSynchronizationing;

  @NonNull
  public final TextView favoriteTitle;

  @NonNull
  public final RelativeLayout titleId;

  /**
   * Called only from bind, which has already checked each argument for null and cast the root.
   */
  private ActivityLegacyMyNewwordBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonTitle, @NonNull SwipeMenuListView favoriteListviewId,
      @NonNull ImageView favoriteSynchronization,
      @NonNull ImageView favoriteSynchronizationing, @NonNull TextView favoriteTitle,
      @NonNull RelativeLayout titleId) {
    this.rootView = rootView;
    this.buttonTitle = buttonTitle;
    this.favoriteListviewId = favoriteListviewId;
    this.favoriteSynchronization = favoriteSynchronization;
    this.favoriteSynchronizationing = favoriteSynchronizationing;
    this.favoriteTitle = favoriteTitle;
    this.titleId = titleId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLegacyMyNewwordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLegacyMyNewwordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false lets a given parent supply layout params without attaching;
    // attaching is done by the addView call below.
    View root = inflater.inflate(R.layout.activity_legacy_my_newword, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the six views in field order and stops at the first that is absent. The root must be
   * a LinearLayout for the cast in the return.
   */
  @NonNull
  public static ActivityLegacyMyNewwordBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID name.
    int id;
    // Breaking out of this block skips the return, leaving id set to the ID of the view that could
    // not be found.
    missingId: {
      id = R.id.button_title;
      Button buttonTitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonTitle == null) {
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

      id = R.id.title_id;
      RelativeLayout titleId = ViewBindings.findChildViewById(rootView, id);
      if (titleId == null) {
        break missingId;
      }

      // Runs only when all six lookups found a view.
      return new ActivityLegacyMyNewwordBinding((LinearLayout) rootView, buttonTitle,
          favoriteListviewId, favoriteSynchronization, favoriteSynchronizationing, favoriteTitle,
          titleId);
    }
    // Example: if favorite_title is missing, id is R.id.favorite_title, and the message ends with
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
