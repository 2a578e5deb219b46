/*
 * Binds the dialog_select_zici_content layout: a LinearLayout root with four text views for
 * cancel, category, favorite and search. Inflation and binding are split so the same bind logic
 * serves both a freshly inflated tree and one the caller already holds. Views are resolved once in
 * bind and kept in final fields, so later access does no searching.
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

/**
 * Instances exist only through bind, whose checks guarantee that every field is non-null.
 */
public final class DialogSelectZiciContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnCategory;

  @NonNull
  public final TextView btnFavorite;

  @NonNull
  public final TextView btnSearch;

  private DialogSelectZiciContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnCategory, @NonNull TextView btnFavorite,
      @NonNull TextView btnSearch) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCategory = btnCategory;
    this.btnFavorite = btnFavorite;
    this.btnSearch = btnSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectZiciContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectZiciContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_select_zici_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectZiciContentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first missing child ends the block. Views found before
    // it are discarded, and nothing partial is returned.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_category;
      TextView btnCategory = ViewBindings.findChildViewById(rootView, id);
      if (btnCategory == null) {
        break missingId;
      }

      id = R.id.btn_favorite;
      TextView btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.btn_search;
      TextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      return new DialogSelectZiciContentBinding((LinearLayout) rootView, btnCancel, btnCategory,
          btnFavorite, btnSearch);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message
    // identifies the absent view, for example btn_favorite if only that one is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
