/*
 * Gives typed access to the seven views of the activity_cizu_sentence_edit layout, whose root is a
 * RelativeLayout. inflate builds the tree from the layout and hands its root to bind. bind
 * resolves each id in turn and throws at the first one not found; otherwise it passes all seven
 * views to the private constructor. Once a binding exists, its fields are final and never null.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;
import com.kk.dict.view.CizuHeaderView;

public final class ActivityCizuSentenceEditBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to RelativeLayout, so the bound tree's
   * root must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnClear;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final CizuHeaderView cizuOnlineEditHeaderView;

  @NonNull
  public final RelativeLayout headerId;

  @NonNull
  public final EditText sentenceEdit;

  @NonNull
  public final ImageButton settingCloseButtonId;

  @NonNull
  public final TextView settingTitle;

  /**
   * Called only from bind, after every argument has passed its null check.
   */
  private ActivityCizuSentenceEditBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnClear, @NonNull TextView btnSubmit,
      @NonNull CizuHeaderView cizuOnlineEditHeaderView, @NonNull RelativeLayout headerId,
      @NonNull EditText sentenceEdit, @NonNull ImageButton settingCloseButtonId,
      @NonNull TextView settingTitle) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnSubmit = btnSubmit;
    this.cizuOnlineEditHeaderView = cizuOnlineEditHeaderView;
    this.headerId = headerId;
    this.sentenceEdit = sentenceEdit;
    this.settingCloseButtonId = settingCloseButtonId;
    this.settingTitle = settingTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing; the caller must place getRoot() in a container
   * itself.
   */
  @NonNull
  public static ActivityCizuSentenceEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCizuSentenceEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root even when a
    // parent supplies layout params; any attaching happens on the next lines.
    View root = inflater.inflate(R.layout.activity_cizu_sentence_edit, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run btn_clear, btn_submit, the header view, header_id, sentence_edit, the close
   * button, then setting_title; when several are missing, the first in that order is reported.
   */
  @NonNull
  public static ActivityCizuSentenceEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btn_clear;
      TextView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // Same id and field name as the header view in the online-edit binding; each binding
      // resolves it only against the tree it is given.
      id = R.id.cizu_online_edit_header_view;
      CizuHeaderView cizuOnlineEditHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (cizuOnlineEditHeaderView == null) {
        break missingId;
      }

      id = R.id.header_id;
      RelativeLayout headerId = ViewBindings.findChildViewById(rootView, id);
      if (headerId == null) {
        break missingId;
      }

      // If sentence_edit exists but is not an EditText, the assignment throws a ClassCastException
      // instead of taking the missing-view path.
      id = R.id.sentence_edit;
      EditText sentenceEdit = ViewBindings.findChildViewById(rootView, id);
      if (sentenceEdit == null) {
        break missingId;
      }

      id = R.id.setting_close_button_id;
      ImageButton settingCloseButtonId = ViewBindings.findChildViewById(rootView, id);
      if (settingCloseButtonId == null) {
        break missingId;
      }

      id = R.id.setting_title;
      TextView settingTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingTitle == null) {
        break missingId;
      }

      return new ActivityCizuSentenceEditBinding((RelativeLayout) rootView, btnClear, btnSubmit,
          cizuOnlineEditHeaderView, headerId, sentenceEdit, settingCloseButtonId, settingTitle);
    }
    // Example: a tree lacking only header_id breaks out at the fourth lookup with id still set to
    // R.id.header_id, so the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
