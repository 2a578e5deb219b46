/*
 * Holds the views of the home layout: a RelativeLayout root, a LinearLayout, four TextViews and
 * the custom views HomeCourseView, HomeDictView, HomeFoundView2 and HomeMineView. inflate builds
 * the hierarchy and hands its root to bind. bind resolves nine children by id, one after another,
 * and throws on the first one absent, so a returned binding has every field set. Nothing is
 * mutable after construction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;
import com.kk.dict.view.HomeCourseView;
import com.kk.dict.view.HomeDictView;
import com.kk.dict.view.HomeFoundView2;
import com.kk.dict.view.HomeMineView;

public final class HomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomTab;

  @NonNull
  public final HomeCourseView courseView;

  @NonNull
  public final TextView dictButton;

  @NonNull
  public final HomeDictView dictView;

  @NonNull
  public final TextView foundButton;

  @NonNull
  public final HomeFoundView2 foundView;

  @NonNull
  public final TextView learnButton;

  @NonNull
  public final TextView mineButton;

  @NonNull
  public final HomeMineView mineView;

  /**
   * Not looked up by id: bind sets it to the root itself, so this field and getRoot() return the
   * same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  private HomeBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bottomTab,
      @NonNull HomeCourseView courseView, @NonNull TextView dictButton,
      @NonNull HomeDictView dictView, @NonNull TextView foundButton,
      @NonNull HomeFoundView2 foundView, @NonNull TextView learnButton,
      @NonNull TextView mineButton, @NonNull HomeMineView mineView,
      @NonNull RelativeLayout containerLayout) {
    this.rootView = rootView;
    this.bottomTab = bottomTab;
    this.courseView = courseView;
    this.dictButton = dictButton;
    this.dictView = dictView;
    this.foundButton = foundButton;
    this.foundView = foundView;
    this.learnButton = learnButton;
    this.mineButton = mineButton;
    this.mineView = mineView;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching keeps the returned View the home layout's root, which bind casts
    // to RelativeLayout, while parent still provides layout params.
    View root = inflater.inflate(R.layout.home, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the exception below.
    int id;
    missingId: {
      // Lookups run in alphabetical id order, from home_bottom_tab to home_mine_view. That order
      // decides which id the exception names when several are missing.
      id = R.id.home_bottom_tab;
      LinearLayout bottomTab = ViewBindings.findChildViewById(rootView, id);
      if (bottomTab == null) {
        break missingId;
      }

      id = R.id.home_course_view;
      // findChildViewById returns the match typed by this assignment, so a view with this id that
      // is not a HomeCourseView throws ClassCastException here instead of yielding null.
      HomeCourseView courseView = ViewBindings.findChildViewById(rootView, id);
      if (courseView == null) {
        break missingId;
      }

      id = R.id.home_dict_button;
      TextView dictButton = ViewBindings.findChildViewById(rootView, id);
      if (dictButton == null) {
        break missingId;
      }

      id = R.id.home_dict_view;
      HomeDictView dictView = ViewBindings.findChildViewById(rootView, id);
      if (dictView == null) {
        break missingId;
      }

      id = R.id.home_found_button;
      TextView foundButton = ViewBindings.findChildViewById(rootView, id);
      if (foundButton == null) {
        break missingId;
      }

      id = R.id.home_found_view;
      HomeFoundView2 foundView = ViewBindings.findChildViewById(rootView, id);
      if (foundView == null) {
        break missingId;
      }

      id = R.id.home_learn_button;
      TextView learnButton = ViewBindings.findChildViewById(rootView, id);
      if (learnButton == null) {
        break missingId;
      }

      id = R.id.home_mine_button;
      TextView mineButton = ViewBindings.findChildViewById(rootView, id);
      if (mineButton == null) {
        break missingId;
      }

      id = R.id.home_mine_view;
      HomeMineView mineView = ViewBindings.findChildViewById(rootView, id);
      if (mineView == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed, so a root of another type with every child
      // present still throws ClassCastException here.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      return new HomeBinding((RelativeLayout) rootView, bottomTab, courseView, dictButton, dictView,
          foundButton, foundView, learnButton, mineButton, mineView, containerLayout);
    }
    // Example: if only home_found_view and home_mine_view are absent, the block exits at
    // home_found_view, and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
