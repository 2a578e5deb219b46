/*
 * Binds the views of R.layout.activity_staudy_result to four typed fields: a back button, a list,
 * a title text and a title layout. inflate creates the layout and hands its root to bind. bind
 * checks the four IDs in order and throws a NullPointerException naming the first one it cannot
 * find.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class ActivityStaudyResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final Button backButton;

  /**
   * Bound from study_result_listview_id.
   */
  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView title;

  /**
   * Comes from study_result_title_id, while the TextView above comes from study_result_title; the
   * two IDs differ only by the suffix.
   */
  @NonNull
  public final RelativeLayout titleLayout;

  private ActivityStaudyResultBinding(@NonNull RelativeLayout rootView,
      @NonNull Button backButton, @NonNull ListView listView, @NonNull TextView title,
      @NonNull RelativeLayout titleLayout) {
    this.rootLayout = rootView;
    this.backButton = backButton;
    this.listView = listView;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityStaudyResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStaudyResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout's own root because false is passed; attachment, if asked
    // for, happens on the next line.
    View root = inflater.inflate(R.layout.activity_staudy_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStaudyResultBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so on a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.study_result_button_back;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.study_result_listview_id;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.study_result_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.study_result_title_id;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      return new ActivityStaudyResultBinding((RelativeLayout) rootView, backButton, listView,
          title, titleLayout);
    }
    // The ID is turned into its package:type/entry name for the message, which makes the missing
    // view readable in a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
