/*
 * Binds the search_list_item_prompt_view layout, whose LinearLayout root is itself the item
 * layout, to its two text views. inflate builds and optionally attaches the tree, then bind casts
 * the root and looks up both IDs, throwing a NullPointerException naming the first one not found.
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

public final class SearchListItemPromptViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Refers to the root itself, not a child: bind passes the same cast root for both this field and
   * rootLayout.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView promptText;

  private SearchListItemPromptViewBinding(@NonNull LinearLayout rootLayout,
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
  public static SearchListItemPromptViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListItemPromptViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_list_item_prompt_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListItemPromptViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a LinearLayout fails with ClassCastException
      // even when both text views exist.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.search_list_item_prompt_name_text_id;
      // If this lookup returns null, id still holds its ID when the break reaches the throw, so
      // the message names search_list_item_prompt_name_text_id.
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.search_list_item_prompt_text_id;
      TextView promptText = ViewBindings.findChildViewById(rootView, id);
      if (promptText == null) {
        break missingId;
      }

      return new SearchListItemPromptViewBinding((LinearLayout) rootView, rootView_, nameText,
          promptText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
