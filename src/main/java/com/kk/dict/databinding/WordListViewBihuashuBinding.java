/*
 * Gives typed access to the views of the word_list_view_bihuashu layout: a header text, a catalog
 * row and its text, and a list. Both inflate overloads build the layout and pass its root to bind.
 * bind looks up each required child by id and throws if one is absent, so every public field of a
 * returned instance is non-null.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class WordListViewBihuashuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textHeader;

  @NonNull
  public final LinearLayout catalogLine;

  @NonNull
  public final TextView catalogText;

  @NonNull
  public final ListView listContainer;

  private WordListViewBihuashuBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textHeader, @NonNull LinearLayout catalogLine,
      @NonNull TextView catalogText, @NonNull ListView listContainer) {
    this.rootView = rootView;
    this.textHeader = textHeader;
    this.catalogLine = catalogLine;
    this.catalogText = catalogText;
    this.listContainer = listContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WordListViewBihuashuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WordListViewBihuashuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater returns the layout's own root instead of the parent.
    // Attaching is then done by hand, which means bind always receives that root.
    View root = inflater.inflate(R.layout.word_list_view_bihuashu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordListViewBihuashuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block with id still holding that view's id, so the
    // exception names the first missing view in check order. For example, if the header is found
    // but the catalog line is not, the message ends with the catalog line's resource name.
    missingId: {
      id = R.id.bihuashu_text_header;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      id = R.id.bihuashu_word_list_catalog_line;
      LinearLayout catalogLine = ViewBindings.findChildViewById(rootView, id);
      if (catalogLine == null) {
        break missingId;
      }

      id = R.id.bihuashu_word_list_catalog_text;
      TextView catalogText = ViewBindings.findChildViewById(rootView, id);
      if (catalogText == null) {
        break missingId;
      }

      id = R.id.list_container;
      ListView listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose root is not a LinearLayout
      // throws ClassCastException here.
      return new WordListViewBihuashuBinding((LinearLayout) rootView, textHeader, catalogLine,
          catalogText, listContainer);
    }
    // This is reached only through a break. getResourceName turns the numeric id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
