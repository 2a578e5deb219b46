/*
 * Binds the views of the ciyu_result layout to typed fields so callers reach them without their
 * own findViewById calls. Either inflate overload builds the layout and hands its root to bind.
 * bind looks up nineteen child views by id in a fixed order and passes them, with the root, to the
 * private constructor. If any lookup fails, bind stops there and throws a NullPointerException
 * naming the missing id, so a binding that is returned has every field set.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

/**
 * Holds references only: every field is final and is set once, when bind succeeds.
 */
public final class CiyuResultBinding implements ViewBinding {
  /**
   * The layout's top view, cast to LinearLayout in bind and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonTitle;

  /**
   * The fields follow one pattern for each of the name groups All, End, Middle and Start: a
   * Button, a ListView, a LinearLayout and a TextView. The search and title TextViews and
   * buttonTitle stand alone.
   */
  @NonNull
  public final Button ciyuResultAllButtonId;

  @NonNull
  public final ListView ciyuResultAllListviewId;

  @NonNull
  public final LinearLayout ciyuResultAllListviewParentId;

  @NonNull
  public final TextView ciyuResultAllWatermarkTextId;

  @NonNull
  public final Button ciyuResultEndButtonId;

  @NonNull
  public final ListView ciyuResultEndListviewId;

  @NonNull
  public final LinearLayout ciyuResultEndListviewParentId;

  @NonNull
  public final TextView ciyuResultEndWatermarkTextId;

  @NonNull
  public final Button ciyuResultMiddleButtonId;

  @NonNull
  public final ListView ciyuResultMiddleListviewId;

  @NonNull
  public final LinearLayout ciyuResultMiddleListviewParentId;

  @NonNull
  public final TextView ciyuResultMiddleWatermarkTextId;

  @NonNull
  public final TextView ciyuResultSearchTextId;

  @NonNull
  public final Button ciyuResultStartButtonId;

  @NonNull
  public final ListView ciyuResultStartListviewId;

  @NonNull
  public final LinearLayout ciyuResultStartListviewParentId;

  @NonNull
  public final TextView ciyuResultStartWatermarkTextId;

  @NonNull
  public final TextView ciyuResultTitleTextId;

  /**
   * Private, so bind is the only way to get an instance; bind calls it only after every lookup
   * returned non-null, which is what the NonNull marks on each parameter rely on.
   */
  private CiyuResultBinding(@NonNull LinearLayout rootView, @NonNull Button buttonTitle,
      @NonNull Button ciyuResultAllButtonId, @NonNull ListView ciyuResultAllListviewId,
      @NonNull LinearLayout ciyuResultAllListviewParentId,
      @NonNull TextView ciyuResultAllWatermarkTextId, @NonNull Button ciyuResultEndButtonId,
      @NonNull ListView ciyuResultEndListviewId,
      @NonNull LinearLayout ciyuResultEndListviewParentId,
      @NonNull TextView ciyuResultEndWatermarkTextId, @NonNull Button ciyuResultMiddleButtonId,
      @NonNull ListView ciyuResultMiddleListviewId,
      @NonNull LinearLayout ciyuResultMiddleListviewParentId,
      @NonNull TextView ciyuResultMiddleWatermarkTextId, @NonNull TextView ciyuResultSearchTextId,
      @NonNull Button ciyuResultStartButtonId, @NonNull ListView ciyuResultStartListviewId,
      @NonNull LinearLayout ciyuResultStartListviewParentId,
      @NonNull TextView ciyuResultStartWatermarkTextId, @NonNull TextView ciyuResultTitleTextId) {
    this.rootView = rootView;
    this.buttonTitle = buttonTitle;
    this.ciyuResultAllButtonId = ciyuResultAllButtonId;
    this.ciyuResultAllListviewId = ciyuResultAllListviewId;
    this.ciyuResultAllListviewParentId = ciyuResultAllListviewParentId;
    this.ciyuResultAllWatermarkTextId = ciyuResultAllWatermarkTextId;
    this.ciyuResultEndButtonId = ciyuResultEndButtonId;
    this.ciyuResultEndListviewId = ciyuResultEndListviewId;
    this.ciyuResultEndListviewParentId = ciyuResultEndListviewParentId;
    this.ciyuResultEndWatermarkTextId = ciyuResultEndWatermarkTextId;
    this.ciyuResultMiddleButtonId = ciyuResultMiddleButtonId;
    this.ciyuResultMiddleListviewId = ciyuResultMiddleListviewId;
    this.ciyuResultMiddleListviewParentId = ciyuResultMiddleListviewParentId;
    this.ciyuResultMiddleWatermarkTextId = ciyuResultMiddleWatermarkTextId;
    this.ciyuResultSearchTextId = ciyuResultSearchTextId;
    this.ciyuResultStartButtonId = ciyuResultStartButtonId;
    this.ciyuResultStartListviewId = ciyuResultStartListviewId;
    this.ciyuResultStartListviewParentId = ciyuResultStartListviewParentId;
    this.ciyuResultStartWatermarkTextId = ciyuResultStartWatermarkTextId;
    this.ciyuResultTitleTextId = ciyuResultTitleTextId;
  }

