/*
 * Holds typed references to the views of the activity_word_calligraphy_detail_svg layout, whose
 * top view is a LinearLayout. Both inflate overloads build the view tree and pass its root to
 * bind. bind resolves seven child ids one after another and constructs the holder only when every
 * lookup succeeds; otherwise it throws a NullPointerException naming the first id it could not
 * find. The fields are final, and getRoot returns the exact view that bind received.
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

import com.kk.dict.R;
import com.kk.dict.view.MiImageView;

public final class ActivityWordCalligraphyDetailSvgBinding implements ViewBinding {
  /**
   * Root given to bind and cast to LinearLayout there; a layout whose top view is another type
   * makes bind throw ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final Button headerBackButton;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final TextView wordAuthorText;

  /**
   * Declared as the app's MiImageView, so the view found under word_img must be that class, or the
   * implicit cast in bind throws ClassCastException.
   */
  @NonNull
  public final MiImageView wordImage;

  @NonNull
  public final ImageView wordPicSaveButton;

  @NonNull
  public final TextView wordTypeText;

  /**
   * Private, so objects come only from bind, which passes each argument only after checking that
   * it is non-null.
   */
  private ActivityWordCalligraphyDetailSvgBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentLayout, @NonNull Button headerBackButton,
      @NonNull TextView headerTitle, @NonNull TextView wordAuthorText,
      @NonNull MiImageView wordImage, @NonNull ImageView wordPicSaveButton,
      @NonNull TextView wordTypeText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.headerBackButton = headerBackButton;
    this.headerTitle = headerTitle;
    this.wordAuthorText = wordAuthorText;
    this.wordImage = wordImage;
    this.wordPicSaveButton = wordPicSaveButton;
    this.wordTypeText = wordTypeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is inflated without container layout params, and the caller
   * must attach it.
   */
  @NonNull
  public static ActivityWordCalligraphyDetailSvgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWordCalligraphyDetailSvgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so it returns the inflated root itself rather than parent;
    // parent serves only for layout params, and any attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_word_calligraphy_detail_svg, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWordCalligraphyDetailSvgBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the failing id.
    missingId: {
      id = R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.header_back_button_id;
      Button headerBackButton = ViewBindings.findChildViewById(rootView, id);
      if (headerBackButton == null) {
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
      MiImageView wordImage = ViewBindings.findChildViewById(rootView, id);
      if (wordImage == null) {
        break missingId;
      }

      id = R.id.word_pic_save_btn;
      ImageView wordPicSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (wordPicSaveButton == null) {
        break missingId;
      }

      id = R.id.word_type_text;
      TextView wordTypeText = ViewBindings.findChildViewById(rootView, id);
      if (wordTypeText == null) {
        break missingId;
      }

      return new ActivityWordCalligraphyDetailSvgBinding((LinearLayout) rootView, contentLayout,
          headerBackButton, headerTitle, wordAuthorText, wordImage, wordPicSaveButton,
          wordTypeText);
    }
    // Example: if content_layout is found but header_back_button_id is absent, the message ends
    // with that id's full package:type/entry name, and no later id is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
