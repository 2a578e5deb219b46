/*
 * Holds the two text views of one hanzi list row. inflate builds R.layout.hanzi_list_item and
 * passes its root to bind. bind looks up the content text first, then the search text, and returns
 * a new instance only when both exist. Otherwise it throws NullPointerException naming the first
 * missing id.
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

public final class HanziListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hanziListItemTextContent;

  @NonNull
  public final TextView hanziListItemTextSearch;

  private HanziListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView hanziListItemTextContent, @NonNull TextView hanziListItemTextSearch) {
    this.rootView = rootView;
    this.hanziListItemTextContent = hanziListItemTextContent;
    this.hanziListItemTextSearch = hanziListItemTextSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HanziListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HanziListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the row root because it is not asked to attach; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.hanzi_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HanziListItemBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.hanzi_list_item_text_content;
      TextView hanziListItemTextContent = ViewBindings.findChildViewById(rootView, id);
      if (hanziListItemTextContent == null) {
        break missingId;
      }

      id = R.id.hanzi_list_item_text_search;
      TextView hanziListItemTextSearch = ViewBindings.findChildViewById(rootView, id);
      if (hanziListItemTextSearch == null) {
        break missingId;
      }

      return new HanziListItemBinding((LinearLayout) rootView, hanziListItemTextContent,
          hanziListItemTextSearch);
    }
    // id names the first missing view; if only the search text is absent, the message ends with
    // hanzi_list_item_text_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
