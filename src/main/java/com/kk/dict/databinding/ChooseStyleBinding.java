/*
 * Binds the choose_style layout, including a ViewPager, to typed fields. The inflate overloads
 * inflate the layout and forward its root to bind. bind resolves twelve child views by ID in a set
 * order and builds the holder only once all twelve are present; otherwise it throws a
 * NullPointerException naming the first missing ID. After that, getRoot yields the RelativeLayout
 * root, and each public final field holds one child for the holder's lifetime.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ChooseStyleBinding implements ViewBinding {
  /**
   * Private root handed out by getRoot; bind casts the inflated root to RelativeLayout to fill it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final TextView styleTitle;

  @NonNull
  public final LinearLayout contentArea;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView imageMime;

  @NonNull
  public final ImageView imagePreview;

  @NonNull
  public final ImageView lineOne;

  @NonNull
  public final ImageView lineTwo;

  @NonNull
  public final ViewPager stylePager;

  @NonNull
  public final LinearLayout tabBar;

  @NonNull
  public final TextView textMime;

  @NonNull
  public final TextView textPreview;

  /**
   * Reachable only through bind, so every field is set from a view that was already found.
   */
  private ChooseStyleBinding(@NonNull RelativeLayout rootView, @NonNull Button backButton,
      @NonNull TextView styleTitle, @NonNull LinearLayout contentArea,
      @NonNull RelativeLayout header, @NonNull ImageView imageMime,
      @NonNull ImageView imagePreview, @NonNull ImageView lineOne, @NonNull ImageView lineTwo,
      @NonNull ViewPager stylePager, @NonNull LinearLayout tabBar, @NonNull TextView textMime,
      @NonNull TextView textPreview) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.styleTitle = styleTitle;
    this.contentArea = contentArea;
    this.header = header;
    this.imageMime = imageMime;
    this.imagePreview = imagePreview;
    this.lineOne = lineOne;
    this.lineTwo = lineTwo;
    this.stylePager = stylePager;
    this.tabBar = tabBar;
    this.textMime = textMime;
    this.textPreview = textPreview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent form: the root is inflated without container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root, which bind must receive; with
    // true, inflate would return parent instead.
    View root = inflater.inflate(R.layout.choose_style, parent, false);
    // Attachment happens here instead, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseStyleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is reassigned before each lookup, so after a break it identifies the failing view. For
    // example, when back_btn and choose_style_title exist but content_area is absent, the block
    // ends with id equal to R.id.content_area and the remaining nine lookups are skipped.
    missingId: {
      id = R.id.back_btn;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.choose_style_title;
      TextView styleTitle = ViewBindings.findChildViewById(rootView, id);
      if (styleTitle == null) {
        break missingId;
      }

      id = R.id.content_area;
      LinearLayout contentArea = ViewBindings.findChildViewById(rootView, id);
      if (contentArea == null) {
        break missingId;
      }

      id = R.id.header_id;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.image_mime;
      ImageView imageMime = ViewBindings.findChildViewById(rootView, id);
      if (imageMime == null) {
        break missingId;
      }

      id = R.id.image_preview;
      ImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.line_one;
      ImageView lineOne = ViewBindings.findChildViewById(rootView, id);
      if (lineOne == null) {
        break missingId;
      }

      id = R.id.line_two;
      ImageView lineTwo = ViewBindings.findChildViewById(rootView, id);
      if (lineTwo == null) {
        break missingId;
      }

      // findChildViewById infers its return type from the local variable, so a view of another
      // type under this ID fails with ClassCastException rather than returning null.
      id = R.id.style_viewpage;
      ViewPager stylePager = ViewBindings.findChildViewById(rootView, id);
      if (stylePager == null) {
        break missingId;
      }

      id = R.id.tab_bar;
      LinearLayout tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      id = R.id.text_mime;
      TextView textMime = ViewBindings.findChildViewById(rootView, id);
      if (textMime == null) {
        break missingId;
      }

      id = R.id.text_preview;
      TextView textPreview = ViewBindings.findChildViewById(rootView, id);
      if (textPreview == null) {
        break missingId;
      }

      // Every lookup succeeded; a root that is not a RelativeLayout makes this cast throw
      // ClassCastException.
      return new ChooseStyleBinding((RelativeLayout) rootView, backButton, styleTitle, contentArea,
          header, imageMime, imagePreview, lineOne, lineTwo, stylePager, tabBar, textMime,
          textPreview);
    }
    // Resolves the numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
