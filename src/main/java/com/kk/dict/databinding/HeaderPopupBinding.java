/*
 * Binds the header overflow popup, a LinearLayout with six text entries and a share row, to typed
 * fields. inflate builds R.layout.header_popup and passes the root to bind. bind checks seven ids
 * in field order and builds the instance only when all are found. The first one missing stops the
 * process with a NullPointerException naming that id. Each field is final, so a binding describes
 * one inflated tree for its whole life.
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

public final class HeaderPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView brightness;

  @NonNull
  public final TextView fontsize;

  @NonNull
  public final TextView search;

  @NonNull
  public final TextView share;

  @NonNull
  public final TextView studyZiciButton;

  @NonNull
  public final TextView vocabulary;

  @NonNull
  public final LinearLayout linearShare;

  private HeaderPopupBinding(@NonNull LinearLayout rootView, @NonNull TextView brightness,
      @NonNull TextView fontsize, @NonNull TextView search, @NonNull TextView share,
      @NonNull TextView studyZiciButton, @NonNull TextView vocabulary,
      @NonNull LinearLayout linearShare) {
    this.rootView = rootView;
    this.brightness = brightness;
    this.fontsize = fontsize;
    this.search = search;
    this.share = share;
    this.studyZiciButton = studyZiciButton;
    this.vocabulary = vocabulary;
    this.linearShare = linearShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the inflater does not attach, it returns the popup root, not parent; attaching is
    // done afterwards and needs parent to be non-null.
    View root = inflater.inflate(R.layout.header_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderPopupBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.header_brightness_button_id;
      TextView brightness = ViewBindings.findChildViewById(rootView, id);
      if (brightness == null) {
        break missingId;
      }

      id = R.id.header_fontsize_button_id;
      TextView fontsize = ViewBindings.findChildViewById(rootView, id);
      if (fontsize == null) {
        break missingId;
      }

      id = R.id.header_search_button_id;
      TextView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.header_share_button_id;
      // The same id is bound as a LinearLayout in the home popup, so its view type here depends on
      // which layout is inflated.
      TextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.header_study_zici_button_id;
      TextView studyZiciButton = ViewBindings.findChildViewById(rootView, id);
      if (studyZiciButton == null) {
        break missingId;
      }

      id = R.id.header_vocabulary_button_id;
      TextView vocabulary = ViewBindings.findChildViewById(rootView, id);
      if (vocabulary == null) {
        break missingId;
      }

      id = R.id.linear_share;
      LinearLayout linearShare = ViewBindings.findChildViewById(rootView, id);
      if (linearShare == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new HeaderPopupBinding((LinearLayout) rootView, brightness, fontsize, search, share,
          studyZiciButton, vocabulary, linearShare);
    }
    // For example, if header_vocabulary_button_id is missing, the five earlier lookups succeeded,
    // id still holds it, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
