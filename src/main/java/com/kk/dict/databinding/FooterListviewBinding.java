/*
 * Wraps an inflated footer_listview layout and gives callers sixteen child view references: prompt
 * containers, prompt text views, a see-more button, eight numbered similar_text views and one more
 * text view. inflate may add the root to a parent before calling bind. bind resolves every id in
 * declaration order and creates the binding only if all are found; otherwise it throws a
 * NullPointerException naming the first absent id. The eight similarText fields are separate
 * references, not an array, so code that walks them must name each one.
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

import com.kk.dict.R;

/**
 * All sixteen public fields are final and non-null once constructed; the only constructor is
 * private and reached through bind.
 */
public final class FooterListviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout footviewPromptLinearlayoutId;

  @NonNull
  public final LinearLayout footviewPromptOperateLinearlayoutId;

  @NonNull
  public final LinearLayout footviewPromptSimilarLinearlayoutId;

  @NonNull
  public final TextView footviewPromptTextviewId;

  @NonNull
  public final Button gotoMorewordActionSeemoreButtonId;

  @NonNull
  public final TextView listPagerPromptSimilarText;

  @NonNull
  public final TextView listPagerPromptText;

  /**
   * similarText0 to similarText7 map one to one to similar_text_0 through similar_text_7; adding a
   * ninth would need a new field, a new constructor parameter and a new lookup in bind.
   */
  @NonNull
  public final TextView similarText0;

  @NonNull
  public final TextView similarText1;

  @NonNull
  public final TextView similarText2;

  @NonNull
  public final TextView similarText3;

  @NonNull
  public final TextView similarText4;

  @NonNull
  public final TextView similarText5;

  @NonNull
  public final TextView similarText6;

  @NonNull
  public final TextView similarText7;

  /**
   * Typed as TextView despite imageview in its name; bind looks the id up as a TextView, so
   * ImageView methods are not available through it.
   */
  @NonNull
  public final TextView watermarkImageviewId;

  /**
   * Private, so every instance comes from bind with all sixteen views already checked for null.
   */
  private FooterListviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout footviewPromptLinearlayoutId,
      @NonNull LinearLayout footviewPromptOperateLinearlayoutId,
      @NonNull LinearLayout footviewPromptSimilarLinearlayoutId,
      @NonNull TextView footviewPromptTextviewId, @NonNull Button gotoMorewordActionSeemoreButtonId,
      @NonNull TextView listPagerPromptSimilarText, @NonNull TextView listPagerPromptText,
      @NonNull TextView similarText0, @NonNull TextView similarText1,
      @NonNull TextView similarText2, @NonNull TextView similarText3,
      @NonNull TextView similarText4, @NonNull TextView similarText5,
      @NonNull TextView similarText6, @NonNull TextView similarText7,
      @NonNull TextView watermarkImageviewId) {
    this.rootView = rootView;
    this.footviewPromptLinearlayoutId = footviewPromptLinearlayoutId;
    this.footviewPromptOperateLinearlayoutId = footviewPromptOperateLinearlayoutId;
    this.footviewPromptSimilarLinearlayoutId = footviewPromptSimilarLinearlayoutId;
    this.footviewPromptTextviewId = footviewPromptTextviewId;
    this.gotoMorewordActionSeemoreButtonId = gotoMorewordActionSeemoreButtonId;
    this.listPagerPromptSimilarText = listPagerPromptSimilarText;
    this.listPagerPromptText = listPagerPromptText;
    this.similarText0 = similarText0;
    this.similarText1 = similarText1;
    this.similarText2 = similarText2;
    this.similarText3 = similarText3;
    this.similarText4 = similarText4;
    this.similarText5 = similarText5;
    this.similarText6 = similarText6;
    this.similarText7 = similarText7;
    this.watermarkImageviewId = watermarkImageviewId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout passed to bind, the top of the tree that all sixteen fields belong
    // to.
    return rootView;
  }

  @NonNull
  public static FooterListviewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and its layout_ attributes unresolved; the caller
    // adds getRoot wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the result is the layout root that bind expects, not parent; a
    // non-null parent still shapes the layout params.
    View root = inflater.inflate(R.layout.footer_listview, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view inflated from footer_listview; every lookup searches below rootView, and the
   * final cast requires rootView to be a LinearLayout.
   */
  @NonNull
  public static FooterListviewBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block; id then names the missing view.
    int id;
    missingId: {
      // The first id checked; if it is missing, the error names it even when other ids are also
      // absent.
      id = R.id.footview_prompt_linearlayout_id;
      LinearLayout footviewPromptLinearlayoutId = ViewBindings.findChildViewById(rootView, id);
      if (footviewPromptLinearlayoutId == null) {
        break missingId;
      }

      id = R.id.footview_prompt_operate_linearlayout_id;
      LinearLayout footviewPromptOperateLinearlayoutId = ViewBindings.findChildViewById(rootView, id);
      if (footviewPromptOperateLinearlayoutId == null) {
        break missingId;
      }

      id = R.id.footview_prompt_similar_linearlayout_id;
      LinearLayout footviewPromptSimilarLinearlayoutId = ViewBindings.findChildViewById(rootView, id);
      if (footviewPromptSimilarLinearlayoutId == null) {
        break missingId;
      }

      id = R.id.footview_prompt_textview_id;
      TextView footviewPromptTextviewId = ViewBindings.findChildViewById(rootView, id);
      if (footviewPromptTextviewId == null) {
        break missingId;
      }

      id = R.id.goto_moreword_action_seemore_button_id;
      Button gotoMorewordActionSeemoreButtonId = ViewBindings.findChildViewById(rootView, id);
      if (gotoMorewordActionSeemoreButtonId == null) {
        break missingId;
      }

      id = R.id.list_pager_prompt_similar_text;
      TextView listPagerPromptSimilarText = ViewBindings.findChildViewById(rootView, id);
      if (listPagerPromptSimilarText == null) {
        break missingId;
      }

      id = R.id.list_pager_prompt_text;
      TextView listPagerPromptText = ViewBindings.findChildViewById(rootView, id);
      if (listPagerPromptText == null) {
        break missingId;
      }

      // The eight numbered lookups run from 0 upward, so if similar_text_3 and similar_text_6 are
      // both absent, the error names similar_text_3.
      id = R.id.similar_text_0;
      TextView similarText0 = ViewBindings.findChildViewById(rootView, id);
      if (similarText0 == null) {
        break missingId;
      }

      id = R.id.similar_text_1;
      TextView similarText1 = ViewBindings.findChildViewById(rootView, id);
      if (similarText1 == null) {
        break missingId;
      }

      id = R.id.similar_text_2;
      TextView similarText2 = ViewBindings.findChildViewById(rootView, id);
      if (similarText2 == null) {
        break missingId;
      }

      id = R.id.similar_text_3;
      TextView similarText3 = ViewBindings.findChildViewById(rootView, id);
      if (similarText3 == null) {
        break missingId;
      }

      id = R.id.similar_text_4;
      TextView similarText4 = ViewBindings.findChildViewById(rootView, id);
      if (similarText4 == null) {
        break missingId;
      }

      id = R.id.similar_text_5;
      TextView similarText5 = ViewBindings.findChildViewById(rootView, id);
      if (similarText5 == null) {
        break missingId;
      }

      id = R.id.similar_text_6;
      TextView similarText6 = ViewBindings.findChildViewById(rootView, id);
      if (similarText6 == null) {
        break missingId;
      }

      id = R.id.similar_text_7;
      TextView similarText7 = ViewBindings.findChildViewById(rootView, id);
      if (similarText7 == null) {
        break missingId;
      }

      id = R.id.watermark_imageview_id;
      // A view under watermark_imageview_id that is not a TextView throws ClassCastException at
      // this assignment, not the missing-view error.
      TextView watermarkImageviewId = ViewBindings.findChildViewById(rootView, id);
      if (watermarkImageviewId == null) {
        break missingId;
      }

      // All sixteen lookups passed; a root that is not a LinearLayout still fails here with
      // ClassCastException.
      return new FooterListviewBinding((LinearLayout) rootView, footviewPromptLinearlayoutId,
          footviewPromptOperateLinearlayoutId, footviewPromptSimilarLinearlayoutId,
          footviewPromptTextviewId, gotoMorewordActionSeemoreButtonId,
          listPagerPromptSimilarText, listPagerPromptText, similarText0, similarText1, similarText2,
          similarText3, similarText4, similarText5, similarText6, similarText7,
          watermarkImageviewId);
    }
    // id is the last value assigned before the break, which is the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning a partial binding, so callers never see a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
