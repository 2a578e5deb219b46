/*
 * Binds the home learning-item row: twelve public view fields, one of which is the RelativeLayout
 * root itself under the name container. Inflating loads item_home_learning and passes the root to
 * bind. bind looks up the eleven other children one by one and builds the holder only if every
 * lookup succeeds. The first failure stops the search and is reported by resource name in a
 * NullPointerException. Because the root doubles as container, getRoot() and container return the
 * same object.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;
import com.kk.dict.view.TagsReadDetailTextView;

public final class ItemHomeLearningBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentLine;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView mAdText;

  @NonNull
  public final CheckBox mCheckboxId;

  @NonNull
  public final TagsReadDetailTextView mContentText;

  @NonNull
  public final TextView mLearnCountText;

  @NonNull
  public final TextView mPraiseCountText;

  @NonNull
  public final TextView mPriceText;

  @NonNull
  public final TextView mShareCountText;

  @NonNull
  public final TextView mTitleText;

  @NonNull
  public final TextView mUpperNickname;

  @NonNull
  public final ImageView mUpperPortrait;

  /**
   * Arguments follow the field order, with rootView first and the same object again as container.
   */
  private ItemHomeLearningBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentLine, @NonNull RelativeLayout container,
      @NonNull TextView mAdText, @NonNull CheckBox mCheckboxId,
      @NonNull TagsReadDetailTextView mContentText, @NonNull TextView mLearnCountText,
      @NonNull TextView mPraiseCountText, @NonNull TextView mPriceText,
      @NonNull TextView mShareCountText, @NonNull TextView mTitleText,
      @NonNull TextView mUpperNickname, @NonNull ImageView mUpperPortrait) {
    this.rootView = rootView;
    this.contentLine = contentLine;
    this.container = container;
    this.mAdText = mAdText;
    this.mCheckboxId = mCheckboxId;
    this.mContentText = mContentText;
    this.mLearnCountText = mLearnCountText;
    this.mPraiseCountText = mPraiseCountText;
    this.mPriceText = mPriceText;
    this.mShareCountText = mShareCountText;
    this.mTitleText = mTitleText;
    this.mUpperNickname = mUpperNickname;
    this.mUpperPortrait = mUpperPortrait;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeLearningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeLearningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_learning, parent, false);
    // A true attachToParent adds the row to parent here, so parent must not be null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeLearningBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to one shared error path. Because id is set
    // before each lookup, the message names exactly the view that was not found. For example, a
    // layout lacking m_price_text reports that ID even though the six earlier lookups succeeded.
    missingId: {
      id = R.id.content_line;
      LinearLayout contentLine = ViewBindings.findChildViewById(rootView, id);
      if (contentLine == null) {
        break missingId;
      }

      // The root is used directly as container with no lookup, so container is never null, but the
      // root must be a RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.m_ad_text;
      TextView mAdText = ViewBindings.findChildViewById(rootView, id);
      if (mAdText == null) {
        break missingId;
      }

      id = R.id.m_checkbox_id;
      // The declared CheckBox type causes a cast at this assignment, so a view of another class
      // under m_checkbox_id throws a ClassCastException instead of reaching the null check.
      CheckBox mCheckboxId = ViewBindings.findChildViewById(rootView, id);
      if (mCheckboxId == null) {
        break missingId;
      }

      id = R.id.m_content_text;
      // Likewise, m_content_text must be a TagsReadDetailTextView; a plain TextView with this ID
      // fails at the assignment rather than with the missing-view message.
      TagsReadDetailTextView mContentText = ViewBindings.findChildViewById(rootView, id);
      if (mContentText == null) {
        break missingId;
      }

      id = R.id.m_learn_count_text;
      TextView mLearnCountText = ViewBindings.findChildViewById(rootView, id);
      if (mLearnCountText == null) {
        break missingId;
      }

      id = R.id.m_praise_count_text;
      TextView mPraiseCountText = ViewBindings.findChildViewById(rootView, id);
      if (mPraiseCountText == null) {
        break missingId;
      }

      id = R.id.m_price_text;
      TextView mPriceText = ViewBindings.findChildViewById(rootView, id);
      if (mPriceText == null) {
        break missingId;
      }

      id = R.id.m_share_count_text;
      TextView mShareCountText = ViewBindings.findChildViewById(rootView, id);
      if (mShareCountText == null) {
        break missingId;
      }

      id = R.id.m_title_text;
      TextView mTitleText = ViewBindings.findChildViewById(rootView, id);
      if (mTitleText == null) {
        break missingId;
      }

      id = R.id.m_upper_nickname;
      TextView mUpperNickname = ViewBindings.findChildViewById(rootView, id);
      if (mUpperNickname == null) {
        break missingId;
      }

      id = R.id.m_upper_portrait;
      ImageView mUpperPortrait = ViewBindings.findChildViewById(rootView, id);
      if (mUpperPortrait == null) {
        break missingId;
      }

      // This cast repeats the one made for container; both refer to the same root.
      return new ItemHomeLearningBinding((RelativeLayout) rootView, contentLine, container, mAdText,
          mCheckboxId, mContentText, mLearnCountText, mPraiseCountText, mPriceText, mShareCountText,
          mTitleText, mUpperNickname, mUpperPortrait);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
