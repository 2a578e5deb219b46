/*
 * Binds the header bar layout, whose root is a RelativeLayout, to typed fields. inflate builds
 * R.layout.header and passes the root to bind. bind finds the back button, collection image, more
 * button and title text by id, then creates the instance through the private constructor. A
 * successful bind leaves all four fields non-null. The first view not found makes bind throw with
 * its id name.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class HeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final ImageView collectionButton;

  @NonNull
  public final Button moreButton;

  @NonNull
  public final TextView titleText;

  private HeaderBinding(@NonNull RelativeLayout rootView, @NonNull Button backButton,
      @NonNull ImageView collectionButton, @NonNull Button moreButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.collectionButton = collectionButton;
    this.moreButton = moreButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Not attaching here makes the inflater return the header root itself; attachToParent then
    // adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.header_back_button_id;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.header_collection_button_id;
      // Unlike the two Buttons around it, this view is looked up as an ImageView, so the layout
      // must keep that type under this id.
      ImageView collectionButton = ViewBindings.findChildViewById(rootView, id);
      if (collectionButton == null) {
        break missingId;
      }

      id = R.id.header_more_button_id;
      Button moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.header_title_textview_id;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, not LinearLayout; another root type throws
      // ClassCastException.
      return new HeaderBinding((RelativeLayout) rootView, backButton, collectionButton, moreButton,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
