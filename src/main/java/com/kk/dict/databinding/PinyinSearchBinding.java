/*
 * Binds the pinyin_search layout, whose root is a ScrollView, to a holder with typed references to
 * its search button panel, result prompt and search text views. Both inflate overloads inflate the
 * layout and pass its root to bind, and bind is also the entry point for a root inflated
 * elsewhere. bind looks up each child by ID and builds the holder, whose fields never change
 * afterwards. If a child is missing, bind throws a NullPointerException naming the absent ID, so a
 * layout edit that drops or renames one fails at bind time.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;
import com.kk.dict.view.SearchButtonView;

public final class PinyinSearchBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SearchButtonView searchButtons;

  @NonNull
  public final TextView searchResultPrompt;

  @NonNull
  public final TextView textSearch;

  private PinyinSearchBinding(@NonNull ScrollView rootView,
      @NonNull SearchButtonView searchButtons, @NonNull TextView searchResultPrompt,
      @NonNull TextView textSearch) {
    this.rootView = rootView;
    this.searchButtons = searchButtons;
    this.searchResultPrompt = searchResultPrompt;
    this.textSearch = textSearch;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PinyinSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinyinSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater returns the layout's own root, which bind needs,
    // while a non-null parent still supplies layout params. Attaching is done by hand below, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.pinyin_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinyinSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup so that after a break it still holds the ID that failed. The
    // checks run in this order, so when several views are missing only the first one here is
    // reported.
    missingId: {
      id = R.id.search_buttons;
      SearchButtonView searchButtons = ViewBindings.findChildViewById(rootView, id);
      if (searchButtons == null) {
        break missingId;
      }

      id = R.id.search_result_prompt;
      TextView searchResultPrompt = ViewBindings.findChildViewById(rootView, id);
      if (searchResultPrompt == null) {
        break missingId;
      }

      id = R.id.text_search;
      TextView textSearch = ViewBindings.findChildViewById(rootView, id);
      if (textSearch == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ScrollView.
      return new PinyinSearchBinding((ScrollView) rootView, searchButtons, searchResultPrompt,
          textSearch);
    }
    // Converts the numeric ID into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
