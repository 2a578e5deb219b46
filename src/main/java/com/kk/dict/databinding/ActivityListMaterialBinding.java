/*
 * Gives typed access to the activity_list_material layout, whose root is a FrameLayout rather than
 * a LinearLayout. It exposes the three downloadYuwen100 views, the three meterialList title views
 * and the meterialListContainer ListView. inflate builds the tree and calls bind. bind resolves
 * the seven children and either returns them in one object of final fields or throws on the first
 * one absent.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class ActivityListMaterialBinding implements ViewBinding {
  /**
   * Typed FrameLayout, so getRoot returns a FrameLayout and bind casts the root to it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button downloadYuwen100Button;

  @NonNull
  public final Button downloadYuwen100Close;

  @NonNull
  public final RelativeLayout downloadYuwen100Line;

  @NonNull
  public final Button meterialListButtonTitle;

  @NonNull
  public final ListView meterialListContainer;

  /**
   * Bound from R.id.meterial_list_title_id. meterialListTitleText below comes from
   * R.id.meterial_list_title_text_id.
   */
  @NonNull
  public final RelativeLayout meterialListTitleLayout;

  @NonNull
  public final TextView meterialListTitleText;

  private ActivityListMaterialBinding(@NonNull FrameLayout rootView,
      @NonNull Button downloadYuwen100Button, @NonNull Button downloadYuwen100Close,
      @NonNull RelativeLayout downloadYuwen100Line, @NonNull Button meterialListButtonTitle,
      @NonNull ListView meterialListContainer, @NonNull RelativeLayout meterialListTitleLayout,
      @NonNull TextView meterialListTitleText) {
    this.rootView = rootView;
    this.downloadYuwen100Button = downloadYuwen100Button;
    this.downloadYuwen100Close = downloadYuwen100Close;
    this.downloadYuwen100Line = downloadYuwen100Line;
    this.meterialListButtonTitle = meterialListButtonTitle;
    this.meterialListContainer = meterialListContainer;
    this.meterialListTitleLayout = meterialListTitleLayout;
    this.meterialListTitleText = meterialListTitleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to build root's layout params. Passing false makes it
    // return root itself, which bind needs as the view to search.
    View root = inflater.inflate(R.layout.activity_list_material, parent, false);
    // addView is called on parent with no null check, so attachToParent true requires a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListMaterialBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    // Order matters only for reporting. The download views are checked first, so a layout missing
    // both download_yuwen100_close and meterial_list_container names download_yuwen100_close.
    missingId: {
      id = R.id.download_yuwen100_button;
      Button downloadYuwen100Button = ViewBindings.findChildViewById(rootView, id);
      if (downloadYuwen100Button == null) {
        break missingId;
      }

      id = R.id.download_yuwen100_close;
      Button downloadYuwen100Close = ViewBindings.findChildViewById(rootView, id);
      if (downloadYuwen100Close == null) {
        break missingId;
      }

      id = R.id.download_yuwen100_line;
      RelativeLayout downloadYuwen100Line = ViewBindings.findChildViewById(rootView, id);
      if (downloadYuwen100Line == null) {
        break missingId;
      }

      id = R.id.meterial_list_button_title;
      Button meterialListButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (meterialListButtonTitle == null) {
        break missingId;
      }

      id = R.id.meterial_list_container;
      ListView meterialListContainer = ViewBindings.findChildViewById(rootView, id);
      if (meterialListContainer == null) {
        break missingId;
      }

      id = R.id.meterial_list_title_id;
      RelativeLayout meterialListTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (meterialListTitleLayout == null) {
        break missingId;
      }

      id = R.id.meterial_list_title_text_id;
      TextView meterialListTitleText = ViewBindings.findChildViewById(rootView, id);
      if (meterialListTitleText == null) {
        break missingId;
      }

      // Every lookup succeeded. A root that is not a FrameLayout throws ClassCastException at this
      // cast.
      return new ActivityListMaterialBinding((FrameLayout) rootView, downloadYuwen100Button,
          downloadYuwen100Close, downloadYuwen100Line, meterialListButtonTitle,
          meterialListContainer, meterialListTitleLayout, meterialListTitleText);
    }
    // Only the break path reaches here, with id left at the constant that failed. The message
    // gives its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
