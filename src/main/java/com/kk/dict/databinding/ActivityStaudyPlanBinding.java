/*
 * Binds the views of R.layout.activity_staudy_plan to five typed fields: a back button, a list, a
 * more button, a title text and a title layout. inflate creates the layout and passes its root to
 * bind. bind looks up each ID in order and builds the object only once all five are found;
 * otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class ActivityStaudyPlanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final Button backButton;

  /**
   * Bound from study_plan_listview_id, an ID not named like the field.
   */
  @NonNull
  public final ListView listView;

  /**
   * Declared as an ImageView despite its button name, so the view with study_plan_more must be an
   * ImageView or a subclass of it.
   */
  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleLayout;

  private ActivityStaudyPlanBinding(@NonNull RelativeLayout rootView, @NonNull Button backButton,
      @NonNull ListView listView, @NonNull ImageView moreButton, @NonNull TextView title,
      @NonNull RelativeLayout titleLayout) {
    this.rootLayout = rootView;
    this.backButton = backButton;
    this.listView = listView;
    this.moreButton = moreButton;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityStaudyPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStaudyPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached so that the addView below alone decides attachment; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_staudy_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStaudyPlanBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so the error path can name whichever one broke out of
    // the block.
    int id;
    missingId: {
      id = R.id.study_plan_button_back;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.study_plan_listview_id;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.study_plan_more;
      ImageView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.study_plan_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.study_plan_title_id;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, because getRoot returns it as one.
      return new ActivityStaudyPlanBinding((RelativeLayout) rootView, backButton, listView,
          moreButton, title, titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
