/*
 * Binds five child views of activity_user_collect, under a LinearLayout root, to final fields: one
 * ImageView, three RelativeLayouts and one TextView. Instances come only from bind, reached
 * directly or through the inflate overloads. bind fails with a NullPointerException naming the
 * first absent view instead of returning a partial binding.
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

import com.kk.dict.R;

public final class ActivityUserCollectBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayout, so callers can use LinearLayout methods on it
   * without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RelativeLayout settingServiceContent;

  @NonNull
  public final RelativeLayout settingUserCollect;

  @NonNull
  public final TextView tagNameText;

  @NonNull
  public final RelativeLayout titleBar;

  private ActivityUserCollectBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull RelativeLayout settingServiceContent, @NonNull RelativeLayout settingUserCollect,
      @NonNull TextView tagNameText, @NonNull RelativeLayout titleBar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.settingServiceContent = settingServiceContent;
    this.settingUserCollect = settingUserCollect;
    this.tagNameText = tagNameText;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so this overload never touches a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_collect, parent, false);
    // Adding the view here rather than through inflate keeps root pointing at the layout's own
    // root; a true flag with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserCollectBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID to report it.
    int id;
    missingId: {
      // Lookups run top to bottom, so if btn_back and title_bar are both missing, only btn_back is
      // reported.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.setting_service_content;
      RelativeLayout settingServiceContent = ViewBindings.findChildViewById(rootView, id);
      if (settingServiceContent == null) {
        break missingId;
      }

      id = R.id.setting_user_collect;
      RelativeLayout settingUserCollect = ViewBindings.findChildViewById(rootView, id);
      if (settingUserCollect == null) {
        break missingId;
      }

      id = R.id.tag_name_text;
      TextView tagNameText = ViewBindings.findChildViewById(rootView, id);
      if (tagNameText == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // All five locals are non-null here, because every failed lookup has already left the block;
      // the cast requires a LinearLayout root.
      return new ActivityUserCollectBinding((LinearLayout) rootView, btnBack,
          settingServiceContent, settingUserCollect, tagNameText, titleBar);
    }
    // Reached only after a break, with id naming the failed lookup; getResourceName renders that
    // ID as a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
