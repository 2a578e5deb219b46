/*
 * Wraps the home_learning layout, whose root is a FrameLayout, in an object exposing eleven of its
 * descendants as typed fields. These are text views, one nested FrameLayout, a recycler list, a
 * swipe-refresh container and an app bar. Both inflate methods end in bind, which resolves the ids
 * one after another and throws as soon as one is absent.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.kk.dict.R;
import com.kk.dict.view.OnlyVerticalSwipeRefreshLayout;

/**
 * There is no setter or reset, so one instance stays tied to one inflated tree; inflating again
 * needs a new binding.
 */
public final class HomeLearningBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnFailView;

  /**
   * This field is declared as FrameLayout, like the root, so the layout must use a FrameLayout or
   * a subclass for this id, or bind fails with a ClassCastException.
   */
  @NonNull
  public final FrameLayout btnSearchMaterial;

  @NonNull
  public final TextView btnUploadMaterial;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView learningRecyclerview;

  @NonNull
  public final OnlyVerticalSwipeRefreshLayout learningSwipeRefreshLayout;

  @NonNull
  public final TextView listGradeText;

  @NonNull
  public final AppBarLayout materialAppbarlayout;

  @NonNull
  public final TextView materialGradeName;

  @NonNull
  public final TextView materialRangName;

  @NonNull
  public final TextView materialTagName;

  private HomeLearningBinding(@NonNull FrameLayout rootView, @NonNull TextView btnFailView,
      @NonNull FrameLayout btnSearchMaterial, @NonNull TextView btnUploadMaterial,
      @NonNull TextView emptyView, @NonNull RecyclerView learningRecyclerview,
      @NonNull OnlyVerticalSwipeRefreshLayout learningSwipeRefreshLayout,
      @NonNull TextView listGradeText, @NonNull AppBarLayout materialAppbarlayout,
      @NonNull TextView materialGradeName, @NonNull TextView materialRangName,
      @NonNull TextView materialTagName) {
    this.rootView = rootView;
    this.btnFailView = btnFailView;
    this.btnSearchMaterial = btnSearchMaterial;
    this.btnUploadMaterial = btnUploadMaterial;
    this.emptyView = emptyView;
    this.learningRecyclerview = learningRecyclerview;
    this.learningSwipeRefreshLayout = learningSwipeRefreshLayout;
    this.listGradeText = listGradeText;
    this.materialAppbarlayout = materialAppbarlayout;
    this.materialGradeName = materialGradeName;
    this.materialRangName = materialRangName;
    this.materialTagName = materialTagName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching; the caller must add getRoot()
   * to a container itself.
   */
  @NonNull
  public static HomeLearningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLearningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the return value as the new FrameLayout. When attachToParent is
    // true, the root is then added as the parent's last child.
    View root = inflater.inflate(R.layout.home_learning, parent, false);
    // A null parent with attachToParent true reaches parent.addView and throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLearningBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.btn_fail_view;
      TextView btnFailView = ViewBindings.findChildViewById(rootView, id);
      if (btnFailView == null) {
        break missingId;
      }

      id = R.id.btn_search_material;
      FrameLayout btnSearchMaterial = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchMaterial == null) {
        break missingId;
      }

      id = R.id.btn_upload_material;
      TextView btnUploadMaterial = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadMaterial == null) {
        break missingId;
      }

      // empty_view also appears in the home_found_2 binding. Here it resolves only within this
      // rootView's tree, so a view with that id elsewhere on screen is not picked up.
      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.learning_recyclerview;
      RecyclerView learningRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (learningRecyclerview == null) {
        break missingId;
      }

      id = R.id.learning_swipeRefreshLayout;
      OnlyVerticalSwipeRefreshLayout learningSwipeRefreshLayout =
          ViewBindings.findChildViewById(rootView, id);
      if (learningSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.list_grade_text;
      TextView listGradeText = ViewBindings.findChildViewById(rootView, id);
      if (listGradeText == null) {
        break missingId;
      }

      id = R.id.material_appbarlayout;
      AppBarLayout materialAppbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (materialAppbarlayout == null) {
        break missingId;
      }

      id = R.id.material_grade_name;
      TextView materialGradeName = ViewBindings.findChildViewById(rootView, id);
      if (materialGradeName == null) {
        break missingId;
      }

      id = R.id.material_rang_name;
      TextView materialRangName = ViewBindings.findChildViewById(rootView, id);
      if (materialRangName == null) {
        break missingId;
      }

      id = R.id.material_tag_name;
      TextView materialTagName = ViewBindings.findChildViewById(rootView, id);
      if (materialTagName == null) {
        break missingId;
      }

      // Reaching this line means all eleven lookups succeeded; the cast assumes the layout's top
      // element is a FrameLayout.
      return new HomeLearningBinding((FrameLayout) rootView, btnFailView, btnSearchMaterial,
          btnUploadMaterial, emptyView, learningRecyclerview, learningSwipeRefreshLayout,
          listGradeText, materialAppbarlayout, materialGradeName, materialRangName,
          materialTagName);
    }
    // Trace: if btn_fail_view through material_grade_name resolve but material_rang_name does not,
    // the break leaves id at R.id.material_rang_name. getResourceName then turns it into the
    // package:id/material_rang_name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
