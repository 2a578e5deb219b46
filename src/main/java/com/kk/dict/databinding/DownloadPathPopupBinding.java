/*
 * Binds the download_path_popup layout: a LinearLayout root holding a title text and a ListView.
 * Both inflate methods end in bind. bind looks up the title and then the list, and throws naming
 * the first ID that is not found.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class DownloadPathPopupBinding implements ViewBinding {
  /**
   * Root returned by getRoot. It is cast only after both child lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pathTitle;

  /**
   * Bound as ListView, so the view with this ID must be a ListView or a subclass. Otherwise the
   * assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final ListView listContainer;

  private DownloadPathPopupBinding(@NonNull LinearLayout rootView, @NonNull TextView pathTitle,
      @NonNull ListView listContainer) {
    this.rootView = rootView;
    this.pathTitle = pathTitle;
    this.listContainer = listContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container layout parameters are applied and nothing is
   * attached.
   */
  @NonNull
  public static DownloadPathPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout parameters during inflation. Attaching requires a non-null
   * parent.
   */
  @NonNull
  public static DownloadPathPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.download_path_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadPathPopupBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required child view is missing.
    int id;
    missingId: {
      id = R.id.download_path_title;
      TextView pathTitle = ViewBindings.findChildViewById(rootView, id);
      if (pathTitle == null) {
        break missingId;
      }

      // Reached only after the title is found. If the list is missing, id names list_container in
      // the error.
      id = R.id.list_container;
      ListView listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      // The root cast runs last here. A root that is not a LinearLayout passes both lookups and
      // then fails with a ClassCastException.
      return new DownloadPathPopupBinding((LinearLayout) rootView, pathTitle, listContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
