/*
 * Maps the moment_mine_fragment_layout resource onto twelve typed child-view fields plus a
 * LinearLayout root. Control flows from either inflate overload into bind, which resolves the
 * children one after another and constructs the binding only once every lookup has succeeded. On a
 * failed lookup, bind turns the id it was trying into its resource name and throws
 * NullPointerException. The loading, no-network and detail-text ids also appear in other layouts
 * bound here, but each lookup only searches below the given root, so identical ids elsewhere do
 * not interfere.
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
import com.kk.dict.view.view.CardContainer;

public final class MomentMineFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView loadingAnim;

  @NonNull
  public final LinearLayout loadingContainer;

  /**
   * Typed as the app's CardContainer view; a view of another class under this id fails with
   * ClassCastException when bind assigns it.
   */
  @NonNull
  public final CardContainer mineFragmentCardContainer;

  @NonNull
  public final FrameLayout mineFragmentContainer;

  @NonNull
  public final Button mineFragmentFragmentPraise;

  @NonNull
  public final Button mineFragmentFragmentShare;

  @NonNull
  public final Button mineFragmentPageup;

  @NonNull
  public final ImageView mineFragmentTitle;

  @NonNull
  public final TextView mineFragmentTitleTv;

  @NonNull
  public final ImageView noNetwork;

  @NonNull
  public final TextView textviewLoading;

  @NonNull
  public final TextView wordDetailText;

  private MomentMineFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView loadingAnim, @NonNull LinearLayout loadingContainer,
      @NonNull CardContainer mineFragmentCardContainer, @NonNull FrameLayout mineFragmentContainer,
      @NonNull Button mineFragmentFragmentPraise, @NonNull Button mineFragmentFragmentShare,
      @NonNull Button mineFragmentPageup, @NonNull ImageView mineFragmentTitle,
      @NonNull TextView mineFragmentTitleTv, @NonNull ImageView noNetwork,
      @NonNull TextView textviewLoading, @NonNull TextView wordDetailText) {
    this.rootView = rootView;
    this.loadingAnim = loadingAnim;
    this.loadingContainer = loadingContainer;
    this.mineFragmentCardContainer = mineFragmentCardContainer;
    this.mineFragmentContainer = mineFragmentContainer;
    this.mineFragmentFragmentPraise = mineFragmentFragmentPraise;
    this.mineFragmentFragmentShare = mineFragmentFragmentShare;
    this.mineFragmentPageup = mineFragmentPageup;
    this.mineFragmentTitle = mineFragmentTitle;
    this.mineFragmentTitleTv = mineFragmentTitleTv;
    this.noNetwork = noNetwork;
    this.textviewLoading = textviewLoading;
    this.wordDetailText = wordDetailText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentMineFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment, leaving the root without parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentMineFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater returns this layout's own root rather than parent;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.moment_mine_fragment_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentMineFragmentLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup and left unchanged on a break, so it holds the id that failed.
    int id;
    // Lookups run in this fixed order and stop at the first miss. For example, if the card
    // container and the share button are both absent, only moment_mine_fragment_card_container is
    // reported.
    missingId: {
      id = R.id.moment_loading_anim;
      ImageView loadingAnim = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnim == null) {
        break missingId;
      }

      id = R.id.moment_loading_container;
      LinearLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.moment_mine_fragment_card_container;
      CardContainer mineFragmentCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (mineFragmentCardContainer == null) {
        break missingId;
      }

      id = R.id.moment_mine_fragment_container;
      FrameLayout mineFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mineFragmentContainer == null) {
        break missingId;
      }

      id = R.id.moment_mine_fragment_fragment_praise;
      Button mineFragmentFragmentPraise = ViewBindings.findChildViewById(rootView, id);
      if (mineFragmentFragmentPraise == null) {
        break missingId;
      }

      id = R.id.moment_mine_fragment_fragment_share;
      Button mineFragmentFragmentShare = ViewBindings.findChildViewById(rootView, id);
      if (mineFragmentFragmentShare == null) {
        break missingId;
      }

      id = R.id.moment_mine_fragment_pageup;
      Button mineFragmentPageup = ViewBindings.findChildViewById(rootView, id);
      if (mineFragmentPageup == null) {
        break missingId;
      }

      id = R.id.moment_mine_fragment_title;
      ImageView mineFragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (mineFragmentTitle == null) {
        break missingId;
      }

      id = R.id.moment_mine_fragment_title_tv;
      TextView mineFragmentTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mineFragmentTitleTv == null) {
        break missingId;
      }

      id = R.id.moment_no_network;
      ImageView noNetwork = ViewBindings.findChildViewById(rootView, id);
      if (noNetwork == null) {
        break missingId;
      }

      id = R.id.moment_textview_loading;
      TextView textviewLoading = ViewBindings.findChildViewById(rootView, id);
      if (textviewLoading == null) {
        break missingId;
      }

      id = R.id.moment_word_detail_text;
      TextView wordDetailText = ViewBindings.findChildViewById(rootView, id);
      if (wordDetailText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Swapping two same-typed views, such as
      // the three Buttons or the three TextViews, would still compile but bind fields to the wrong
      // views.
      return new MomentMineFragmentLayoutBinding((LinearLayout) rootView, loadingAnim,
          loadingContainer, mineFragmentCardContainer, mineFragmentContainer,
          mineFragmentFragmentPraise, mineFragmentFragmentShare, mineFragmentPageup,
          mineFragmentTitle, mineFragmentTitleTv, noNetwork, textviewLoading, wordDetailText);
    }
    // Reached only through a break. The full resource name makes the message identify the missing
    // child precisely.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
