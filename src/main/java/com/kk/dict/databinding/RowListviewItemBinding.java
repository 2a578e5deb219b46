/*
 * Binds the row_listview_item layout, a LinearLayout root, to a holder for its network-loaded app
 * icon, split line image, and app name and explanation text views. Both inflate overloads inflate
 * the layout and pass its root to bind, which finds four views by ID. content is not looked up: it
 * is the root itself, so content and rootView hold the same object. The first missing ID in lookup
 * order ends bind with a NullPointerException naming it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.volley.toolbox.NetworkImageView;
import com.kk.dict.R;

public final class RowListviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetworkImageView appIcon;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView appExplanation;

  @NonNull
  public final TextView appName;

  @NonNull
  public final ImageView splitLine;

  /**
   * Parameters arrive in a different order from the field declarations, so callers must pass
   * splitLine second and content third.
   */
  private RowListviewItemBinding(@NonNull LinearLayout rootView,
      @NonNull NetworkImageView appIcon, @NonNull ImageView splitLine,
      @NonNull LinearLayout content, @NonNull TextView appExplanation,
      @NonNull TextView appName) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.splitLine = splitLine;
    this.content = content;
    this.appExplanation = appExplanation;
    this.appName = appName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowListviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowListviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the layout root for bind; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.row_listview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowListviewItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reset before each lookup so that a break leaves it at the ID that failed.
    missingId: {
      id = R.id.image_app_icon;
      NetworkImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.image_split_line;
      ImageView splitLine = ViewBindings.findChildViewById(rootView, id);
      if (splitLine == null) {
        break missingId;
      }

      // No lookup here, so id keeps the previous value; a failure after this point still reports
      // its own ID because id is reassigned first.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.text_app_explanation;
      TextView appExplanation = ViewBindings.findChildViewById(rootView, id);
      if (appExplanation == null) {
        break missingId;
      }

      id = R.id.text_app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new RowListviewItemBinding((LinearLayout) rootView, appIcon, splitLine, content,
          appExplanation, appName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
