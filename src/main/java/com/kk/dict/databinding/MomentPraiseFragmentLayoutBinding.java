/*
 * Resolves the views of moment_praise_fragment_layout into eleven public fields, plus a private
 * LinearLayout root, so screen code can read them without searching the tree. Either inflate
 * overload creates the tree and passes its root to bind. bind fetches each child by id in sequence
 * and builds the binding once all of them are non-null; otherwise it raises NullPointerException
 * carrying the resource name of the first id it could not find. The field set matches the mine
 * layout's except that there is no title TextView.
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

public final class MomentPraiseFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView loadingAnim;

  @NonNull
  public final LinearLayout loadingContainer;

  @NonNull
  public final ImageView noNetwork;

  /**
   * Typed as the app's CardContainer; the assignment in bind fails if the view under this id is of
   * another class.
   */
  @NonNull
  public final CardContainer praiseFragmentCardContainer;

  @NonNull
  public final FrameLayout praiseFragmentContainer;

  @NonNull
  public final Button praiseFragmentFragmentPraise;

  @NonNull
  public final Button praiseFragmentFragmentShare;

  @NonNull
  public final Button praiseFragmentPageup;

  @NonNull
  public final ImageView praiseFragmentTitle;

  @NonNull
  public final TextView textviewLoading;

  @NonNull
  public final TextView wordDetailText;

  private MomentPraiseFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView loadingAnim, @NonNull LinearLayout loadingContainer,
      @NonNull ImageView noNetwork, @NonNull CardContainer praiseFragmentCardContainer,
      @NonNull FrameLayout praiseFragmentContainer, @NonNull Button praiseFragmentFragmentPraise,
      @NonNull Button praiseFragmentFragmentShare, @NonNull Button praiseFragmentPageup,
      @NonNull ImageView praiseFragmentTitle, @NonNull TextView textviewLoading,
      @NonNull TextView wordDetailText) {
    this.rootView = rootView;
    this.loadingAnim = loadingAnim;
    this.loadingContainer = loadingContainer;
    this.noNetwork = noNetwork;
    this.praiseFragmentCardContainer = praiseFragmentCardContainer;
    this.praiseFragmentContainer = praiseFragmentContainer;
    this.praiseFragmentFragmentPraise = praiseFragmentFragmentPraise;
    this.praiseFragmentFragmentShare = praiseFragmentFragmentShare;
    this.praiseFragmentPageup = praiseFragmentPageup;
    this.praiseFragmentTitle = praiseFragmentTitle;
    this.textviewLoading = textviewLoading;
    this.wordDetailText = wordDetailText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentPraiseFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and parentless, so the root gets no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentPraiseFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as this layout's root instead of parent; addView below
    // then attaches it on request and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.moment_praise_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentPraiseFragmentLayoutBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so the error path reports the id whose lookup returned null.
    int id;
    // noNetwork is looked up third here, before the praise-specific views. With it and the card
    // container both missing, the error names moment_no_network and the card container is never
    // searched.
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

      id = R.id.moment_no_network;
      ImageView noNetwork = ViewBindings.findChildViewById(rootView, id);
      if (noNetwork == null) {
        break missingId;
      }

      id = R.id.moment_praise_fragment_card_container;
      CardContainer praiseFragmentCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (praiseFragmentCardContainer == null) {
        break missingId;
      }

      id = R.id.moment_praise_fragment_container;
      FrameLayout praiseFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (praiseFragmentContainer == null) {
        break missingId;
      }

      id = R.id.moment_praise_fragment_fragment_praise;
      Button praiseFragmentFragmentPraise = ViewBindings.findChildViewById(rootView, id);
      if (praiseFragmentFragmentPraise == null) {
        break missingId;
      }

      id = R.id.moment_praise_fragment_fragment_share;
      Button praiseFragmentFragmentShare = ViewBindings.findChildViewById(rootView, id);
      if (praiseFragmentFragmentShare == null) {
        break missingId;
      }

      id = R.id.moment_praise_fragment_pageup;
      Button praiseFragmentPageup = ViewBindings.findChildViewById(rootView, id);
      if (praiseFragmentPageup == null) {
        break missingId;
      }

      id = R.id.moment_praise_fragment_title;
      ImageView praiseFragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (praiseFragmentTitle == null) {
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

      // Arguments must stay in the constructor's parameter order; several share a type, so a swap
      // would compile but mislabel fields.
      return new MomentPraiseFragmentLayoutBinding((LinearLayout) rootView, loadingAnim,
          loadingContainer, noNetwork, praiseFragmentCardContainer, praiseFragmentContainer,
          praiseFragmentFragmentPraise, praiseFragmentFragmentShare, praiseFragmentPageup,
          praiseFragmentTitle, textviewLoading, wordDetailText);
    }
    // Converts the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
