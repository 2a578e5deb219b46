/*
 * Binds the favorite_header_count layout, a LinearLayout root holding three TextViews, to typed
 * fields. inflate inflates the layout and passes its root to bind. bind finds the three TextViews
 * among the root's descendants and then exposes the root a second time under its own id.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class FavoriteHeaderCountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout object as rootView, not a separate child.
   */
  @NonNull
  public final LinearLayout containerId;

  @NonNull
  public final TextView favoriteHeaderCountHistoryId;

  @NonNull
  public final TextView favoriteHeaderCountStudyId;

  @NonNull
  public final TextView favoriteHeaderCountZiciId;

  /**
   * Parameter order differs from the field order, with the container last; bind passes the root in
   * both the first and the last position.
   */
  private FavoriteHeaderCountBinding(@NonNull LinearLayout rootView,
      @NonNull TextView favoriteHeaderCountHistoryId, @NonNull TextView favoriteHeaderCountStudyId,
      @NonNull TextView favoriteHeaderCountZiciId, @NonNull LinearLayout containerId) {
    this.rootView = rootView;
    this.containerId = containerId;
    this.favoriteHeaderCountHistoryId = favoriteHeaderCountHistoryId;
    this.favoriteHeaderCountStudyId = favoriteHeaderCountStudyId;
    this.favoriteHeaderCountZiciId = favoriteHeaderCountZiciId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteHeaderCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteHeaderCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.favorite_header_count, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null because the root is added to it here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteHeaderCountBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // The three lookups run in this order, so the history id is the one reported if several are
      // missing.
      id = R.id.favorite_header_count_history_id;
      TextView favoriteHeaderCountHistoryId = ViewBindings.findChildViewById(rootView, id);
      if (favoriteHeaderCountHistoryId == null) {
        break missingId;
      }

      id = R.id.favorite_header_count_study_id;
      TextView favoriteHeaderCountStudyId = ViewBindings.findChildViewById(rootView, id);
      if (favoriteHeaderCountStudyId == null) {
        break missingId;
      }

      id = R.id.favorite_header_count_zici_id;
      TextView favoriteHeaderCountZiciId = ViewBindings.findChildViewById(rootView, id);
      if (favoriteHeaderCountZiciId == null) {
        break missingId;
      }

      // The root layout is also exposed under its own id.
      LinearLayout containerId = (LinearLayout) rootView;

      // The container is not searched for because the root is that view; the cast above requires
      // the layout root to be a LinearLayout.
      return new FavoriteHeaderCountBinding(containerId, favoriteHeaderCountHistoryId,
          favoriteHeaderCountStudyId, favoriteHeaderCountZiciId, containerId);
    }
    // The failed id is resolved to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
