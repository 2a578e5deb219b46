/*
 * Binds a list-item layout whose root is a LinearLayout to a checkbox, name, pinyin and
 * description TextViews, the gonext ImageView and a bottom-line ImageView. The inflate overloads
 * build the item and hand it to bind, which resolves each child id and passes the results to the
 * private constructor. The root is stored twice, as rootView for getRoot and as the public layout
 * field, and both refer to the same view.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class MynewWordListItemContentViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageBottomLine;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final CheckBox mynewWordListContentCheckbox;

  @NonNull
  public final TextView mynewWordListContentDescriptionText;

  @NonNull
  public final ImageView mynewWordListContentGonextImage;

  @NonNull
  public final TextView mynewWordListContentNameText;

  @NonNull
  public final TextView mynewWordListContentPinyinText;

  private MynewWordListItemContentViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageBottomLine, @NonNull LinearLayout layout,
      @NonNull CheckBox mynewWordListContentCheckbox,
      @NonNull TextView mynewWordListContentDescriptionText,
      @NonNull ImageView mynewWordListContentGonextImage,
      @NonNull TextView mynewWordListContentNameText,
      @NonNull TextView mynewWordListContentPinyinText) {
    this.rootView = rootView;
    this.imageBottomLine = imageBottomLine;
    this.layout = layout;
    this.mynewWordListContentCheckbox = mynewWordListContentCheckbox;
    this.mynewWordListContentDescriptionText = mynewWordListContentDescriptionText;
    this.mynewWordListContentGonextImage = mynewWordListContentGonextImage;
    this.mynewWordListContentNameText = mynewWordListContentNameText;
    this.mynewWordListContentPinyinText = mynewWordListContentPinyinText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MynewWordListItemContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so it gets no container-based layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MynewWordListItemContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the addView below does that, and only when the caller asks.
    View root = inflater.inflate(R.layout.mynew_word_list_item_content_view, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here, so callers pairing them must supply a
      // container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MynewWordListItemContentViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // image_bottom_line is checked before the root is cast. If it is missing, the missing-view
    // NullPointerException is thrown even when the root is not a LinearLayout. If it is present
    // and the root has another type, the cast on the next step throws ClassCastException first.
    missingId: {
      id = R.id.image_bottom_line;
      ImageView imageBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (imageBottomLine == null) {
        break missingId;
      }

      // The root itself is not a looked-up child, so it needs no null check; it is the same object
      // passed as rootView.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.mynew_word_list_content_checkbox;
      CheckBox mynewWordListContentCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (mynewWordListContentCheckbox == null) {
        break missingId;
      }

      id = R.id.mynew_word_list_content_description_text_id;
      TextView mynewWordListContentDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (mynewWordListContentDescriptionText == null) {
        break missingId;
      }

      id = R.id.mynew_word_list_content_gonext_image_id;
      ImageView mynewWordListContentGonextImage = ViewBindings.findChildViewById(rootView, id);
      if (mynewWordListContentGonextImage == null) {
        break missingId;
      }

      id = R.id.mynew_word_list_content_name_text_id;
      TextView mynewWordListContentNameText = ViewBindings.findChildViewById(rootView, id);
      if (mynewWordListContentNameText == null) {
        break missingId;
      }

      id = R.id.mynew_word_list_content_pinyin_text_id;
      TextView mynewWordListContentPinyinText = ViewBindings.findChildViewById(rootView, id);
      if (mynewWordListContentPinyinText == null) {
        break missingId;
      }

      // At this point all five children were found, so every field of the new binding is non-null.
      return new MynewWordListItemContentViewBinding((LinearLayout) rootView, imageBottomLine,
          layout, mynewWordListContentCheckbox, mynewWordListContentDescriptionText,
          mynewWordListContentGonextImage, mynewWordListContentNameText,
          mynewWordListContentPinyinText);
    }
    // Converts the int id left at the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
