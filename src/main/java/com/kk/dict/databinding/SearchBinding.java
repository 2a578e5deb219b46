/*
 * Turns the search screen layout into a set of typed view references. inflate builds the view tree
 * from R.layout.search, adds it to a parent only on request, and passes the root to bind, which
 * looks up each required child ID in a fixed order. The private constructor runs only after every
 * lookup succeeds, so every field of an instance is non-null. The first ID not found stops the
 * lookup and is reported by its resource name in a NullPointerException.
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
 * Instances are immutable holders: every field is final and set once by the constructor, and the
 * only ways to obtain one are inflate and bind.
 */
public final class SearchBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is the same object as the public rootView
   * field, since bind passes the root view for both.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final FrameLayout adsContainer;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final Button clearInputButton;

  @NonNull
  public final ImageView closeAdButton;

  @NonNull
  public final ImageView doSearchButton;

  @NonNull
  public final Button hwrButton;

  @NonNull
  public final Button sysInputButton;

  @NonNull
  public final RelativeLayout editLayout;

  @NonNull
  public final EditText searchInput;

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
  public final HorizontalScrollView hwrScrollView;

  @NonNull
  public final LinearLayout hwrScrollContent;

  @NonNull
  public final TextView hwrInputPrompt;

  @NonNull
  public final RelativeLayout hwrLayout;

  @NonNull
  public final TextView hwrSearch;

  @NonNull
  public final TextView hwrSetting;

  /**
   * Typed as the app's own HwrHandwriteView, so the layout must declare that class for
   * R.id.hwr_strokeview or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final HwrHandwriteView hwrStrokeView;

  @NonNull
  public final TextView hwrSysInput;

  @NonNull
  public final ListView historyList;

  @NonNull
  public final ListView resultList;

  @NonNull
  public final LinearLayout optionLayout;

  /**
   * Not found by ID: bind fills it with the root view itself cast to LinearLayout, so it refers to
   * the same object as getRoot rather than to a child.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout searchContent;

  @NonNull
  public final TextView historyPrompt;

  @NonNull
  public final TextView noHistoryPrompt;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final FrameLayout topLayout;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null; it only stores references and does no lookups.
   */
  private SearchBinding(@NonNull LinearLayout rootLayout, @NonNull FrameLayout adsContainer,
      @NonNull ImageView backButton, @NonNull Button clearInputButton,
      @NonNull ImageView closeAdButton, @NonNull ImageView doSearchButton,
      @NonNull Button hwrButton, @NonNull Button sysInputButton, @NonNull RelativeLayout editLayout,
      @NonNull EditText searchInput, @NonNull LinearLayout headerSearch,
      @NonNull TextView hwrClose, @NonNull TextView hwrDeleteOne, @NonNull TextView hwrDivider,
      @NonNull TextView hwrDivisionLine, @NonNull HorizontalScrollView hwrScrollView,
      @NonNull LinearLayout hwrScrollContent, @NonNull TextView hwrInputPrompt,
      @NonNull RelativeLayout hwrLayout, @NonNull TextView hwrSearch, @NonNull TextView hwrSetting,
      @NonNull HwrHandwriteView hwrStrokeView, @NonNull TextView hwrSysInput,
      @NonNull ListView historyList, @NonNull ListView resultList,
      @NonNull LinearLayout optionLayout, @NonNull LinearLayout rootView,
      @NonNull LinearLayout searchContent, @NonNull TextView historyPrompt,
      @NonNull TextView noHistoryPrompt, @NonNull ImageView topImage,
      @NonNull FrameLayout topLayout) {
    this.rootLayout = rootLayout;
    this.adsContainer = adsContainer;
    this.backButton = backButton;
    this.clearInputButton = clearInputButton;
    this.closeAdButton = closeAdButton;
    this.doSearchButton = doSearchButton;
    this.hwrButton = hwrButton;
    this.sysInputButton = sysInputButton;
    this.editLayout = editLayout;
    this.searchInput = searchInput;
    this.headerSearch = headerSearch;
    this.hwrClose = hwrClose;
    this.hwrDeleteOne = hwrDeleteOne;
    this.hwrDivider = hwrDivider;
    this.hwrDivisionLine = hwrDivisionLine;
    this.hwrScrollView = hwrScrollView;
    this.hwrScrollContent = hwrScrollContent;
    this.hwrInputPrompt = hwrInputPrompt;
    this.hwrLayout = hwrLayout;
    this.hwrSearch = hwrSearch;
    this.hwrSetting = hwrSetting;
    this.hwrStrokeView = hwrStrokeView;
    this.hwrSysInput = hwrSysInput;
    this.historyList = historyList;
    this.resultList = resultList;
    this.optionLayout = optionLayout;
    this.rootView = rootView;
    this.searchContent = searchContent;
    this.historyPrompt = historyPrompt;
    this.noHistoryPrompt = noHistoryPrompt;
    this.topImage = topImage;
    this.topLayout = topLayout;
  }

  /**
   * Returns the LinearLayout that bind received, so the caller places this view, not one of its
   * children, into the window or parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Shortcut with no parent and no attachment; the returned root is detached and the caller must
   * attach it.
   */
  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot always false, so a given parent only supplies layout params and
   * attaching is done separately by addView. parent must be non-null when attachToParent is true,
   * because addView is called on it directly.
   */
  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.search, parent, false);
    if (attachToParent) {
      // Adds the view before binding, so if bind later throws for a missing ID the view remains
      // attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    // Declared outside the block so that after a break it still holds the ID whose lookup just
    // failed, which the error message then names.
    int id;
    // Labeled block used as a single exit: each failed lookup breaks out, skipping the return, and
    // falls through to the throw below. For example, if ads_container is found but button_back is
    // not, id equals R.id.button_back at the break.
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so when several IDs are absent
      // only the first in this sequence is reported.
      id = R.id.ads_container;
      FrameLayout adsContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsContainer == null) {
        break missingId;
      }

      id = R.id.button_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.button_clear_input;
      Button clearInputButton = ViewBindings.findChildViewById(rootView, id);
      if (clearInputButton == null) {
        break missingId;
      }

      id = R.id.button_close_ad;
      ImageView closeAdButton = ViewBindings.findChildViewById(rootView, id);
      if (closeAdButton == null) {
        break missingId;
      }

      id = R.id.button_do_search;
      ImageView doSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (doSearchButton == null) {
        break missingId;
      }

      id = R.id.button_hwr;
      Button hwrButton = ViewBindings.findChildViewById(rootView, id);
      if (hwrButton == null) {
        break missingId;
      }

      id = R.id.button_sys_input;
      Button sysInputButton = ViewBindings.findChildViewById(rootView, id);
      if (sysInputButton == null) {
        break missingId;
      }

      id = R.id.edit_layout;
      RelativeLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.edit_search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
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
      HorizontalScrollView hwrScrollView = ViewBindings.findChildViewById(rootView, id);
      if (hwrScrollView == null) {
        break missingId;
      }

      id = R.id.hwr_horizontal_scrollview_content;
      LinearLayout hwrScrollContent = ViewBindings.findChildViewById(rootView, id);
      if (hwrScrollContent == null) {
        break missingId;
      }

      id = R.id.hwr_input_prompt_id;
      TextView hwrInputPrompt = ViewBindings.findChildViewById(rootView, id);
      if (hwrInputPrompt == null) {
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
      HwrHandwriteView hwrStrokeView = ViewBindings.findChildViewById(rootView, id);
      if (hwrStrokeView == null) {
        break missingId;
      }

      id = R.id.hwr_sys_input;
      TextView hwrSysInput = ViewBindings.findChildViewById(rootView, id);
      if (hwrSysInput == null) {
        break missingId;
      }

      id = R.id.list_history;
      ListView historyList = ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.list_result;
      ListView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      id = R.id.option;
      LinearLayout optionLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout == null) {
        break missingId;
      }

      // The root is not looked up by ID but cast directly, so a root of any other type throws
      // ClassCastException here, after the lookups above have already succeeded.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.search_content_id;
      LinearLayout searchContent = ViewBindings.findChildViewById(rootView, id);
      if (searchContent == null) {
        break missingId;
      }

      id = R.id.text_history_prompt;
      TextView historyPrompt = ViewBindings.findChildViewById(rootView, id);
      if (historyPrompt == null) {
        break missingId;
      }

      id = R.id.text_without_history_prompt;
      TextView noHistoryPrompt = ViewBindings.findChildViewById(rootView, id);
      if (noHistoryPrompt == null) {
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

      // Reached only when no lookup returned null; the root view fills both the private root field
      // and the public rootView field.
      return new SearchBinding((LinearLayout) rootView, adsContainer, backButton, clearInputButton,
          closeAdButton, doSearchButton, hwrButton, sysInputButton, editLayout, searchInput,
          headerSearch, hwrClose, hwrDeleteOne, hwrDivider, hwrDivisionLine, hwrScrollView,
          hwrScrollContent, hwrInputPrompt, hwrLayout, hwrSearch, hwrSetting, hwrStrokeView,
          hwrSysInput, historyList, resultList, optionLayout, rootView_, searchContent,
          historyPrompt, noHistoryPrompt, topImage, topLayout);
    }
    // getResourceName turns the numeric ID into its package-qualified name in package:id/name
    // form, so the message shows the layout's ID name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null so that callers never receive a binding with an absent
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
