/*
 * Binds the views of the bushou layout to typed final fields so callers reach them without
 * repeated lookups. Both inflate overloads build the layout and pass the new root to bind. bind
 * can also be called directly on a root inflated elsewhere. bind looks up each required child by
 * ID in a fixed order and calls the private constructor only after every lookup succeeds. If a
 * child is absent, bind stops at that ID and throws a NullPointerException naming it, so a
 * returned binding holds every view. The root must be a LinearLayout, and getRoot hands it back
 * for placing on screen.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;
import com.kk.dict.view.ExpandButtonView;

/**
 * Instances cannot change: every field is final and set once by the private constructor, so
 * callers obtain one only through bind or one of the inflate overloads.
 */
public final class BushouBinding implements ViewBinding {
  /**
   * The top-level view that bind received; it is private and reachable only through getRoot, which
   * returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under ads_container; like every public field here, it is non-null once bind returns.
   */
  @NonNull
  public final FrameLayout adsContainer;

  /**
   * Twelve Buttons numbered 1 to 12 follow, each matched to bushou_bs_bihuashu_button_N with the
   * same N. They are declared, passed and looked up in text order, so 10, 11 and 12 sit between 1
   * and 2.
   */
  @NonNull
  public final Button bihuashuButton1;

  @NonNull
  public final Button bihuashuButton10;

  @NonNull
  public final Button bihuashuButton11;

  @NonNull
  public final Button bihuashuButton12;

  @NonNull
  public final Button bihuashuButton2;

  @NonNull
  public final Button bihuashuButton3;

  @NonNull
  public final Button bihuashuButton4;

  @NonNull
  public final Button bihuashuButton5;

  @NonNull
  public final Button bihuashuButton6;

  @NonNull
  public final Button bihuashuButton7;

  @NonNull
  public final Button bihuashuButton8;

  @NonNull
  public final Button bihuashuButton9;

  /**
   * Twelve FrameLayouts matched to bushou_bs_bihuashu_frame_1 to _12, in the same text order as
   * the buttons.
   */
  @NonNull
  public final FrameLayout bihuashuFrame1;

  @NonNull
  public final FrameLayout bihuashuFrame10;

  @NonNull
  public final FrameLayout bihuashuFrame11;

  @NonNull
  public final FrameLayout bihuashuFrame12;

  @NonNull
  public final FrameLayout bihuashuFrame2;

  @NonNull
  public final FrameLayout bihuashuFrame3;

  @NonNull
  public final FrameLayout bihuashuFrame4;

  @NonNull
  public final FrameLayout bihuashuFrame5;

  @NonNull
  public final FrameLayout bihuashuFrame6;

  @NonNull
  public final FrameLayout bihuashuFrame7;

  @NonNull
  public final FrameLayout bihuashuFrame8;

  @NonNull
  public final FrameLayout bihuashuFrame9;

  /**
   * Three LinearLayouts matched to bushou_bs_number_bihuashu_linearlayout_1 to _3; the ID puts
   * number before bihuashu while the field name puts it after, so search by ID when tracing them
   * in the layout.
   */
  @NonNull
  public final LinearLayout bihuashuNumberLinearLayout1;

  @NonNull
  public final LinearLayout bihuashuNumberLinearLayout2;

  @NonNull
  public final LinearLayout bihuashuNumberLinearLayout3;

  /**
   * Bound from bushou_bs_number_scrollview_id; the _id suffix of the resource name is dropped from
   * the field name.
   */
  @NonNull
  public final ScrollView bihuashuNumberScrollView;

  /**
   * Three ExpandButtonView fields, from bushou_expand_view_line_1 to _3, are typed with the app's
   * own view class and are looked up like the platform widgets.
   */
  @NonNull
  public final ExpandButtonView expandViewLine1;

  @NonNull
  public final ExpandButtonView expandViewLine2;

  @NonNull
  public final ExpandButtonView expandViewLine3;

  @NonNull
  public final TextView bushouTitle;

