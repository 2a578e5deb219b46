/*
 * Wraps an inflated footer_cizu_detail layout and holds references to sixteen of its child views,
 * so callers can reach them without repeated findViewById calls. Both inflate overloads build the
 * tree from R.layout.footer_cizu_detail, may add it to a parent, and hand the root to bind. bind
 * is the only place an instance is created. It resolves each required id in a fixed order and
 * stops at the first one it cannot find, throwing a NullPointerException that names that id. Once
 * built, the binding's references never change, so they stay tied to that one inflated tree.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

/**
 * Implements ViewBinding so generic code can get the root through getRoot; every public field is
 * final and is set only by the private constructor.
 */
public final class FooterCizuDetailBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot; bind casts the
   * supplied view to LinearLayout before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button footerCizuDetailActionCikuDownloadButtonId;

  /**
   * Typed as TextView even though its name ends in ButtonId, because bind looks this id up as a
   * TextView; only TextView methods are reachable through it.
   */
  @NonNull
  public final TextView footerCizuDetailActionCikuDownloadingButtonId;

  @NonNull
  public final Button footerCizuDetailActionCikuFullDownloadButtonId;

  /**
   * Like the other DownloadingButtonId field, this is a TextView rather than a Button, so code
   * that expects a Button must not cast it blindly.
   */
  @NonNull
  public final TextView footerCizuDetailActionCikuFullDownloadingButtonId;

  @NonNull
  public final Button footerCizuDetailActionCikuFullUpdateButtonId;

  @NonNull
  public final Button footerCizuDetailActionCikuUpdateButtonId;

  @NonNull
  public final Button footerCizuDetailBaiduBaikeButtonId;

  @NonNull
  public final Button footerCizuDetailBaiduSearchButtonId;

  @NonNull
  public final ProgressBar footerCizuDetailDownloadCikuFullStepProgressbarId;

  @NonNull
  public final ProgressBar footerCizuDetailDownloadCikuStepProgressbarId;

  @NonNull
  public final LinearLayout footerCizuDetailPromptCikuFullOperateLinearlayoutId;

  @NonNull
  public final TextView footerCizuDetailPromptCikuFullTextviewId;

  @NonNull
  public final LinearLayout footerCizuDetailPromptCikuOperateLinearlayoutId;

  @NonNull
  public final TextView footerCizuDetailPromptCikuTextviewId;

  @NonNull
  public final LinearLayout footerCizuPromptLinearlayoutId;

  @NonNull
  public final TextView footerCizuPromptTextId;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already passed
   * bind's null checks before it arrives here.
   */
  private FooterCizuDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Button footerCizuDetailActionCikuDownloadButtonId,
      @NonNull TextView footerCizuDetailActionCikuDownloadingButtonId,
      @NonNull Button footerCizuDetailActionCikuFullDownloadButtonId,
      @NonNull TextView footerCizuDetailActionCikuFullDownloadingButtonId,
      @NonNull Button footerCizuDetailActionCikuFullUpdateButtonId,
      @NonNull Button footerCizuDetailActionCikuUpdateButtonId,
      @NonNull Button footerCizuDetailBaiduBaikeButtonId,
      @NonNull Button footerCizuDetailBaiduSearchButtonId,
      @NonNull ProgressBar footerCizuDetailDownloadCikuFullStepProgressbarId,
      @NonNull ProgressBar footerCizuDetailDownloadCikuStepProgressbarId,
      @NonNull LinearLayout footerCizuDetailPromptCikuFullOperateLinearlayoutId,
      @NonNull TextView footerCizuDetailPromptCikuFullTextviewId,
      @NonNull LinearLayout footerCizuDetailPromptCikuOperateLinearlayoutId,
      @NonNull TextView footerCizuDetailPromptCikuTextviewId,
      @NonNull LinearLayout footerCizuPromptLinearlayoutId, @NonNull TextView footerCizuPromptTextId) {
    this.rootView = rootView;
    this.footerCizuDetailActionCikuDownloadButtonId = footerCizuDetailActionCikuDownloadButtonId;
    this.footerCizuDetailActionCikuDownloadingButtonId = footerCizuDetailActionCikuDownloadingButtonId;
    this.footerCizuDetailActionCikuFullDownloadButtonId = footerCizuDetailActionCikuFullDownloadButtonId;
    this.footerCizuDetailActionCikuFullDownloadingButtonId = footerCizuDetailActionCikuFullDownloadingButtonId;
    this.footerCizuDetailActionCikuFullUpdateButtonId = footerCizuDetailActionCikuFullUpdateButtonId;
    this.footerCizuDetailActionCikuUpdateButtonId = footerCizuDetailActionCikuUpdateButtonId;
    this.footerCizuDetailBaiduBaikeButtonId = footerCizuDetailBaiduBaikeButtonId;
    this.footerCizuDetailBaiduSearchButtonId = footerCizuDetailBaiduSearchButtonId;
    this.footerCizuDetailDownloadCikuFullStepProgressbarId = footerCizuDetailDownloadCikuFullStepProgressbarId;
    this.footerCizuDetailDownloadCikuStepProgressbarId = footerCizuDetailDownloadCikuStepProgressbarId;
    this.footerCizuDetailPromptCikuFullOperateLinearlayoutId = footerCizuDetailPromptCikuFullOperateLinearlayoutId;
    this.footerCizuDetailPromptCikuFullTextviewId = footerCizuDetailPromptCikuFullTextviewId;
    this.footerCizuDetailPromptCikuOperateLinearlayoutId = footerCizuDetailPromptCikuOperateLinearlayoutId;
    this.footerCizuDetailPromptCikuTextviewId = footerCizuDetailPromptCikuTextviewId;
    this.footerCizuPromptLinearlayoutId = footerCizuPromptLinearlayoutId;
    this.footerCizuPromptTextId = footerCizuPromptTextId;
  }

  /**
   * Returns the stored root field itself, so any change made through it shows in the inflated tree
   * and in every field that lives under it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have nothing to be resolved against
   * and the view is returned unattached; the caller must add getRoot to a container itself.
   */
  @NonNull
  public static FooterCizuDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true with a null parent throws NullPointerException at addView,
   * because nothing checks parent first.
   */
  @NonNull
  public static FooterCizuDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the returned view is the layout's own root rather than
    // parent, while a non-null parent still supplies layout params; bind needs that root.
    View root = inflater.inflate(R.layout.footer_cizu_detail, parent, false);
    // Adding the view by hand gives the same attached result as inflating attached, but keeps root
    // pointing at the layout root instead of at parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing, the exception is thrown after the
    // root has already joined parent.
    return bind(root);
  }

  /**
   * Works on any view already inflated from footer_cizu_detail, not only on one made by inflate;
   * the view must be a LinearLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static FooterCizuDetailBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block; id then names the missing view.
    int id;
    missingId: {
      // id is reassigned before each lookup, so at a break it still holds the failing id; dropping
      // any of these assignments would make the error name the wrong view.
      id = R.id.footer_cizu_detail_action_ciku_download_button_id;
      Button footerCizuDetailActionCikuDownloadButtonId = ViewBindings.findChildViewById(rootView, id);
      if (footerCizuDetailActionCikuDownloadButtonId == null) {
        break missingId;
      }

      id = R.id.footer_cizu_detail_action_ciku_downloading_button_id;
      // findChildViewById is generic, so the cast to TextView happens at this assignment; a view
      // of another type under this id throws ClassCastException here instead of the missing-view
      // error.
      TextView footerCizuDetailActionCikuDownloadingButtonId = ViewBindings.findChildViewById(rootView, id);
      if (footerCizuDetailActionCikuDownloadingButtonId == null) {
        break missingId;
      }

      id = R.id.footer_cizu_detail_action_ciku_full_download_button_id;
      // Lookups run in the order the fields are declared; if this id and the update button id are
      // both absent, only this one, checked earlier, is reported.
      Button footerCizuDetailActionCikuFullDownloadButtonId = ViewBindings.findChildViewById(rootView, id);
      if (footerCizuDetailActionCikuFullDownloadButtonId == null) {
        break missingId;
      }

      id = R.id.footer_cizu_detail_action_ciku_full_downloading_button_id;
      TextView footerCizuDetailActionCikuFullDownloadingButtonId = ViewBindings.findChildViewById(rootView, id);
      if (footerCizuDetailActionCikuFullDownloadingButtonId == null) {
        break missingId;
      }

      id = R.id.footer_cizu_detail_action_ciku_full_update_button_id;
      Button footerCizuDetailActionCikuFullUpdateButtonId = ViewBindings.findChildViewById(rootView, id);
      if (footerCizuDetailActionCikuFullUpdateButtonId == null) {
        break missingId;
      }

      id = R.id.footer_cizu_detail_action_ciku_update_button_id;
      Button footerCizuDetailActionCikuUpdateButtonId = ViewBindings.findChildViewById(rootView, id);
      if (footerCizuDetailActionCikuUpdateButtonId == null) {
        break missingId;
      }

      id = R.id.footer_cizu_detail_baidu_baike_button_id;
      Button footerCizuDetailBaiduBaikeButtonId = ViewBindings.findChildViewById(rootView, id);
      if (footerCizuDetailBaiduBaikeButtonId == null) {
        break missingId;
      }

      id = R.id.footer_cizu_detail_baidu_search_button_id;
      Button footerCizuDetailBaiduSearchButtonId = ViewBindings.findChildViewById(rootView, id);
      if (footerCizuDetailBaiduSearchButtonId == null) {
        break missingId;
      }

      id = R.id.footer_cizu_detail_download_ciku_full_step_progressbar_id;
      // Both progress bars are required; a layout that lacks either one fails bind, even if a
      // caller only ever shows one of them.
      ProgressBar footerCizuDetailDownloadCikuFullStepProgressbarId = ViewBindings.findChildViewById(rootView, id);
      if (footerCizuDetailDownloadCikuFullStepProgressbarId == null) {
        break missingId;
      }

      id = R.id.footer_cizu_detail_download_ciku_step_progressbar_id;
      ProgressBar footerCizuDetailDownloadCikuStepProgressbarId = ViewBindings.findChildViewById(rootView, id);
      if (footerCizuDetailDownloadCikuStepProgressbarId == null) {
        break missingId;
      }

      id = R.id.footer_cizu_detail_prompt_ciku_full_operate_linearlayout_id;
      LinearLayout footerCizuDetailPromptCikuFullOperateLinearlayoutId = ViewBindings.findChildViewById(rootView, id);
      if (footerCizuDetailPromptCikuFullOperateLinearlayoutId == null) {
        break missingId;
      }

      id = R.id.footer_cizu_detail_prompt_ciku_full_textview_id;
      TextView footerCizuDetailPromptCikuFullTextviewId = ViewBindings.findChildViewById(rootView, id);
      if (footerCizuDetailPromptCikuFullTextviewId == null) {
        break missingId;
      }

      id = R.id.footer_cizu_detail_prompt_ciku_operate_linearlayout_id;
      LinearLayout footerCizuDetailPromptCikuOperateLinearlayoutId = ViewBindings.findChildViewById(rootView, id);
      if (footerCizuDetailPromptCikuOperateLinearlayoutId == null) {
        break missingId;
      }

      id = R.id.footer_cizu_detail_prompt_ciku_textview_id;
      TextView footerCizuDetailPromptCikuTextviewId = ViewBindings.findChildViewById(rootView, id);
      if (footerCizuDetailPromptCikuTextviewId == null) {
        break missingId;
      }

      id = R.id.footer_cizu_prompt_linearlayout_id;
      LinearLayout footerCizuPromptLinearlayoutId = ViewBindings.findChildViewById(rootView, id);
      if (footerCizuPromptLinearlayoutId == null) {
        break missingId;
      }

      id = R.id.footer_cizu_prompt_text_id;
      TextView footerCizuPromptTextId = ViewBindings.findChildViewById(rootView, id);
      // Getting past this check means all sixteen lookups succeeded, so every constructor argument
      // below is non-null.
      if (footerCizuPromptTextId == null) {
        break missingId;
      }

      // The cast runs only after every child lookup has passed, so a root of the wrong type throws
      // ClassCastException instead of the missing-view error.
      return new FooterCizuDetailBinding((LinearLayout) rootView,
          footerCizuDetailActionCikuDownloadButtonId,
          footerCizuDetailActionCikuDownloadingButtonId,
          footerCizuDetailActionCikuFullDownloadButtonId,
          footerCizuDetailActionCikuFullDownloadingButtonId,
          footerCizuDetailActionCikuFullUpdateButtonId,
          footerCizuDetailActionCikuUpdateButtonId, footerCizuDetailBaiduBaikeButtonId,
          footerCizuDetailBaiduSearchButtonId,
          footerCizuDetailDownloadCikuFullStepProgressbarId,
          footerCizuDetailDownloadCikuStepProgressbarId,
          footerCizuDetailPromptCikuFullOperateLinearlayoutId,
          footerCizuDetailPromptCikuFullTextviewId,
          footerCizuDetailPromptCikuOperateLinearlayoutId,
          footerCizuDetailPromptCikuTextviewId, footerCizuPromptLinearlayoutId,
          footerCizuPromptTextId);
    }
    // Reached only by a break; getResourceName turns the integer id into a readable name of the
    // form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers of bind and inflate get either all sixteen
    // references or an exception, never a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
