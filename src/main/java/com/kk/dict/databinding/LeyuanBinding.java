/*
 * Binds the leyuan layout, a LinearLayout with a title button and title text, two text views, a
 * ViewPager, a plain view, and two LinearLayout containers, to typed public fields. inflate
 * creates the tree without attaching it, adds it to a parent on request, and then calls bind. bind
 * resolves eight ids in a fixed order and either returns an instance with every field set or
 * throws a NullPointerException naming the first missing id.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.kk.dict.R;

public final class LeyuanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button titleButton;

  @NonNull
  public final TextView eventText;

  @NonNull
  public final TextView gameText;

  /**
   * Typed as plain View, so any widget class at leyuan_thumb_id passes bind's check. Code that
   * needs a more specific type must cast it itself.
   */
  @NonNull
  public final View thumbView;

  @NonNull
  public final TextView titleText;

  /**
   * Declared as the androidx ViewPager. Any other pager class at leyuan_viewpager_id fails the
   * typed assignment in bind with ClassCastException.
   */
  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final LinearLayout navigationLayout;

  @NonNull
  public final LinearLayout thumbLayout;

  private LeyuanBinding(@NonNull LinearLayout rootView, @NonNull Button titleButton,
      @NonNull TextView eventText, @NonNull TextView gameText, @NonNull View thumbView,
      @NonNull TextView titleText, @NonNull ViewPager viewPager,
      @NonNull LinearLayout navigationLayout, @NonNull LinearLayout thumbLayout) {
    this.rootView = rootView;
    this.titleButton = titleButton;
    this.eventText = eventText;
    this.gameText = gameText;
    this.thumbView = thumbView;
    this.titleText = titleText;
    this.viewPager = viewPager;
    this.navigationLayout = navigationLayout;
    this.thumbLayout = thumbLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeyuanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeyuanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false so the returned view is the layout root, which bind expects. With
    // attach true the inflater would return the parent.
    View root = inflater.inflate(R.layout.leyuan, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeyuanBinding bind(@NonNull View rootView) {
    int id;
    // Checks run from button_title through thumb_id. The break leaves id set to the first view not
    // found, and views after it are never looked up.
    missingId: {
      id = R.id.button_title;
      Button titleButton = ViewBindings.findChildViewById(rootView, id);
      if (titleButton == null) {
        break missingId;
      }

      id = R.id.leyuan_event_tv_id;
      TextView eventText = ViewBindings.findChildViewById(rootView, id);
      if (eventText == null) {
        break missingId;
      }

      id = R.id.leyuan_game_tv_id;
      TextView gameText = ViewBindings.findChildViewById(rootView, id);
      if (gameText == null) {
        break missingId;
      }

      id = R.id.leyuan_thumb_id;
      View thumbView = ViewBindings.findChildViewById(rootView, id);
      if (thumbView == null) {
        break missingId;
      }

      id = R.id.leyuan_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.leyuan_viewpager_id;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.navigation_id;
      LinearLayout navigationLayout = ViewBindings.findChildViewById(rootView, id);
      if (navigationLayout == null) {
        break missingId;
      }

      id = R.id.thumb_id;
      LinearLayout thumbLayout = ViewBindings.findChildViewById(rootView, id);
      if (thumbLayout == null) {
        break missingId;
      }

      // The root cast happens only after all eight children are found. A root that is not a
      // LinearLayout then throws ClassCastException.
      return new LeyuanBinding((LinearLayout) rootView, titleButton, eventText, gameText, thumbView,
          titleText, viewPager, navigationLayout, thumbLayout);
    }
    // Converts the stored id to its resource name so the thrown message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
