/*
 * Binds the search_list_item_prompt_view_transparent layout to the same shape as the
 * non-transparent prompt item: a LinearLayout root that doubles as itemLayout, plus name and
 * prompt text views found by the same two IDs. bind casts the root first, then looks up each ID,
 * and throws a NullPointerException naming the first one missing.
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

public final class SearchListItemPromptViewTransparentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Same object as the root view; bind supplies the cast root for both this field and rootLayout.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView promptText;

  private SearchListItemPromptViewTransparentBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout itemLayout, @NonNull TextView nameText, @NonNull TextView promptText) {
    this.rootLayout = rootLayout;
    this.itemLayout = itemLayout;
    this.nameText = nameText;
    this.promptText = promptText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SearchListItemPromptViewTransparentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Only the layout resource differs from the other prompt binding; parent supplies layout params
   * and must be non-null when attachToParent is true.
   */
  @NonNull
  public static SearchListItemPromptViewTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_list_item_prompt_view_transparent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListItemPromptViewTransparentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before the lookups, so a wrong root type throws ClassCastException before
      // any missing-ID check.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.search_list_item_prompt_name_text_id;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.search_list_item_prompt_text_id;
      TextView promptText = ViewBindings.findChildViewById(rootView, id);
      if (promptText == null) {
        break missingId;
      }

      return new SearchListItemPromptViewTransparentBinding((LinearLayout) rootView, rootView_,
          nameText, promptText);
    }
    // id holds the last ID tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
