/*
 * Holds direct references to the views of the activity_member_good_number layout so callers can
 * reach them without their own lookups. Every path ends in bind: the inflate overloads inflate the
 * layout and pass its root on, and bind either returns a binding whose fields are all non-null or
 * throws naming the first id it could not find. The root must be a LinearLayout, and it also
 * serves as contentLayout.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class ActivityMemberGoodNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnChange;

  @NonNull
  public final TextView btnSelect;

  @NonNull
  public final TextView buttonTitle;

  @NonNull
  public final RecyclerView numberRecyclerView;

  /**
   * bind does not look this up by id; it assigns the root view itself, so this field and getRoot()
   * return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  private ActivityMemberGoodNumberBinding(@NonNull LinearLayout rootView, @NonNull TextView btnChange,
      @NonNull TextView btnSelect, @NonNull TextView buttonTitle,
      @NonNull RecyclerView numberRecyclerView, @NonNull LinearLayout contentLayout,
      @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.btnChange = btnChange;
    this.btnSelect = btnSelect;
    this.buttonTitle = buttonTitle;
    this.numberRecyclerView = numberRecyclerView;
    this.contentLayout = contentLayout;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberGoodNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout root gets no layout parameters from a container and
    // is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberGoodNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the returned view is the layout's own root, not
    // parent, which bind needs; parent still supplies layout parameters. When attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_member_good_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberGoodNumberBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_change;
      TextView btnChange = ViewBindings.findChildViewById(rootView, id);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.btn_select;
      TextView btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.button_title;
      TextView buttonTitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonTitle == null) {
        break missingId;
      }

      id = R.id.number_recyclerview;
      RecyclerView numberRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (numberRecyclerView == null) {
        break missingId;
      }

      // The unchecked cast runs before the title_id lookup, so a root that is not a LinearLayout
      // throws ClassCastException even when title_id is present.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.title_id;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      return new ActivityMemberGoodNumberBinding((LinearLayout) rootView, btnChange, btnSelect,
          buttonTitle, numberRecyclerView, contentLayout, titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
