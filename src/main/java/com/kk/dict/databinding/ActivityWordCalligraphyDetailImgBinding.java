/*
 * Binds seven views of activity_word_calligraphy_detail_img, under a LinearLayout root, to final
 * fields, among them a PhotoView for the image and several TextViews and buttons. The inflate
 * overloads create the view tree and hand it to bind. bind resolves each view in the order listed
 * and either constructs the binding or throws a NullPointerException carrying the name of the
 * first view it could not find.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.kk.dict.R;

public final class ActivityWordCalligraphyDetailImgBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final Button headerBackButtonId;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final TextView wordAuthorText;

  @NonNull
  public final PhotoView wordImg;

  @NonNull
  public final ImageView wordPicSaveBtn;

  @NonNull
  public final TextView wordTypeText;

  /**
   * Private; its only caller is bind, which calls it after all seven lookups have succeeded.
   */
  private ActivityWordCalligraphyDetailImgBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentLayout, @NonNull Button headerBackButtonId,
      @NonNull TextView headerTitle, @NonNull TextView wordAuthorText, @NonNull PhotoView wordImg,
      @NonNull ImageView wordPicSaveBtn, @NonNull TextView wordTypeText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.headerBackButtonId = headerBackButtonId;
    this.headerTitle = headerTitle;
    this.wordAuthorText = wordAuthorText;
    this.wordImg = wordImg;
    this.wordPicSaveBtn = wordPicSaveBtn;
    this.wordTypeText = wordTypeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWordCalligraphyDetailImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWordCalligraphyDetailImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root for bind, while parent is
    // still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_word_calligraphy_detail_img, parent, false);
    // Requires a non-null parent when true, since addView is called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWordCalligraphyDetailImgBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID to report it.
    int id;
    // A break leaves id on the failing lookup; e.g. with word_img absent, the four views from
    // content_layout to word_author_text resolve and the message names word_img.
    missingId: {
      id = R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.header_back_button_id;
      Button headerBackButtonId = ViewBindings.findChildViewById(rootView, id);
      if (headerBackButtonId == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.word_author_text;
      TextView wordAuthorText = ViewBindings.findChildViewById(rootView, id);
      if (wordAuthorText == null) {
        break missingId;
      }

      id = R.id.word_img;
      // The generic return is cast to PhotoView at this assignment, so a view of another type
      // under this ID throws ClassCastException instead of being reported as missing.
      PhotoView wordImg = ViewBindings.findChildViewById(rootView, id);
      if (wordImg == null) {
        break missingId;
      }

      id = R.id.word_pic_save_btn;
      ImageView wordPicSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (wordPicSaveBtn == null) {
        break missingId;
      }

      id = R.id.word_type_text;
      TextView wordTypeText = ViewBindings.findChildViewById(rootView, id);
      if (wordTypeText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException here.
      return new ActivityWordCalligraphyDetailImgBinding((LinearLayout) rootView, contentLayout,
          headerBackButtonId, headerTitle, wordAuthorText, wordImg, wordPicSaveBtn, wordTypeText);
    }
    // getResourceName gives the textual resource name of the failing ID, so the message identifies
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
