/*
 * Gives typed access to the four required views of the activity_learning_material_image_list
 * layout: a close ImageView, a ViewPager, a title TextView and a LinearLayout bar, all under a
 * RelativeLayout root. inflate builds the tree and hands it to bind, as does any caller that
 * already has the tree. bind checks each id in turn and throws with the first missing one's name.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.kk.dict.R;

public final class ActivityLearningMaterialImageListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from the view whose id is btn_close, not button_close, so layout edits must keep that
   * id.
   */
  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final ViewPager imageViewpager;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout topBarLine;

  private ActivityLearningMaterialImageListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView buttonClose, @NonNull ViewPager imageViewpager,
      @NonNull TextView titleText, @NonNull LinearLayout topBarLine) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.imageViewpager = imageViewpager;
    this.titleText = titleText;
    this.topBarLine = topBarLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLearningMaterialImageListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLearningMaterialImageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps root as the layout's RelativeLayout; addView attaches it afterwards
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_learning_material_image_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLearningMaterialImageListBinding bind(@NonNull View rootView) {
    // Assigned before each lookup; if image_viewpager is missing, id still equals image_viewpager
    // when the block is left.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.image_viewpager;
      ViewPager imageViewpager = ViewBindings.findChildViewById(rootView, id);
      if (imageViewpager == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.top_bar_line;
      LinearLayout topBarLine = ViewBindings.findChildViewById(rootView, id);
      if (topBarLine == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, or ClassCastException is thrown.
      return new ActivityLearningMaterialImageListBinding((RelativeLayout) rootView, buttonClose,
          imageViewpager, titleText, topBarLine);
    }
    // Builds the message from the resource name of the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
