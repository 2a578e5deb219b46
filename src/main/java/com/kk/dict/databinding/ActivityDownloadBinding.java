/*
 * Binds the four views of the activity_download layout under a LinearLayout root. inflate creates
 * the tree and forwards its root to bind. bind fetches each view by id and either builds the
 * binding through the private constructor or throws, naming the first id it could not find.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

/**
 * Each field is assigned once, from values bind has already checked, and cannot be reassigned.
 */
public final class ActivityDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton buttonTitle;

  @NonNull
  public final Button downloadInfo;

  @NonNull
  public final ListView downloadListContainer;

  @NonNull
  public final TextView downloadTitle;

  /**
   * Reachable only through bind, so no argument is null when it runs.
   */
  private ActivityDownloadBinding(@NonNull LinearLayout rootView, @NonNull ImageButton buttonTitle,
      @NonNull Button downloadInfo, @NonNull ListView downloadListContainer,
      @NonNull TextView downloadTitle) {
    this.rootView = rootView;
    this.buttonTitle = buttonTitle;
    this.downloadInfo = downloadInfo;
    this.downloadListContainer = downloadListContainer;
    this.downloadTitle = downloadTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent nothing is attached, and placing the root is left to the caller.
   */
  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; a parent, when given, is used only
    // for layout params.
    View root = inflater.inflate(R.layout.activity_download, parent, false);
    // A true flag with a null parent is not a valid call; parent must be present to receive the
    // root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run button_title, download_info, download_list_container, download_title. With only the
   * list container missing, the first two succeed and the third breaks out with its id kept.
   */
  @NonNull
  public static ActivityDownloadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.button_title;
      ImageButton buttonTitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonTitle == null) {
        break missingId;
      }

      id = R.id.download_info;
      Button downloadInfo = ViewBindings.findChildViewById(rootView, id);
      if (downloadInfo == null) {
        break missingId;
      }

      id = R.id.download_list_container;
      ListView downloadListContainer = ViewBindings.findChildViewById(rootView, id);
      if (downloadListContainer == null) {
        break missingId;
      }

      id = R.id.download_title;
      TextView downloadTitle = ViewBindings.findChildViewById(rootView, id);
      if (downloadTitle == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a LinearLayout.
      return new ActivityDownloadBinding((LinearLayout) rootView, buttonTitle, downloadInfo,
          downloadListContainer, downloadTitle);
    }
    // getResourceName converts the id left in id into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
