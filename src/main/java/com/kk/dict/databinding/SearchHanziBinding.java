/*
 * Binds the search_hanzi layout to six typed child views under a LinearLayout root. inflate builds
 * the tree, optionally attaches it, and calls bind, which looks up each ID in order and builds the
 * binding only if all are found; otherwise it throws a NullPointerException naming the first
 * missing ID.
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
import com.kk.dict.view.HanziListView;

public final class SearchHanziBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final Button titleButton;

  @NonNull
  public final TextView hanziTitle;

  @NonNull
  public final TextView resultCountText;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final TextView headerText;

  /**
   * Typed as the app's HanziListView, so a different class declared under R.id.search_word_result
   * fails with a ClassCastException at the assignment in bind.
   */
  @NonNull
  public final HanziListView searchWordResult;

  private SearchHanziBinding(@NonNull LinearLayout rootLayout, @NonNull Button titleButton,
      @NonNull TextView hanziTitle, @NonNull TextView resultCountText,
      @NonNull TextView resultText, @NonNull TextView headerText,
      @NonNull HanziListView searchWordResult) {
    this.rootLayout = rootLayout;
    this.titleButton = titleButton;
    this.hanziTitle = hanziTitle;
    this.resultCountText = resultCountText;
    this.resultText = resultText;
    this.headerText = headerText;
    this.searchWordResult = searchWordResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SearchHanziBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation; when attachToParent is true it must be
   * non-null, since addView is called on it.
   */
  @NonNull
  public static SearchHanziBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_hanzi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchHanziBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks here with id still set to that lookup's ID, skipping the return; for
    // example, a missing result_text_id leaves id equal to R.id.result_text_id.
    missingId: {
      id = R.id.button_title;
      Button titleButton = ViewBindings.findChildViewById(rootView, id);
      if (titleButton == null) {
        break missingId;
      }

      id = R.id.hanzi_title;
      TextView hanziTitle = ViewBindings.findChildViewById(rootView, id);
      if (hanziTitle == null) {
        break missingId;
      }

      id = R.id.result_count_text_id;
      TextView resultCountText = ViewBindings.findChildViewById(rootView, id);
      if (resultCountText == null) {
        break missingId;
      }

      id = R.id.result_text_id;
      TextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.search_hanzi_header_id;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.search_word_result;
      HanziListView searchWordResult = ViewBindings.findChildViewById(rootView, id);
      if (searchWordResult == null) {
        break missingId;
      }

      // The root is cast only after all six lookups pass, so a root that is not a LinearLayout
      // throws ClassCastException rather than the missing-ID error.
      return new SearchHanziBinding((LinearLayout) rootView, titleButton, hanziTitle,
          resultCountText, resultText, headerText, searchWordResult);
    }
    // Converts the failed numeric ID into its resource name so the message identifies which view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
