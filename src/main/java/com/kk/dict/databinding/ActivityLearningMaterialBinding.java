/*
 * Gives typed access to the five required child views of the activity_learning_material layout,
 * whose root is a LinearLayout. Both inflate overloads lead into bind, which resolves each id in a
 * fixed order. It either returns a fully populated instance or throws with the name of the first
 * id it could not find.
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
import androidx.viewpager.widget.ViewPager;

import com.kk.dict.R;

public final class ActivityLearningMaterialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager contentPager;

  @NonNull
  public final ImageView headerFavButton;

  @NonNull
  public final ImageView headerShareButton;

  @NonNull
  public final ImageView settingCloseButton;

  @NonNull
  public final TextView settingTitle;

  /**
   * Reached only from bind, after all five lookups have succeeded.
   */
  private ActivityLearningMaterialBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager contentPager, @NonNull ImageView headerFavButton,
      @NonNull ImageView headerShareButton, @NonNull ImageView settingCloseButton,
      @NonNull TextView settingTitle) {
    this.rootView = rootView;
    this.contentPager = contentPager;
    this.headerFavButton = headerFavButton;
    this.headerShareButton = headerShareButton;
    this.settingCloseButton = settingCloseButton;
    this.settingTitle = settingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLearningMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree; adding getRoot() to a window or container is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLearningMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params at this point. Attachment, when requested, happens in
    // the next step through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_learning_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLearningMaterialBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up. If content_pager is missing, the message names content_pager
    // and the remaining four ids are never checked.
    int id;
    missingId: {
      id = R.id.content_pager;
      ViewPager contentPager = ViewBindings.findChildViewById(rootView, id);
      if (contentPager == null) {
        break missingId;
      }

      id = R.id.header_fav_button_id;
      ImageView headerFavButton = ViewBindings.findChildViewById(rootView, id);
      if (headerFavButton == null) {
        break missingId;
      }

      id = R.id.header_share_button_id;
      ImageView headerShareButton = ViewBindings.findChildViewById(rootView, id);
      if (headerShareButton == null) {
        break missingId;
      }

      id = R.id.setting_close_button_id;
      ImageView settingCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (settingCloseButton == null) {
        break missingId;
      }

      id = R.id.setting_title;
      TextView settingTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the tree is not a LinearLayout.
      return new ActivityLearningMaterialBinding((LinearLayout) rootView, contentPager,
          headerFavButton, headerShareButton, settingCloseButton, settingTitle);
    }
    // Reached only by a break from the block above; the exception carries the resource name
    // instead of the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
