/*
 * Binds the view_card layout, rooted at the app's own CardView, to ten typed children: title and
 * close texts, cut-line images, a ClickerTextView, a ScrollView, a WebView and two LinearLayout
 * containers. inflate builds the tree from the resource and hands its root to bind. bind looks up
 * the ten ids in a fixed order, stops at the first absent one and throws naming it, so only a full
 * set of views reaches the private constructor.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;
import com.kk.dict.view.CardView;
import com.kk.dict.view.ClickerTextView;

public final class ViewCardBinding implements ViewBinding {
  /**
   * Typed as com.kk.dict.view.CardView, so the layout's root must be that class; bind casts to it
   * only after every child has been found.
   */
  @NonNull
  private final CardView rootView;

  /**
   * ClickerTextView is an app class, so the view under card_description_detail_id must be of that
   * type; a plain TextView there makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final ClickerTextView detailText;

  @NonNull
  public final ScrollView descriptionScroll;

  @NonNull
  public final TextView shiyiCloseText;

  @NonNull
  public final ImageView shiyiCutLine;

  /**
   * The WebView is only stored; the binding does no loading or configuration, so both are left to
   * callers.
   */
  @NonNull
  public final WebView shiyiDetailWeb;

  @NonNull
  public final TextView shiyiTitleText;

  @NonNull
  public final LinearLayout shiyiWordsLine;

  @NonNull
  public final TextView cardTitleText;

  @NonNull
  public final ImageView cutLine;

  @NonNull
  public final LinearLayout studyCardContentLine;

  /**
   * Private and reached only from bind once all ten lookups succeed; the views are stored
   * unchanged.
   */
  private ViewCardBinding(@NonNull CardView rootView, @NonNull ClickerTextView detailText,
      @NonNull ScrollView descriptionScroll, @NonNull TextView shiyiCloseText,
      @NonNull ImageView shiyiCutLine, @NonNull WebView shiyiDetailWeb,
      @NonNull TextView shiyiTitleText, @NonNull LinearLayout shiyiWordsLine,
      @NonNull TextView cardTitleText, @NonNull ImageView cutLine,
      @NonNull LinearLayout studyCardContentLine) {
    this.rootView = rootView;
    this.detailText = detailText;
    this.descriptionScroll = descriptionScroll;
    this.shiyiCloseText = shiyiCloseText;
    this.shiyiCutLine = shiyiCutLine;
    this.shiyiDetailWeb = shiyiDetailWeb;
    this.shiyiTitleText = shiyiTitleText;
    this.shiyiWordsLine = shiyiWordsLine;
    this.cardTitleText = cardTitleText;
    this.cutLine = cutLine;
    this.studyCardContentLine = studyCardContentLine;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens through addView below, which
    // throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.view_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child can be reported by name.
    int id;
    // A failed lookup breaks out of this block to the throw below, with id still set to the id
    // that was not found.
    missingId: {
      id = R.id.card_description_detail_id;
      ClickerTextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.card_description_id;
      ScrollView descriptionScroll = ViewBindings.findChildViewById(rootView, id);
      if (descriptionScroll == null) {
        break missingId;
      }

      id = R.id.card_shiyi_close;
      TextView shiyiCloseText = ViewBindings.findChildViewById(rootView, id);
      if (shiyiCloseText == null) {
        break missingId;
      }

      id = R.id.card_shiyi_cut_line;
      ImageView shiyiCutLine = ViewBindings.findChildViewById(rootView, id);
      if (shiyiCutLine == null) {
        break missingId;
      }

      id = R.id.card_shiyi_detail_id;
      WebView shiyiDetailWeb = ViewBindings.findChildViewById(rootView, id);
      if (shiyiDetailWeb == null) {
        break missingId;
      }

      // Example: if card_shiyi_title_text_id is missing, the five earlier lookups succeed, id
      // holds this id at the break, and the exception names it; card_shiyi_words_line and the
      // lookups after it are never made.
      id = R.id.card_shiyi_title_text_id;
      TextView shiyiTitleText = ViewBindings.findChildViewById(rootView, id);
      if (shiyiTitleText == null) {
        break missingId;
      }

      id = R.id.card_shiyi_words_line;
      LinearLayout shiyiWordsLine = ViewBindings.findChildViewById(rootView, id);
      if (shiyiWordsLine == null) {
        break missingId;
      }

      id = R.id.card_title_text_id;
      TextView cardTitleText = ViewBindings.findChildViewById(rootView, id);
      if (cardTitleText == null) {
        break missingId;
      }

      id = R.id.cut_line;
      ImageView cutLine = ViewBindings.findChildViewById(rootView, id);
      if (cutLine == null) {
        break missingId;
      }

      id = R.id.study_card_content_line;
      LinearLayout studyCardContentLine = ViewBindings.findChildViewById(rootView, id);
      if (studyCardContentLine == null) {
        break missingId;
      }

      // The cast to CardView is the final check, and it fails with ClassCastException if the
      // layout root has another type.
      return new ViewCardBinding((CardView) rootView, detailText, descriptionScroll, shiyiCloseText,
          shiyiCutLine, shiyiDetailWeb, shiyiTitleText, shiyiWordsLine, cardTitleText, cutLine,
          studyCardContentLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
