/*
 * Holds typed references to the views of the trade layout: retry and title buttons, status texts,
 * waiting, error and container layouts, and a pull-refresh list. Both inflate overloads build the
 * view tree and pass it to bind. bind resolves each required child by ID and either returns a
 * fully populated instance or throws, naming the first ID it could not find. getRoot returns the
 * LinearLayout root that callers put on screen.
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
import com.kk.dict.view.PullRefreshListView;

/**
 * Because the only constructor is private and bind calls it only after every lookup succeeds, each
 * public field is non-null for the life of an instance.
 */
public final class TradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final Button titleButton;

  @NonNull
  public final TextView infoQueryingText;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final LinearLayout waitingLayout;

  @NonNull
  public final PullRefreshListView appList;

  @NonNull
  public final TextView queryInfoErrorText;

  @NonNull
  public final TextView tradeTitleText;

  private TradeBinding(@NonNull LinearLayout rootView, @NonNull Button retryButton,
      @NonNull Button titleButton, @NonNull TextView infoQueryingText,
      @NonNull LinearLayout containerLayout, @NonNull LinearLayout errorLayout,
      @NonNull LinearLayout waitingLayout, @NonNull PullRefreshListView appList,
      @NonNull TextView queryInfoErrorText, @NonNull TextView tradeTitleText) {
    this.rootView = rootView;
    this.retryButton = retryButton;
    this.titleButton = titleButton;
    this.infoQueryingText = infoQueryingText;
    this.containerLayout = containerLayout;
    this.errorLayout = errorLayout;
    this.waitingLayout = waitingLayout;
    this.appList = appList;
    this.queryInfoErrorText = queryInfoErrorText;
    this.tradeTitleText = tradeTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container. Use the
    // three-argument form when the view will sit inside a known ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while keeping attach false still lets the parent supply layout params for the
    // root, and the explicit addView below does the attaching. A null parent combined with
    // attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.trade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before the lookup. A break out of this labeled block therefore
    // leaves id naming the first absent view in this order. For example, if button_retry is found
    // but button_title is not, the exception names button_title and the later IDs are never
    // searched.
    missingId: {
      id = R.id.button_retry;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.button_title;
      Button titleButton = ViewBindings.findChildViewById(rootView, id);
      if (titleButton == null) {
        break missingId;
      }

      id = R.id.info_querying;
      TextView infoQueryingText = ViewBindings.findChildViewById(rootView, id);
      if (infoQueryingText == null) {
        break missingId;
      }

      id = R.id.linear_container;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.linear_error;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.linear_waiting;
      LinearLayout waitingLayout = ViewBindings.findChildViewById(rootView, id);
      if (waitingLayout == null) {
        break missingId;
      }

      id = R.id.list_app;
      PullRefreshListView appList = ViewBindings.findChildViewById(rootView, id);
      if (appList == null) {
        break missingId;
      }

      id = R.id.query_info_error;
      TextView queryInfoErrorText = ViewBindings.findChildViewById(rootView, id);
      if (queryInfoErrorText == null) {
        break missingId;
      }

      id = R.id.trade_title_text;
      TextView tradeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tradeTitleText == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout. Any other root type throws
      // ClassCastException here, after all nine lookups have succeeded.
      return new TradeBinding((LinearLayout) rootView, retryButton, titleButton, infoQueryingText,
          containerLayout, errorLayout, waitingLayout, appList, queryInfoErrorText, tradeTitleText);
    }
    // Reached only through a break. The numeric ID is turned into its resource name so the message
    // points at the absent layout entry rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
