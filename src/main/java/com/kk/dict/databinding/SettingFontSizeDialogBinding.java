/*
 * Binds the setting_font_size_dialog layout to typed fields. inflate builds the view tree from the
 * layout resource and hands its root to bind. bind looks up eight required child views by id and
 * stores them, with the LinearLayout root, in one object whose fields never change. A caller that
 * already has the tree, such as a dialog's content view, can call bind directly. No instance is
 * built unless every lookup succeeds, so each public field is non-null for the object's whole
 * life.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;
import com.kk.dict.view.DetailContentView;

public final class SettingFontSizeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView settingFontSizeDialogButtonCancel;

  @NonNull
  public final TextView settingFontSizeDialogButtonOk;

  @NonNull
  public final SeekBar settingFontSizeDialogSeekbar;

  @NonNull
  public final TextView settingFontSizeDialogTitle;

  @NonNull
  public final LinearLayout settingLogoutLine;

  @NonNull
  public final DetailContentView settingTextsizePreview1Id;

  @NonNull
  public final DetailContentView settingTextsizePreview2Id;

  @NonNull
  public final DetailContentView settingTextsizePreview3Id;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private SettingFontSizeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView settingFontSizeDialogButtonCancel,
      @NonNull TextView settingFontSizeDialogButtonOk, @NonNull SeekBar settingFontSizeDialogSeekbar,
      @NonNull TextView settingFontSizeDialogTitle, @NonNull LinearLayout settingLogoutLine,
      @NonNull DetailContentView settingTextsizePreview1Id,
      @NonNull DetailContentView settingTextsizePreview2Id,
      @NonNull DetailContentView settingTextsizePreview3Id) {
    this.rootView = rootView;
    this.settingFontSizeDialogButtonCancel = settingFontSizeDialogButtonCancel;
    this.settingFontSizeDialogButtonOk = settingFontSizeDialogButtonOk;
    this.settingFontSizeDialogSeekbar = settingFontSizeDialogSeekbar;
    this.settingFontSizeDialogTitle = settingFontSizeDialogTitle;
    this.settingLogoutLine = settingLogoutLine;
    this.settingTextsizePreview1Id = settingTextsizePreview1Id;
    this.settingTextsizePreview2Id = settingTextsizePreview2Id;
    this.settingTextsizePreview3Id = settingTextsizePreview3Id;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingFontSizeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no parent to produce
    // LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingFontSizeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's LayoutParams from the parent's
    // type, while adding the view is left to the lines below; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.setting_font_size_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingFontSizeDialogBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by name.
    int id;
    // A break leaves this labeled block and skips the return, so control falls to the error lines
    // with id still holding the view that was not found.
    missingId: {
      id = R.id.setting_font_size_dialog_button_cancel;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // on no match; the generic result is cast to TextView at this assignment, so a view of
      // another class under this id throws ClassCastException.
      TextView settingFontSizeDialogButtonCancel = ViewBindings.findChildViewById(rootView, id);
      if (settingFontSizeDialogButtonCancel == null) {
        break missingId;
      }

      id = R.id.setting_font_size_dialog_button_ok;
      TextView settingFontSizeDialogButtonOk = ViewBindings.findChildViewById(rootView, id);
      if (settingFontSizeDialogButtonOk == null) {
        break missingId;
      }

      id = R.id.setting_font_size_dialog_seekbar;
      SeekBar settingFontSizeDialogSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (settingFontSizeDialogSeekbar == null) {
        break missingId;
      }

      id = R.id.setting_font_size_dialog_title;
      TextView settingFontSizeDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingFontSizeDialogTitle == null) {
        break missingId;
      }

      id = R.id.setting_logout_line;
      LinearLayout settingLogoutLine = ViewBindings.findChildViewById(rootView, id);
      if (settingLogoutLine == null) {
        break missingId;
      }

      id = R.id.setting_textsize_preview1_id;
      DetailContentView settingTextsizePreview1Id = ViewBindings.findChildViewById(rootView, id);
      if (settingTextsizePreview1Id == null) {
        break missingId;
      }

      id = R.id.setting_textsize_preview2_id;
      DetailContentView settingTextsizePreview2Id = ViewBindings.findChildViewById(rootView, id);
      if (settingTextsizePreview2Id == null) {
        break missingId;
      }

      id = R.id.setting_textsize_preview3_id;
      DetailContentView settingTextsizePreview3Id = ViewBindings.findChildViewById(rootView, id);
      if (settingTextsizePreview3Id == null) {
        break missingId;
      }

      // The root is cast only after every child has been found, so a root that is not a
      // LinearLayout throws ClassCastException here instead of the missing-view error.
      return new SettingFontSizeDialogBinding((LinearLayout) rootView,
          settingFontSizeDialogButtonCancel, settingFontSizeDialogButtonOk,
          settingFontSizeDialogSeekbar, settingFontSizeDialogTitle, settingLogoutLine,
          settingTextsizePreview1Id, settingTextsizePreview2Id, settingTextsizePreview3Id);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the layout id that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
