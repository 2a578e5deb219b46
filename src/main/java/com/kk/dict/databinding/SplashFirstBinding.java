/*
 * Binds the splash_first layout, a FrameLayout root with fourteen descendant views plus the root
 * itself exposed as a field. inflate creates the tree and passes its root to bind. bind finds
 * thirteen views by id and takes the root directly as the splash field. It returns a binding only
 * if every lookup succeeds, and otherwise throws NullPointerException naming the first id it could
 * not find.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

/**
 * Holds final references set once in the constructor, so later changes to the tree are not
 * reflected in which views these fields point to.
 */
public final class SplashFirstBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageDelayBottomSpec;

  @NonNull
  public final ImageView imageDot1;

  @NonNull
  public final ImageView imageDot2;

  @NonNull
  public final ImageView imageDot3;

  @NonNull
  public final ImageView imageUpdateBottomSpec;

  @NonNull
  public final LinearLayout linearDelayContainer;

  @NonNull
  public final LinearLayout linearUpdateContainer;

  @NonNull
  public final LinearLayout linearUpdating;

  @NonNull
  public final RelativeLayout relativeNavigation;

  /**
   * Refers to the same object as rootView, since bind passes the cast root for both arguments.
   */
  @NonNull
  public final FrameLayout splash;

  @NonNull
  public final TextView splashUpdateDataId;

  @NonNull
  public final ViewPager splashViewpagerId;

  @NonNull
  public final TextView textUpdateFailedPrompt;

  @NonNull
  public final TextView textUpdateFailedReason;

  /**
   * Private, so bind is the only source of instances and every field has passed its null check.
   */
  private SplashFirstBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageDelayBottomSpec,
      @NonNull ImageView imageDot1, @NonNull ImageView imageDot2, @NonNull ImageView imageDot3,
      @NonNull ImageView imageUpdateBottomSpec, @NonNull LinearLayout linearDelayContainer,
      @NonNull LinearLayout linearUpdateContainer, @NonNull LinearLayout linearUpdating,
      @NonNull RelativeLayout relativeNavigation, @NonNull FrameLayout splash,
      @NonNull TextView splashUpdateDataId, @NonNull ViewPager splashViewpagerId,
      @NonNull TextView textUpdateFailedPrompt, @NonNull TextView textUpdateFailedReason) {
    this.rootView = rootView;
    this.imageDelayBottomSpec = imageDelayBottomSpec;
    this.imageDot1 = imageDot1;
    this.imageDot2 = imageDot2;
    this.imageDot3 = imageDot3;
    this.imageUpdateBottomSpec = imageUpdateBottomSpec;
    this.linearDelayContainer = linearDelayContainer;
    this.linearUpdateContainer = linearUpdateContainer;
    this.linearUpdating = linearUpdating;
    this.relativeNavigation = relativeNavigation;
    this.splash = splash;
    this.splashUpdateDataId = splashUpdateDataId;
    this.splashViewpagerId = splashViewpagerId;
    this.textUpdateFailedPrompt = textUpdateFailedPrompt;
    this.textUpdateFailedReason = textUpdateFailedReason;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets LayoutParams built from the parent's type without being added; the lines below
    // attach it only when attachToParent is true.
    View root = inflater.inflate(R.layout.splash_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashFirstBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by name.
    int id;
    // Lookups run in field order, so if image_dot2 and splash_viewpager_id were both missing, only
    // image_dot2 would be named.
    missingId: {
      id = R.id.image_delay_bottom_spec;
      ImageView imageDelayBottomSpec = ViewBindings.findChildViewById(rootView, id);
      if (imageDelayBottomSpec == null) {
        break missingId;
      }

      id = R.id.image_dot1;
      ImageView imageDot1 = ViewBindings.findChildViewById(rootView, id);
      if (imageDot1 == null) {
        break missingId;
      }

      id = R.id.image_dot2;
      ImageView imageDot2 = ViewBindings.findChildViewById(rootView, id);
      if (imageDot2 == null) {
        break missingId;
      }

      id = R.id.image_dot3;
      ImageView imageDot3 = ViewBindings.findChildViewById(rootView, id);
      if (imageDot3 == null) {
        break missingId;
      }

      id = R.id.image_update_bottom_spec;
      ImageView imageUpdateBottomSpec = ViewBindings.findChildViewById(rootView, id);
      if (imageUpdateBottomSpec == null) {
        break missingId;
      }

      id = R.id.linear_delay_container;
      LinearLayout linearDelayContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearDelayContainer == null) {
        break missingId;
      }

      id = R.id.linear_update_container;
      LinearLayout linearUpdateContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearUpdateContainer == null) {
        break missingId;
      }

      id = R.id.linear_updating;
      LinearLayout linearUpdating = ViewBindings.findChildViewById(rootView, id);
      if (linearUpdating == null) {
        break missingId;
      }

      id = R.id.relative_navigation;
      RelativeLayout relativeNavigation = ViewBindings.findChildViewById(rootView, id);
      if (relativeNavigation == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root's own id cannot be found that
      // way and the root is cast directly; this needs no null check, and a root of another class
      // throws ClassCastException here, before the remaining lookups run.
      FrameLayout splash = (FrameLayout) rootView;

      id = R.id.splash_update_data_id;
      TextView splashUpdateDataId = ViewBindings.findChildViewById(rootView, id);
      if (splashUpdateDataId == null) {
        break missingId;
      }

      id = R.id.splash_viewpager_id;
      // The assignment casts the result to ViewPager, so a view of another class under this id
      // throws ClassCastException instead of the missing-view error.
      ViewPager splashViewpagerId = ViewBindings.findChildViewById(rootView, id);
      if (splashViewpagerId == null) {
        break missingId;
      }

      id = R.id.text_update_failed_prompt;
      TextView textUpdateFailedPrompt = ViewBindings.findChildViewById(rootView, id);
      if (textUpdateFailedPrompt == null) {
        break missingId;
      }

      id = R.id.text_update_failed_reason;
      TextView textUpdateFailedReason = ViewBindings.findChildViewById(rootView, id);
      if (textUpdateFailedReason == null) {
        break missingId;
      }

      // The first argument and splash are the same view, so getRoot and the splash field return
      // the same object.
      return new SplashFirstBinding((FrameLayout) rootView, imageDelayBottomSpec, imageDot1,
          imageDot2, imageDot3, imageUpdateBottomSpec, linearDelayContainer, linearUpdateContainer,
          linearUpdating, relativeNavigation, splash, splashUpdateDataId, splashViewpagerId,
          textUpdateFailedPrompt, textUpdateFailedReason);
    }
    // Reached only through a break, with id holding the first view that was missing;
    // getResourceName converts it to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