  /**
   * Returns the same LinearLayout that bind received, so after either inflate overload it is the
   * inflated layout's top view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static CiyuResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CiyuResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent to build layout params for the root
    // without adding it. Attaching happens just below and only when asked, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.ciyu_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView, so if a view is missing the exception comes after
    // the root has already been added to parent.
    return bind(root);
  }

  /**
   * Each lookup is checked before the next one starts. The first null breaks out of the labelled
   * block, skips the constructor call and falls through to the error path.
   */
  @NonNull
  public static CiyuResultBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup being tried, so after a break it still names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.button_title;
      // findChildViewById returns null when no view beneath rootView has the id. The assignment
      // also casts to the declared type, so a view of the wrong class throws ClassCastException
      // instead of yielding null.
      Button buttonTitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonTitle == null) {
        break missingId;
      }

      id = R.id.ciyu_result_all_button_id;
      Button ciyuResultAllButtonId = ViewBindings.findChildViewById(rootView, id);
      if (ciyuResultAllButtonId == null) {
        break missingId;
      }

      id = R.id.ciyu_result_all_listview_id;
      ListView ciyuResultAllListviewId = ViewBindings.findChildViewById(rootView, id);
      if (ciyuResultAllListviewId == null) {
        break missingId;
      }

      id = R.id.ciyu_result_all_listview_parent_id;
      LinearLayout ciyuResultAllListviewParentId = ViewBindings.findChildViewById(rootView, id);
      if (ciyuResultAllListviewParentId == null) {
        break missingId;
      }

      id = R.id.ciyu_result_all_watermark_text_id;
      TextView ciyuResultAllWatermarkTextId = ViewBindings.findChildViewById(rootView, id);
      if (ciyuResultAllWatermarkTextId == null) {
        break missingId;
      }

      id = R.id.ciyu_result_end_button_id;
      Button ciyuResultEndButtonId = ViewBindings.findChildViewById(rootView, id);
      if (ciyuResultEndButtonId == null) {
        break missingId;
      }

      id = R.id.ciyu_result_end_listview_id;
      ListView ciyuResultEndListviewId = ViewBindings.findChildViewById(rootView, id);
      if (ciyuResultEndListviewId == null) {
        break missingId;
      }

      id = R.id.ciyu_result_end_listview_parent_id;
      LinearLayout ciyuResultEndListviewParentId = ViewBindings.findChildViewById(rootView, id);
      if (ciyuResultEndListviewParentId == null) {
        break missingId;
      }

      id = R.id.ciyu_result_end_watermark_text_id;
      TextView ciyuResultEndWatermarkTextId = ViewBindings.findChildViewById(rootView, id);
      if (ciyuResultEndWatermarkTextId == null) {
        break missingId;
      }

      id = R.id.ciyu_result_middle_button_id;
      Button ciyuResultMiddleButtonId = ViewBindings.findChildViewById(rootView, id);
      if (ciyuResultMiddleButtonId == null) {
        break missingId;
      }

      id = R.id.ciyu_result_middle_listview_id;
      ListView ciyuResultMiddleListviewId = ViewBindings.findChildViewById(rootView, id);
      if (ciyuResultMiddleListviewId == null) {
        break missingId;
      }

      id = R.id.ciyu_result_middle_listview_parent_id;
      LinearLayout ciyuResultMiddleListviewParentId = ViewBindings.findChildViewById(rootView, id);
      if (ciyuResultMiddleListviewParentId == null) {
        break missingId;
      }

      id = R.id.ciyu_result_middle_watermark_text_id;
      TextView ciyuResultMiddleWatermarkTextId = ViewBindings.findChildViewById(rootView, id);
      if (ciyuResultMiddleWatermarkTextId == null) {
        break missingId;
      }

      id = R.id.ciyu_result_search_text_id;
      TextView ciyuResultSearchTextId = ViewBindings.findChildViewById(rootView, id);
      if (ciyuResultSearchTextId == null) {
        break missingId;
      }

      id = R.id.ciyu_result_start_button_id;
      Button ciyuResultStartButtonId = ViewBindings.findChildViewById(rootView, id);
      if (ciyuResultStartButtonId == null) {
        break missingId;
      }

      id = R.id.ciyu_result_start_listview_id;
      ListView ciyuResultStartListviewId = ViewBindings.findChildViewById(rootView, id);
      if (ciyuResultStartListviewId == null) {
        break missingId;
      }

      id = R.id.ciyu_result_start_listview_parent_id;
      LinearLayout ciyuResultStartListviewParentId = ViewBindings.findChildViewById(rootView, id);
      if (ciyuResultStartListviewParentId == null) {
        break missingId;
      }

      id = R.id.ciyu_result_start_watermark_text_id;
      TextView ciyuResultStartWatermarkTextId = ViewBindings.findChildViewById(rootView, id);
      if (ciyuResultStartWatermarkTextId == null) {
        break missingId;
      }

      id = R.id.ciyu_result_title_text_id;
      TextView ciyuResultTitleTextId = ViewBindings.findChildViewById(rootView, id);
      if (ciyuResultTitleTextId == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The root itself must be a LinearLayout,
      // or this cast throws ClassCastException even though every child was found.
      return new CiyuResultBinding((LinearLayout) rootView, buttonTitle, ciyuResultAllButtonId,
          ciyuResultAllListviewId, ciyuResultAllListviewParentId, ciyuResultAllWatermarkTextId,
          ciyuResultEndButtonId, ciyuResultEndListviewId, ciyuResultEndListviewParentId,
          ciyuResultEndWatermarkTextId, ciyuResultMiddleButtonId, ciyuResultMiddleListviewId,
          ciyuResultMiddleListviewParentId, ciyuResultMiddleWatermarkTextId,
          ciyuResultSearchTextId, ciyuResultStartButtonId, ciyuResultStartListviewId,
          ciyuResultStartListviewParentId, ciyuResultStartWatermarkTextId, ciyuResultTitleTextId);
    }
    // Example: if button_title is found but ciyu_result_all_button_id is not, id still holds that
    // second id and no later view is looked up. getResourceName then turns the integer into its
    // full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing, so bind never returns null and keeps its NonNull
    // promise.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
