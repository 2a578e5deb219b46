/*
 * Wraps the search_transparent layout so callers reach its views through typed final fields
 * instead of their own findViewById calls. Both inflate overloads end in bind, which is the single
 * place where child lookups and the missing-view check happen. The root must be a RelativeLayout
 * and every listed id must exist beneath it, or bind throws before any object is built, so a
 * constructed binding never holds a null view. Fields are set once in the private constructor and
 * never change afterwards.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;
import com.kk.dict.view.HwrHandwriteView;

/**
 * Instances come only from bind, since the constructor is private; each one holds references into
 * a single inflated view tree and no other state.
 */
public final class SearchTransparentBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as the public rootView field, because bind passes
   * the one bound view in for both.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final FrameLayout adsContainer;

  @NonNull
  public final ImageView buttonBack;

  @NonNull
  public final Button buttonClearInput;

  @NonNull
  public final ImageView buttonCloseAd;

  @NonNull
  public final Button buttonDoSearch;

  @NonNull
  public final Button buttonHwr;

  @NonNull
  public final Button buttonSysInput;

  @NonNull
  public final RelativeLayout editLayout;

  @NonNull
  public final EditText editSearchInput;

  @NonNull
  public final LinearLayout headerSearch;

  @NonNull
  public final TextView hwrClose;

  @NonNull
  public final TextView hwrDeleteOne;

  @NonNull
  public final TextView hwrDivider;

  @NonNull
  public final TextView hwrDivisionLine;

  @NonNull
  public final HorizontalScrollView hwrHorizontalScrollview;

  @NonNull
  public final LinearLayout hwrHorizontalScrollviewContent;

  @NonNull
  public final TextView hwrInputPromptId;

  @NonNull
  public final RelativeLayout hwrLayout;

  @NonNull
  public final TextView hwrSearch;

  @NonNull
  public final TextView hwrSetting;

  @NonNull
  public final HwrHandwriteView hwrStrokeview;

  @NonNull
  public final TextView hwrSysInput;

  @NonNull
  public final ListView listHistory;

  @NonNull
  public final ListView listResult;

  @NonNull
  public final LinearLayout option;

  /**
   * Same object as rootLayout: bind casts the one root view twice and passes it for both
   * parameters, so either reference reaches the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout searchContent;

  @NonNull
  public final TextView textHistoryPrompt;

  @NonNull
  public final TextView textWithoutHistoryPrompt;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final FrameLayout topLayout;

  /**
   * Only stores its arguments, with no checks of its own; bind has already proven each one
   * non-null and passes them in this parameter order, so a parameter added here needs a matching
   * argument at the same position in bind's call.
   */
  private SearchTransparentBinding(@NonNull RelativeLayout rootLayout,
      @NonNull FrameLayout adsContainer, @NonNull ImageView buttonBack,
      @NonNull Button buttonClearInput, @NonNull ImageView buttonCloseAd,
      @NonNull Button buttonDoSearch, @NonNull Button buttonHwr, @NonNull Button buttonSysInput,
      @NonNull RelativeLayout editLayout, @NonNull EditText editSearchInput,
      @NonNull LinearLayout headerSearch, @NonNull TextView hwrClose,
      @NonNull TextView hwrDeleteOne, @NonNull TextView hwrDivider,
      @NonNull TextView hwrDivisionLine, @NonNull HorizontalScrollView hwrHorizontalScrollview,
      @NonNull LinearLayout hwrHorizontalScrollviewContent, @NonNull TextView hwrInputPromptId,
      @NonNull RelativeLayout hwrLayout, @NonNull TextView hwrSearch, @NonNull TextView hwrSetting,
      @NonNull HwrHandwriteView hwrStrokeview, @NonNull TextView hwrSysInput,
      @NonNull ListView listHistory, @NonNull ListView listResult, @NonNull LinearLayout option,
      @NonNull RelativeLayout rootView, @NonNull LinearLayout searchContent,
      @NonNull TextView textHistoryPrompt, @NonNull TextView textWithoutHistoryPrompt,
      @NonNull ImageView topImage, @NonNull FrameLayout topLayout) {
    this.rootLayout = rootLayout;
    this.adsContainer = adsContainer;
    this.buttonBack = buttonBack;
    this.buttonClearInput = buttonClearInput;
    this.buttonCloseAd = buttonCloseAd;
    this.buttonDoSearch = buttonDoSearch;
    this.buttonHwr = buttonHwr;
    this.buttonSysInput = buttonSysInput;
    this.editLayout = editLayout;
    this.editSearchInput = editSearchInput;
    this.headerSearch = headerSearch;
    this.hwrClose = hwrClose;
    this.hwrDeleteOne = hwrDeleteOne;
    this.hwrDivider = hwrDivider;
    this.hwrDivisionLine = hwrDivisionLine;
    this.hwrHorizontalScrollview = hwrHorizontalScrollview;
    this.hwrHorizontalScrollviewContent = hwrHorizontalScrollviewContent;
    this.hwrInputPromptId = hwrInputPromptId;
    this.hwrLayout = hwrLayout;
    this.hwrSearch = hwrSearch;
    this.hwrSetting = hwrSetting;
    this.hwrStrokeview = hwrStrokeview;
    this.hwrSysInput = hwrSysInput;
    this.listHistory = listHistory;
    this.listResult = listResult;
    this.option = option;
    this.rootView = rootView;
    this.searchContent = searchContent;
    this.textHistoryPrompt = textHistoryPrompt;
    this.textWithoutHistoryPrompt = textWithoutHistoryPrompt;
    this.topImage = topImage;
    this.topLayout = topLayout;
  }

  /**
   * Returns the RelativeLayout that bind received, so the binding and the inflated tree share one
   * root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent
   * until the caller adds getRoot() to a container.
   */
  @NonNull
  public static SearchTransparentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching below lets the inflater use parent, when given, to build the
    // root's layout params while this method does the actual add.
    View root = inflater.inflate(R.layout.search_transparent, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly; the
    // root is attached before bind runs, so it is already in parent if a later lookup throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root goes through the same lookups as a view supplied directly to bind.
    return bind(root);
  }

  /**
   * Returns a binding with every field non-null, or throws a NullPointerException naming the first
   * id not found, or a ClassCastException if the root or a child has a different class than its
   * field.
   */
  @NonNull
  public static SearchTransparentBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Lookups run in this fixed order and stop at the first null: if ads_container is found but
    // button_back is not, the break leaves id equal to R.id.button_back and no later id is tried.
    missingId: {
      id = R.id.ads_container;
      // The lookup's type comes from the assignment target, so a view with this id but another
      // class fails with a ClassCastException, not with the missing-view error below.
      FrameLayout adsContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsContainer == null) {
        break missingId;
      }

      id = R.id.button_back;
      ImageView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_clear_input;
      Button buttonClearInput = ViewBindings.findChildViewById(rootView, id);
      if (buttonClearInput == null) {
        break missingId;
      }

      id = R.id.button_close_ad;
      ImageView buttonCloseAd = ViewBindings.findChildViewById(rootView, id);
      if (buttonCloseAd == null) {
        break missingId;
      }

      id = R.id.button_do_search;
      Button buttonDoSearch = ViewBindings.findChildViewById(rootView, id);
      if (buttonDoSearch == null) {
        break missingId;
      }

      id = R.id.button_hwr;
      Button buttonHwr = ViewBindings.findChildViewById(rootView, id);
      if (buttonHwr == null) {
        break missingId;
      }

      id = R.id.button_sys_input;
      Button buttonSysInput = ViewBindings.findChildViewById(rootView, id);
      if (buttonSysInput == null) {
        break missingId;
      }

      id = R.id.edit_layout;
      RelativeLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.edit_search_input;
      EditText editSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (editSearchInput == null) {
        break missingId;
      }

      id = R.id.header_search;
      LinearLayout headerSearch = ViewBindings.findChildViewById(rootView, id);
      if (headerSearch == null) {
        break missingId;
      }

      id = R.id.hwr_close;
      TextView hwrClose = ViewBindings.findChildViewById(rootView, id);
      if (hwrClose == null) {
        break missingId;
      }

      id = R.id.hwr_delete_one;
      TextView hwrDeleteOne = ViewBindings.findChildViewById(rootView, id);
      if (hwrDeleteOne == null) {
        break missingId;
      }

      id = R.id.hwr_divider;
      TextView hwrDivider = ViewBindings.findChildViewById(rootView, id);
      if (hwrDivider == null) {
        break missingId;
      }

      id = R.id.hwr_division_line;
      TextView hwrDivisionLine = ViewBindings.findChildViewById(rootView, id);
      if (hwrDivisionLine == null) {
        break missingId;
      }

      id = R.id.hwr_horizontal_scrollview;
      HorizontalScrollView hwrHorizontalScrollview = ViewBindings.findChildViewById(rootView, id);
      if (hwrHorizontalScrollview == null) {
        break missingId;
      }

      id = R.id.hwr_horizontal_scrollview_content;
      LinearLayout hwrHorizontalScrollviewContent = ViewBindings.findChildViewById(rootView, id);
      if (hwrHorizontalScrollviewContent == null) {
        break missingId;
      }

      id = R.id.hwr_input_prompt_id;
      TextView hwrInputPromptId = ViewBindings.findChildViewById(rootView, id);
      if (hwrInputPromptId == null) {
        break missingId;
      }

      id = R.id.hwr_layout;
      RelativeLayout hwrLayout = ViewBindings.findChildViewById(rootView, id);
      if (hwrLayout == null) {
        break missingId;
      }

      id = R.id.hwr_search;
      TextView hwrSearch = ViewBindings.findChildViewById(rootView, id);
      if (hwrSearch == null) {
        break missingId;
      }

      id = R.id.hwr_setting;
      TextView hwrSetting = ViewBindings.findChildViewById(rootView, id);
      if (hwrSetting == null) {
        break missingId;
      }

      id = R.id.hwr_strokeview;
      HwrHandwriteView hwrStrokeview = ViewBindings.findChildViewById(rootView, id);
      if (hwrStrokeview == null) {
        break missingId;
      }

      id = R.id.hwr_sys_input;
      TextView hwrSysInput = ViewBindings.findChildViewById(rootView, id);
      if (hwrSysInput == null) {
        break missingId;
      }

      id = R.id.list_history;
      ListView listHistory = ViewBindings.findChildViewById(rootView, id);
      if (listHistory == null) {
        break missingId;
      }

      id = R.id.list_result;
      ListView listResult = ViewBindings.findChildViewById(rootView, id);
      if (listResult == null) {
        break missingId;
      }

      id = R.id.option;
      LinearLayout option = ViewBindings.findChildViewById(rootView, id);
      if (option == null) {
        break missingId;
      }

      // The root itself is not looked up by id; it is cast here, before the remaining lookups, so
      // a root that is not a RelativeLayout fails at this point even if later ids are also
      // missing.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.search_content_id;
      LinearLayout searchContent = ViewBindings.findChildViewById(rootView, id);
      if (searchContent == null) {
        break missingId;
      }

      id = R.id.text_history_prompt;
      TextView textHistoryPrompt = ViewBindings.findChildViewById(rootView, id);
      if (textHistoryPrompt == null) {
        break missingId;
      }

      id = R.id.text_without_history_prompt;
      TextView textWithoutHistoryPrompt = ViewBindings.findChildViewById(rootView, id);
      if (textWithoutHistoryPrompt == null) {
        break missingId;
      }

      id = R.id.top_image;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.top_layout;
      FrameLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for rootLayout, so
      // rootLayout and rootView end up pointing at the same view.
      return new SearchTransparentBinding((RelativeLayout) rootView, adsContainer, buttonBack,
          buttonClearInput, buttonCloseAd, buttonDoSearch, buttonHwr, buttonSysInput, editLayout,
          editSearchInput, headerSearch, hwrClose, hwrDeleteOne, hwrDivider, hwrDivisionLine,
          hwrHorizontalScrollview, hwrHorizontalScrollviewContent, hwrInputPromptId, hwrLayout,
          hwrSearch, hwrSetting, hwrStrokeview, hwrSysInput, listHistory, listResult, option,
          rootView_, searchContent, textHistoryPrompt, textWithoutHistoryPrompt, topImage,
          topLayout);
    }
    // Turns the failing numeric id into its full package:type/entry resource name for the message;
    // if top_layout was the first missing view, the text ends with the id/top_layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
