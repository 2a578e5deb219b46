/*
 * Binds the distribute layout, a LinearLayout root holding a back Button, two TextViews for
 * failure and network lines, a LinearLayout for the loading line, and a title TextView. Both
 * inflate overloads end in bind. bind resolves the five children in a fixed order and builds the
 * holder only when all are present, so a binding never holds a null child.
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

public final class DistributeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button distributeButtonBack;

  /**
   * This field maps to the id distribute_load_failure_line_id; the field names drop the _id
   * suffix, so search for the id with that suffix when editing the XML.
   */
  @NonNull
  public final TextView distributeLoadFailureLine;

  /**
   * Typed as LinearLayout rather than TextView, so it is a container and its children are not
   * bound here.
   */
  @NonNull
  public final LinearLayout distributeLoadingLine;

  @NonNull
  public final TextView distributeNetworkLine;

  @NonNull
  public final TextView distributeTitleText;

  private DistributeBinding(@NonNull LinearLayout rootView, @NonNull Button distributeButtonBack,
      @NonNull TextView distributeLoadFailureLine, @NonNull LinearLayout distributeLoadingLine,
      @NonNull TextView distributeNetworkLine, @NonNull TextView distributeTitleText) {
    this.rootView = rootView;
    this.distributeButtonBack = distributeButtonBack;
    this.distributeLoadFailureLine = distributeLoadFailureLine;
    this.distributeLoadingLine = distributeLoadingLine;
    this.distributeNetworkLine = distributeNetworkLine;
    this.distributeTitleText = distributeTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DistributeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because the view is then added through
   * parent.addView.
   */
  @NonNull
  public static DistributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.distribute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DistributeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.distribute_button_back;
      Button distributeButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (distributeButtonBack == null) {
        break missingId;
      }

      // distribute_load_failure_line_id, distribute_loading_line_id, distribute_network_line_id
      // and distribute_title_text_id each carry the _id suffix that the field names omit.
      id = R.id.distribute_load_failure_line_id;
      TextView distributeLoadFailureLine = ViewBindings.findChildViewById(rootView, id);
      if (distributeLoadFailureLine == null) {
        break missingId;
      }

      id = R.id.distribute_loading_line_id;
      LinearLayout distributeLoadingLine = ViewBindings.findChildViewById(rootView, id);
      if (distributeLoadingLine == null) {
        break missingId;
      }

      id = R.id.distribute_network_line_id;
      TextView distributeNetworkLine = ViewBindings.findChildViewById(rootView, id);
      if (distributeNetworkLine == null) {
        break missingId;
      }

      id = R.id.distribute_title_text_id;
      TextView distributeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (distributeTitleText == null) {
        break missingId;
      }

      // The LinearLayout cast runs after all five lookups, so a wrong root type fails with
      // ClassCastException.
      return new DistributeBinding((LinearLayout) rootView, distributeButtonBack,
          distributeLoadFailureLine, distributeLoadingLine, distributeNetworkLine,
          distributeTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
