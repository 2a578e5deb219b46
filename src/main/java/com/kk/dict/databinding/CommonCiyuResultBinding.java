/*
 * Binds the common_ciyu_result layout, exposing its back button, three text views and a
 * CommonCizuContentView as typed non-null fields. inflate builds the tree and forwards it to bind.
 * bind looks up the five children in field order, casts the root to LinearLayout and constructs
 * the holder, or throws NullPointerException naming the first id it could not find.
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
import com.kk.dict.view.CommonCizuContentView;

public final class CommonCiyuResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonBack;

  @NonNull
  public final TextView ciyuOnlineResultCountTextId;

  @NonNull
  public final TextView ciyuResultSearchTextId;

  @NonNull
  public final TextView ciyuResultTitleTextId;

  /**
   * Custom content view; the generic lookup casts to this type, so a different view under
   * common_cizu_ciyu throws ClassCastException.
   */
  @NonNull
  public final CommonCizuContentView commonCizuCiyu;

  private CommonCiyuResultBinding(@NonNull LinearLayout rootView, @NonNull Button buttonBack,
      @NonNull TextView ciyuOnlineResultCountTextId, @NonNull TextView ciyuResultSearchTextId,
      @NonNull TextView ciyuResultTitleTextId, @NonNull CommonCizuContentView commonCizuCiyu) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.ciyuOnlineResultCountTextId = ciyuOnlineResultCountTextId;
    this.ciyuResultSearchTextId = ciyuResultSearchTextId;
    this.ciyuResultTitleTextId = ciyuResultTitleTextId;
    this.commonCizuCiyu = commonCizuCiyu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonCiyuResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonCiyuResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching happens below so that root stays the
    // layout's own root view.
    View root = inflater.inflate(R.layout.common_ciyu_result, parent, false);
    // Passing attachToParent as true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonCiyuResultBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookups run in field order. If button_back and ciyu_online_result_count_text_id exist but
    // ciyu_result_search_text_id does not, id holds R.id.ciyu_result_search_text_id at the break
    // and the last two lookups are skipped.
    missingId: {
      id = R.id.button_back;
      Button buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.ciyu_online_result_count_text_id;
      TextView ciyuOnlineResultCountTextId = ViewBindings.findChildViewById(rootView, id);
      if (ciyuOnlineResultCountTextId == null) {
        break missingId;
      }

      id = R.id.ciyu_result_search_text_id;
      TextView ciyuResultSearchTextId = ViewBindings.findChildViewById(rootView, id);
      if (ciyuResultSearchTextId == null) {
        break missingId;
      }

      id = R.id.ciyu_result_title_text_id;
      TextView ciyuResultTitleTextId = ViewBindings.findChildViewById(rootView, id);
      if (ciyuResultTitleTextId == null) {
        break missingId;
      }

      id = R.id.common_cizu_ciyu;
      CommonCizuContentView commonCizuCiyu = ViewBindings.findChildViewById(rootView, id);
      if (commonCizuCiyu == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout for this cast to succeed.
      return new CommonCiyuResultBinding((LinearLayout) rootView, buttonBack,
          ciyuOnlineResultCountTextId, ciyuResultSearchTextId, ciyuResultTitleTextId,
          commonCizuCiyu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
