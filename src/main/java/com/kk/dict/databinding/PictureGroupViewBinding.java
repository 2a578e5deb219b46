/*
 * Holds typed references to the 22 child views of the picture_group_view layout plus its
 * LinearLayout root. The image, imageBg, line and mark views come in sets numbered 1 to 4,
 * alongside a header line, a mark line, three text views and a frame. inflate turns the layout
 * into views and passes the root to bind. bind resolves every child by ID in a fixed order and
 * only then calls the private constructor, so callers receive either a binding with all 22 fields
 * set or an exception naming the first ID that was not found.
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

import com.kk.dict.R;

public final class PictureGroupViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout headerLine;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final ImageView imageBg1;

  @NonNull
  public final ImageView imageBg2;

  @NonNull
  public final ImageView imageBg3;

  @NonNull
  public final ImageView imageBg4;

  /**
   * line1 is a RelativeLayout, while line2 to line4 are FrameLayouts. Code that handles the four
   * lines alike must go through a common supertype such as ViewGroup.
   */
  @NonNull
  public final RelativeLayout line1;

  @NonNull
  public final FrameLayout line2;

  @NonNull
  public final FrameLayout line3;

  @NonNull
  public final FrameLayout line4;

  @NonNull
  public final TextView mark1;

  @NonNull
  public final TextView mark2;

  @NonNull
  public final TextView mark3;

  @NonNull
  public final TextView mark4;

  @NonNull
  public final LinearLayout markLine;

  @NonNull
  public final TextView noText;

  @NonNull
  public final TextView qiyuanziText;

  @NonNull
  public final TextView text;

  @NonNull
  public final FrameLayout proupViewFrame;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null. The argument order must match the call in bind, because many parameters share a type and
   * a swap would still compile.
   */
  private PictureGroupViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout headerLine,
      @NonNull ImageView image1, @NonNull ImageView image2, @NonNull ImageView image3,
      @NonNull ImageView image4, @NonNull ImageView imageBg1, @NonNull ImageView imageBg2,
      @NonNull ImageView imageBg3, @NonNull ImageView imageBg4, @NonNull RelativeLayout line1,
      @NonNull FrameLayout line2, @NonNull FrameLayout line3, @NonNull FrameLayout line4,
      @NonNull TextView mark1, @NonNull TextView mark2, @NonNull TextView mark3,
      @NonNull TextView mark4, @NonNull LinearLayout markLine, @NonNull TextView noText,
      @NonNull TextView qiyuanziText, @NonNull TextView text, @NonNull FrameLayout proupViewFrame) {
    this.rootView = rootView;
    this.headerLine = headerLine;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.imageBg1 = imageBg1;
    this.imageBg2 = imageBg2;
    this.imageBg3 = imageBg3;
    this.imageBg4 = imageBg4;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.mark1 = mark1;
    this.mark2 = mark2;
    this.mark3 = mark3;
    this.mark4 = mark4;
    this.markLine = markLine;
    this.noText = noText;
    this.qiyuanziText = qiyuanziText;
    this.text = text;
    this.proupViewFrame = proupViewFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureGroupViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params come only from the layout itself and
    // the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictureGroupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only to derive layout params for the root. Attaching
    // happens through addView below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.picture_group_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureGroupViewBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // Every lookup follows the same pattern: set id, search, and on null break out of this labeled
    // block. This skips the return and leaves id naming the failed view. Lookup order decides
    // which ID is reported when several are missing: with both image_3 and mark_1 absent, image_3
    // is checked first, so it is the one named.
    missingId: {
      id = R.id.picture_group_view_header_line_id;
      LinearLayout headerLine = ViewBindings.findChildViewById(rootView, id);
      if (headerLine == null) {
        break missingId;
      }

      id = R.id.picture_group_view_image_1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.picture_group_view_image_2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.picture_group_view_image_3;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.picture_group_view_image_4;
      ImageView image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.picture_group_view_image_bg_1;
      ImageView imageBg1 = ViewBindings.findChildViewById(rootView, id);
      if (imageBg1 == null) {
        break missingId;
      }

      id = R.id.picture_group_view_image_bg_2;
      ImageView imageBg2 = ViewBindings.findChildViewById(rootView, id);
      if (imageBg2 == null) {
        break missingId;
      }

      id = R.id.picture_group_view_image_bg_3;
      ImageView imageBg3 = ViewBindings.findChildViewById(rootView, id);
      if (imageBg3 == null) {
        break missingId;
      }

      id = R.id.picture_group_view_image_bg_4;
      ImageView imageBg4 = ViewBindings.findChildViewById(rootView, id);
      if (imageBg4 == null) {
        break missingId;
      }

      id = R.id.picture_group_view_line_1;
      // The declared type must match the view class in the layout. A line_1 view of another class
      // fails with ClassCastException at this assignment rather than reaching the missing-ID path.
      RelativeLayout line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.picture_group_view_line_2;
      FrameLayout line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.picture_group_view_line_3;
      FrameLayout line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.picture_group_view_line_4;
      FrameLayout line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.picture_group_view_mark_1;
      TextView mark1 = ViewBindings.findChildViewById(rootView, id);
      if (mark1 == null) {
        break missingId;
      }

      id = R.id.picture_group_view_mark_2;
      TextView mark2 = ViewBindings.findChildViewById(rootView, id);
      if (mark2 == null) {
        break missingId;
      }

      id = R.id.picture_group_view_mark_3;
      TextView mark3 = ViewBindings.findChildViewById(rootView, id);
      if (mark3 == null) {
        break missingId;
      }

      id = R.id.picture_group_view_mark_4;
      TextView mark4 = ViewBindings.findChildViewById(rootView, id);
      if (mark4 == null) {
        break missingId;
      }

      id = R.id.picture_group_view_mark_line_id;
      LinearLayout markLine = ViewBindings.findChildViewById(rootView, id);
      if (markLine == null) {
        break missingId;
      }

      id = R.id.picture_group_view_no_text_id;
      TextView noText = ViewBindings.findChildViewById(rootView, id);
      if (noText == null) {
        break missingId;
      }

      id = R.id.picture_group_view_qiyuanzi_text_id;
      TextView qiyuanziText = ViewBindings.findChildViewById(rootView, id);
      if (qiyuanziText == null) {
        break missingId;
      }

      id = R.id.picture_group_view_text_id;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // This is the last lookup, so its ID is reported as missing only when all 21 earlier views
      // were found.
      id = R.id.picture_proup_view_frame_id;
      FrameLayout proupViewFrame = ViewBindings.findChildViewById(rootView, id);
      if (proupViewFrame == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, or it throws ClassCastException.
      return new PictureGroupViewBinding((LinearLayout) rootView, headerLine, image1, image2,
          image3, image4, imageBg1, imageBg2, imageBg3, imageBg4, line1, line2, line3, line4,
          mark1, mark2, mark3, mark4, markLine, noText, qiyuanziText, text, proupViewFrame);
    }
    // Reaching here means a break fired. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