  /**
   * button_title is also bound by BushouResultListBinding; each binding searches only its own
   * tree, so the same ID names a different Button in each layout.
   */
  @NonNull
  public final Button buttonTitle;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null. Arguments are positional and many share a type, so a reordering in bind would still
   * compile but would bind the wrong views.
   */
  private BushouBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adsContainer,
      @NonNull Button bihuashuButton1, @NonNull Button bihuashuButton10,
      @NonNull Button bihuashuButton11, @NonNull Button bihuashuButton12,
      @NonNull Button bihuashuButton2, @NonNull Button bihuashuButton3,
      @NonNull Button bihuashuButton4, @NonNull Button bihuashuButton5,
      @NonNull Button bihuashuButton6, @NonNull Button bihuashuButton7,
      @NonNull Button bihuashuButton8, @NonNull Button bihuashuButton9,
      @NonNull FrameLayout bihuashuFrame1, @NonNull FrameLayout bihuashuFrame10,
      @NonNull FrameLayout bihuashuFrame11, @NonNull FrameLayout bihuashuFrame12,
      @NonNull FrameLayout bihuashuFrame2, @NonNull FrameLayout bihuashuFrame3,
      @NonNull FrameLayout bihuashuFrame4, @NonNull FrameLayout bihuashuFrame5,
      @NonNull FrameLayout bihuashuFrame6, @NonNull FrameLayout bihuashuFrame7,
      @NonNull FrameLayout bihuashuFrame8, @NonNull FrameLayout bihuashuFrame9,
      @NonNull LinearLayout bihuashuNumberLinearLayout1,
      @NonNull LinearLayout bihuashuNumberLinearLayout2,
      @NonNull LinearLayout bihuashuNumberLinearLayout3,
      @NonNull ScrollView bihuashuNumberScrollView, @NonNull ExpandButtonView expandViewLine1,
      @NonNull ExpandButtonView expandViewLine2, @NonNull ExpandButtonView expandViewLine3,
      @NonNull TextView bushouTitle, @NonNull Button buttonTitle) {
    this.rootView = rootView;
    this.adsContainer = adsContainer;
    this.bihuashuButton1 = bihuashuButton1;
    this.bihuashuButton10 = bihuashuButton10;
    this.bihuashuButton11 = bihuashuButton11;
    this.bihuashuButton12 = bihuashuButton12;
    this.bihuashuButton2 = bihuashuButton2;
    this.bihuashuButton3 = bihuashuButton3;
    this.bihuashuButton4 = bihuashuButton4;
    this.bihuashuButton5 = bihuashuButton5;
    this.bihuashuButton6 = bihuashuButton6;
    this.bihuashuButton7 = bihuashuButton7;
    this.bihuashuButton8 = bihuashuButton8;
    this.bihuashuButton9 = bihuashuButton9;
    this.bihuashuFrame1 = bihuashuFrame1;
    this.bihuashuFrame10 = bihuashuFrame10;
    this.bihuashuFrame11 = bihuashuFrame11;
    this.bihuashuFrame12 = bihuashuFrame12;
    this.bihuashuFrame2 = bihuashuFrame2;
    this.bihuashuFrame3 = bihuashuFrame3;
    this.bihuashuFrame4 = bihuashuFrame4;
    this.bihuashuFrame5 = bihuashuFrame5;
    this.bihuashuFrame6 = bihuashuFrame6;
    this.bihuashuFrame7 = bihuashuFrame7;
    this.bihuashuFrame8 = bihuashuFrame8;
    this.bihuashuFrame9 = bihuashuFrame9;
    this.bihuashuNumberLinearLayout1 = bihuashuNumberLinearLayout1;
    this.bihuashuNumberLinearLayout2 = bihuashuNumberLinearLayout2;
    this.bihuashuNumberLinearLayout3 = bihuashuNumberLinearLayout3;
    this.bihuashuNumberScrollView = bihuashuNumberScrollView;
    this.expandViewLine1 = expandViewLine1;
    this.expandViewLine2 = expandViewLine2;
    this.expandViewLine3 = expandViewLine3;
    this.bushouTitle = bushouTitle;
    this.buttonTitle = buttonTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached for the caller to place.
   */
  @NonNull
  public static BushouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params for the root from it, while attachToRoot
   * false keeps the inflater from adding it. Adding it here instead means root stays the inflated
   * layout and not the parent, which is what bind needs.
   */
  @NonNull
  public static BushouBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.bushou, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds the required IDs, not only one from inflate. The root
   * itself must be a LinearLayout, or the cast before the constructor throws ClassCastException.
   */
  @NonNull
  public static BushouBinding bind(@NonNull View rootView) {
    // id is written before each lookup, so when a check breaks out of the block it still holds the
    // ID that was not found.
    int id;
    // A break jumps to the error path below the block; the block ends in a return, so the error
    // path runs only after a break.
    missingId: {
      id = R.id.ads_container;
      // findChildViewById searches the root's descendants but not the root itself, so a root
      // carrying this ID does not satisfy the lookup.
      FrameLayout adsContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsContainer == null) {
        break missingId;
      }

      id = R.id.bushou_bs_bihuashu_button_1;
      Button bihuashuButton1 = ViewBindings.findChildViewById(rootView, id);
      if (bihuashuButton1 == null) {
        break missingId;
      }

      // Checked before button_2 because of text order: if button_2 and button_10 are both missing,
      // the exception names button_10.
      id = R.id.bushou_bs_bihuashu_button_10;
      Button bihuashuButton10 = ViewBindings.findChildViewById(rootView, id);
      if (bihuashuButton10 == null) {
        break missingId;
      }

      id = R.id.bushou_bs_bihuashu_button_11;
      Button bihuashuButton11 = ViewBindings.findChildViewById(rootView, id);
      if (bihuashuButton11 == null) {
        break missingId;
      }

      id = R.id.bushou_bs_bihuashu_button_12;
      Button bihuashuButton12 = ViewBindings.findChildViewById(rootView, id);
      if (bihuashuButton12 == null) {
        break missingId;
      }

      id = R.id.bushou_bs_bihuashu_button_2;
      Button bihuashuButton2 = ViewBindings.findChildViewById(rootView, id);
      if (bihuashuButton2 == null) {
        break missingId;
      }

      id = R.id.bushou_bs_bihuashu_button_3;
      Button bihuashuButton3 = ViewBindings.findChildViewById(rootView, id);
      if (bihuashuButton3 == null) {
        break missingId;
      }

      id = R.id.bushou_bs_bihuashu_button_4;
      Button bihuashuButton4 = ViewBindings.findChildViewById(rootView, id);
      if (bihuashuButton4 == null) {
        break missingId;
      }

      id = R.id.bushou_bs_bihuashu_button_5;
      Button bihuashuButton5 = ViewBindings.findChildViewById(rootView, id);
      if (bihuashuButton5 == null) {
        break missingId;
      }

      id = R.id.bushou_bs_bihuashu_button_6;
      Button bihuashuButton6 = ViewBindings.findChildViewById(rootView, id);
      if (bihuashuButton6 == null) {
        break missingId;
      }

      id = R.id.bushou_bs_bihuashu_button_7;
      Button bihuashuButton7 = ViewBindings.findChildViewById(rootView, id);
      if (bihuashuButton7 == null) {
        break missingId;
      }

      id = R.id.bushou_bs_bihuashu_button_8;
      Button bihuashuButton8 = ViewBindings.findChildViewById(rootView, id);
      if (bihuashuButton8 == null) {
        break missingId;
      }

      id = R.id.bushou_bs_bihuashu_button_9;
      Button bihuashuButton9 = ViewBindings.findChildViewById(rootView, id);
      if (bihuashuButton9 == null) {
        break missingId;
      }

      id = R.id.bushou_bs_bihuashu_frame_1;
      FrameLayout bihuashuFrame1 = ViewBindings.findChildViewById(rootView, id);
      if (bihuashuFrame1 == null) {
        break missingId;
      }

      id = R.id.bushou_bs_bihuashu_frame_10;
      FrameLayout bihuashuFrame10 = ViewBindings.findChildViewById(rootView, id);
      if (bihuashuFrame10 == null) {
        break missingId;
      }

      id = R.id.bushou_bs_bihuashu_frame_11;
      FrameLayout bihuashuFrame11 = ViewBindings.findChildViewById(rootView, id);
      if (bihuashuFrame11 == null) {
        break missingId;
      }

      id = R.id.bushou_bs_bihuashu_frame_12;
      FrameLayout bihuashuFrame12 = ViewBindings.findChildViewById(rootView, id);
      if (bihuashuFrame12 == null) {
        break missingId;
      }

      id = R.id.bushou_bs_bihuashu_frame_2;
      FrameLayout bihuashuFrame2 = ViewBindings.findChildViewById(rootView, id);
      if (bihuashuFrame2 == null) {
        break missingId;
      }

      id = R.id.bushou_bs_bihuashu_frame_3;
      FrameLayout bihuashuFrame3 = ViewBindings.findChildViewById(rootView, id);
      if (bihuashuFrame3 == null) {
        break missingId;
      }

      id = R.id.bushou_bs_bihuashu_frame_4;
      FrameLayout bihuashuFrame4 = ViewBindings.findChildViewById(rootView, id);
      if (bihuashuFrame4 == null) {
        break missingId;
      }

      id = R.id.bushou_bs_bihuashu_frame_5;
      FrameLayout bihuashuFrame5 = ViewBindings.findChildViewById(rootView, id);
      if (bihuashuFrame5 == null) {
        break missingId;
      }

      id = R.id.bushou_bs_bihuashu_frame_6;
      FrameLayout bihuashuFrame6 = ViewBindings.findChildViewById(rootView, id);
      if (bihuashuFrame6 == null) {
        break missingId;
      }

      id = R.id.bushou_bs_bihuashu_frame_7;
      FrameLayout bihuashuFrame7 = ViewBindings.findChildViewById(rootView, id);
      if (bihuashuFrame7 == null) {
        break missingId;
      }

      id = R.id.bushou_bs_bihuashu_frame_8;
      FrameLayout bihuashuFrame8 = ViewBindings.findChildViewById(rootView, id);
      if (bihuashuFrame8 == null) {
        break missingId;
      }

      id = R.id.bushou_bs_bihuashu_frame_9;
      FrameLayout bihuashuFrame9 = ViewBindings.findChildViewById(rootView, id);
      if (bihuashuFrame9 == null) {
        break missingId;
      }

      id = R.id.bushou_bs_number_bihuashu_linearlayout_1;
      LinearLayout bihuashuNumberLinearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (bihuashuNumberLinearLayout1 == null) {
        break missingId;
      }

      id = R.id.bushou_bs_number_bihuashu_linearlayout_2;
      LinearLayout bihuashuNumberLinearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (bihuashuNumberLinearLayout2 == null) {
        break missingId;
      }

      id = R.id.bushou_bs_number_bihuashu_linearlayout_3;
      LinearLayout bihuashuNumberLinearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (bihuashuNumberLinearLayout3 == null) {
        break missingId;
      }

      id = R.id.bushou_bs_number_scrollview_id;
      ScrollView bihuashuNumberScrollView = ViewBindings.findChildViewById(rootView, id);
      if (bihuashuNumberScrollView == null) {
        break missingId;
      }

      id = R.id.bushou_expand_view_line_1;
      ExpandButtonView expandViewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (expandViewLine1 == null) {
        break missingId;
      }

      id = R.id.bushou_expand_view_line_2;
      ExpandButtonView expandViewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (expandViewLine2 == null) {
        break missingId;
      }

      id = R.id.bushou_expand_view_line_3;
      ExpandButtonView expandViewLine3 = ViewBindings.findChildViewById(rootView, id);
      if (expandViewLine3 == null) {
        break missingId;
      }

      id = R.id.bushou_title;
      TextView bushouTitle = ViewBindings.findChildViewById(rootView, id);
      if (bushouTitle == null) {
        break missingId;
      }

      // Last lookup; control reaches the constructor only when it succeeds.
      id = R.id.button_title;
      Button buttonTitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonTitle == null) {
        break missingId;
      }

      // Every local is non-null here, so the cast of rootView is the only step left that can fail.
      return new BushouBinding((LinearLayout) rootView, adsContainer, bihuashuButton1,
          bihuashuButton10, bihuashuButton11, bihuashuButton12, bihuashuButton2, bihuashuButton3,
          bihuashuButton4, bihuashuButton5, bihuashuButton6, bihuashuButton7, bihuashuButton8,
          bihuashuButton9, bihuashuFrame1, bihuashuFrame10, bihuashuFrame11, bihuashuFrame12,
          bihuashuFrame2, bihuashuFrame3, bihuashuFrame4, bihuashuFrame5, bihuashuFrame6,
          bihuashuFrame7, bihuashuFrame8, bihuashuFrame9, bihuashuNumberLinearLayout1,
          bihuashuNumberLinearLayout2, bihuashuNumberLinearLayout3, bihuashuNumberScrollView,
          expandViewLine1, expandViewLine2, expandViewLine3, bushouTitle, buttonTitle);
    }
    // getResourceName turns the numeric ID into package:type/entry form, such as
    // com.kk.dict:id/button_title, so the message shows a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a layout that lacks a required view fails at bind time
    // rather than when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
