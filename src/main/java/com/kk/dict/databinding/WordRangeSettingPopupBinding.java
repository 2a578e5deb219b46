/*
 * Gives typed access to the views of the word_range_setting_popup layout: a seek bar, a range
 * text, three prompt images, a prompt text, a line layout, and OK and cancel controls. Callers get
 * an instance through inflate or bind. Inflate creates the layout, attaches it to the parent only
 * on request, and calls bind. bind resolves nine child ids in sequence and builds the binding only
 * when each is found; otherwise it throws naming the first absent id.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class WordRangeSettingPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The name comes from the setting_logout_line id it is bound from, even though it sits in this
   * popup.
   */
  @NonNull
  public final LinearLayout logoutLine;

  @NonNull
  public final SeekBar rangeBar;

  /**
   * Both the cancel and OK controls are TextViews, not Buttons. Only TextView and View methods are
   * available on them without a cast.
   */
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView okButton;

  /**
   * The three prompt images are distinct fields bound from ids ending 1, 2 and 3, not an indexed
   * collection.
   */
  @NonNull
  public final ImageView promptImage1;

  @NonNull
  public final ImageView promptImage2;

  @NonNull
  public final ImageView promptImage3;

  @NonNull
  public final TextView promptText;

  @NonNull
  public final TextView rangeText;

  private WordRangeSettingPopupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout logoutLine, @NonNull SeekBar rangeBar, @NonNull TextView cancelButton,
      @NonNull TextView okButton, @NonNull ImageView promptImage1,
      @NonNull ImageView promptImage2, @NonNull ImageView promptImage3,
      @NonNull TextView promptText, @NonNull TextView rangeText) {
    this.rootView = rootView;
    this.logoutLine = logoutLine;
    this.rangeBar = rangeBar;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.promptImage1 = promptImage1;
    this.promptImage2 = promptImage2;
    this.promptImage3 = promptImage3;
    this.promptText = promptText;
    this.rangeText = rangeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WordRangeSettingPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WordRangeSettingPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the popup's own root, not the parent. The optional attach happens
    // afterwards so bind still gets that root.
    View root = inflater.inflate(R.layout.word_range_setting_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordRangeSettingPopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Nine lookups follow in field order. Any null exits the block with id left on that view. For
    // instance, with the bar and both controls present but word_range_prompt_image1 absent, the
    // error names word_range_prompt_image1.
    missingId: {
      id = R.id.setting_logout_line;
      LinearLayout logoutLine = ViewBindings.findChildViewById(rootView, id);
      if (logoutLine == null) {
        break missingId;
      }

      id = R.id.word_range_bar;
      SeekBar rangeBar = ViewBindings.findChildViewById(rootView, id);
      if (rangeBar == null) {
        break missingId;
      }

      id = R.id.word_range_dialog_button_cancel;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.word_range_dialog_button_ok;
      TextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.word_range_prompt_image1;
      ImageView promptImage1 = ViewBindings.findChildViewById(rootView, id);
      if (promptImage1 == null) {
        break missingId;
      }

      id = R.id.word_range_prompt_image2;
      ImageView promptImage2 = ViewBindings.findChildViewById(rootView, id);
      if (promptImage2 == null) {
        break missingId;
      }

      id = R.id.word_range_prompt_image3;
      ImageView promptImage3 = ViewBindings.findChildViewById(rootView, id);
      if (promptImage3 == null) {
        break missingId;
      }

      id = R.id.word_range_prompt_tv;
      TextView promptText = ViewBindings.findChildViewById(rootView, id);
      if (promptText == null) {
        break missingId;
      }

      id = R.id.word_range_tv;
      TextView rangeText = ViewBindings.findChildViewById(rootView, id);
      if (rangeText == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new WordRangeSettingPopupBinding((LinearLayout) rootView, logoutLine, rangeBar,
          cancelButton, okButton, promptImage1, promptImage2, promptImage3, promptText, rangeText);
    }
    // Resolves the failing id to its resource name so the exception identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
