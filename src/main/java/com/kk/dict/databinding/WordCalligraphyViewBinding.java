/*
 * Wraps an inflated calligraphy layout whose root is a LinearLayout and holds direct references to
 * its six style TextViews, detail FrameLayout, loading, empty and fail views, and top line. Either
 * inflate overload inflates the layout and hands the root to bind, and bind is the only path to
 * the private constructor. bind looks up each required view by id and throws a
 * NullPointerException naming the first id it could not find, so a caller that gets a binding back
 * can use every public field without null checks.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class WordCalligraphyViewBinding implements ViewBinding {
  /**
   * The same object returned by getRoot; every public field below is a descendant of it found by
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * First of six TextViews, through buttonZhuan, that bind looks up in declaration order; like
   * every field here it is never null, because bind throws rather than build a binding with a
   * missing view.
   */
  @NonNull
  public final TextView buttonCao;

  @NonNull
  public final TextView buttonKai;

  @NonNull
  public final TextView buttonLi;

  @NonNull
  public final TextView buttonTie;

  @NonNull
  public final TextView buttonXing;

  @NonNull
  public final TextView buttonZhuan;

  /**
   * Looked up right after the six buttons; if it is absent, bind reports calligraphy_detail even
   * though all the buttons were found.
   */
  @NonNull
  public final FrameLayout calligraphyDetail;

  @NonNull
  public final TextView cizuOnlineDetailLoadingText;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final TextView failView;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final LinearLayout topLine;

  /**
   * Private, so instances come only from bind, after each argument has passed its null check.
   */
  private WordCalligraphyViewBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonCao,
      @NonNull TextView buttonKai, @NonNull TextView buttonLi, @NonNull TextView buttonTie,
      @NonNull TextView buttonXing, @NonNull TextView buttonZhuan,
      @NonNull FrameLayout calligraphyDetail, @NonNull TextView cizuOnlineDetailLoadingText,
      @NonNull TextView emptyView, @NonNull TextView failView, @NonNull LinearLayout loadingView,
      @NonNull LinearLayout topLine) {
    this.rootView = rootView;
    this.buttonCao = buttonCao;
    this.buttonKai = buttonKai;
    this.buttonLi = buttonLi;
    this.buttonTie = buttonTie;
    this.buttonXing = buttonXing;
    this.buttonZhuan = buttonZhuan;
    this.calligraphyDetail = calligraphyDetail;
    this.cizuOnlineDetailLoadingText = cizuOnlineDetailLoadingText;
    this.emptyView = emptyView;
    this.failView = failView;
    this.loadingView = loadingView;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WordCalligraphyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without a parent to resolve its layout
    // parameters against, and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so the root's layout parameters are built for it;
   * attaching is done separately below, which means a true attachToParent with a null parent fails
   * at addView with a NullPointerException.
   */
  @NonNull
  public static WordCalligraphyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.word_calligraphy_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordCalligraphyViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below, skipping the
    // constructor; for example, if button_cao and button_kai are found but button_li is not, id
    // still holds R.id.button_li when control leaves the block.
    missingId: {
      id = R.id.button_cao;
      TextView buttonCao = ViewBindings.findChildViewById(rootView, id);
      if (buttonCao == null) {
        break missingId;
      }

      id = R.id.button_kai;
      TextView buttonKai = ViewBindings.findChildViewById(rootView, id);
      if (buttonKai == null) {
        break missingId;
      }

      id = R.id.button_li;
      TextView buttonLi = ViewBindings.findChildViewById(rootView, id);
      if (buttonLi == null) {
        break missingId;
      }

      id = R.id.button_tie;
      TextView buttonTie = ViewBindings.findChildViewById(rootView, id);
      if (buttonTie == null) {
        break missingId;
      }

      id = R.id.button_xing;
      TextView buttonXing = ViewBindings.findChildViewById(rootView, id);
      if (buttonXing == null) {
        break missingId;
      }

      id = R.id.button_zhuan;
      TextView buttonZhuan = ViewBindings.findChildViewById(rootView, id);
      if (buttonZhuan == null) {
        break missingId;
      }

      id = R.id.calligraphy_detail;
      FrameLayout calligraphyDetail = ViewBindings.findChildViewById(rootView, id);
      if (calligraphyDetail == null) {
        break missingId;
      }

      id = R.id.cizu_online_detail_loading_text;
      TextView cizuOnlineDetailLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (cizuOnlineDetailLoadingText == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fail_view;
      TextView failView = ViewBindings.findChildViewById(rootView, id);
      if (failView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.top_line;
      LinearLayout topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new WordCalligraphyViewBinding((LinearLayout) rootView, buttonCao, buttonKai, buttonLi,
          buttonTie, buttonXing, buttonZhuan, calligraphyDetail, cizuOnlineDetailLoadingText,
          emptyView, failView, loadingView, topLine);
    }
    // Turns the id of the first missing view into its package-qualified resource name, such as one
    // ending in id/button_li, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
