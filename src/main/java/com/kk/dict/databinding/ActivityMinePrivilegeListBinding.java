/*
 * Binds the activity_mine_privilege_list layout: a LinearLayout root holding a header, a
 * TabLayout, a ViewPager, a close ImageButton and two text views. The inflate overloads inflate
 * the layout and pass its root to bind, which finds all six children by id and wraps them, or
 * throws naming the first absent id. bind only stores references, so wiring the tabs to the pager
 * is up to the code that uses the binding.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.kk.dict.R;

public final class ActivityMinePrivilegeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout headerId;

  /**
   * bind stores the TabLayout and the ViewPager side by side but does not connect them; selecting
   * a tab moves the pager only after a caller links the two, for example with setupWithViewPager.
   */
  @NonNull
  public final TabLayout privilegeTabLayout;

  @NonNull
  public final ViewPager privilegeViewpager;

  @NonNull
  public final ImageButton settingCloseButtonId;

  @NonNull
  public final TextView settingFeedback;

  @NonNull
  public final TextView settingTitle;

  private ActivityMinePrivilegeListBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout headerId, @NonNull TabLayout privilegeTabLayout,
      @NonNull ViewPager privilegeViewpager, @NonNull ImageButton settingCloseButtonId,
      @NonNull TextView settingFeedback, @NonNull TextView settingTitle) {
    this.rootView = rootView;
    this.headerId = headerId;
    this.privilegeTabLayout = privilegeTabLayout;
    this.privilegeViewpager = privilegeViewpager;
    this.settingCloseButtonId = settingCloseButtonId;
    this.settingFeedback = settingFeedback;
    this.settingTitle = settingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMinePrivilegeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false, so the root
    // stays detached and gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMinePrivilegeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind receives the layout root rather than parent; addView
    // then attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_mine_privilege_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMinePrivilegeListBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // Any null lookup breaks out with id still set to the failing resource, so the exception below
    // reports that id and the views found so far are dropped.
    missingId: {
      id = R.id.header_id;
      RelativeLayout headerId = ViewBindings.findChildViewById(rootView, id);
      if (headerId == null) {
        break missingId;
      }

      id = R.id.privilege_tab_layout;
      TabLayout privilegeTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (privilegeTabLayout == null) {
        break missingId;
      }

      id = R.id.privilege_viewpager;
      ViewPager privilegeViewpager = ViewBindings.findChildViewById(rootView, id);
      if (privilegeViewpager == null) {
        break missingId;
      }

      id = R.id.setting_close_button_id;
      ImageButton settingCloseButtonId = ViewBindings.findChildViewById(rootView, id);
      if (settingCloseButtonId == null) {
        break missingId;
      }

      id = R.id.setting_feedback;
      TextView settingFeedback = ViewBindings.findChildViewById(rootView, id);
      if (settingFeedback == null) {
        break missingId;
      }

      id = R.id.setting_title;
      TextView settingTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingTitle == null) {
        break missingId;
      }

      // The unchecked cast means bind expects the layout root to be a LinearLayout; any other root
      // throws ClassCastException here after all six lookups succeed.
      return new ActivityMinePrivilegeListBinding((LinearLayout) rootView, headerId,
          privilegeTabLayout, privilegeViewpager, settingCloseButtonId, settingFeedback,
          settingTitle);
    }
    // The message takes the full resource name of the first missing id in the order header_id,
    // privilege_tab_layout, privilege_viewpager, setting_close_button_id, setting_feedback,
    // setting_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
