/*
 * Binds a learning-material search-result row with a title TextView and a summary TextView under a
 * LinearLayout root. bind looks up text_summary before text_title, so when both are absent only
 * text_summary appears in the thrown message. When both exist it returns a holder whose fields
 * point at those views.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class ItemLearningMaterialSearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textSummary;

  @NonNull
  public final TextView textTitle;

  private ItemLearningMaterialSearchResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textSummary, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.textSummary = textSummary;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLearningMaterialSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLearningMaterialSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. When attachToParent is true, addView attaches the row
    // afterwards, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_learning_material_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLearningMaterialSearchResultBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, which lets the single error path after the block report
    // which of the two views was absent.
    missingId: {
      id = R.id.text_summary;
      TextView textSummary = ViewBindings.findChildViewById(rootView, id);
      if (textSummary == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new ItemLearningMaterialSearchResultBinding((LinearLayout) rootView, textSummary,
          textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
