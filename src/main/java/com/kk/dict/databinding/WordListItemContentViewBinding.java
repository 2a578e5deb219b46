/*
 * Binds a list item content layout rooted at a LinearLayout, holding a bottom line image, a nested
 * LinearLayout and a description TextView, with the root exposed both through getRoot and as
 * container. The inflate overloads inflate the layout and forward the root to bind, which alone
 * calls the private constructor. bind checks the three ids in order and throws a
 * NullPointerException naming the first one missing, so every field of a returned binding is
 * non-null.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class WordListItemContentViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bottomLineImage;

  /**
   * Not found by id: bind casts the root itself, so this and getRoot are the same view.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout ciyuLayout;

  @NonNull
  public final TextView descriptionText;

  /**
   * Private; bind passes the root both as rootView and as container after all lookups succeed.
   */
  private WordListItemContentViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bottomLineImage, @NonNull LinearLayout container,
      @NonNull LinearLayout ciyuLayout, @NonNull TextView descriptionText) {
    this.rootView = rootView;
    this.bottomLineImage = bottomLineImage;
    this.container = container;
    this.ciyuLayout = ciyuLayout;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WordListItemContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Only attaches when asked; with attachToParent true, a null parent makes addView throw
   * NullPointerException.
   */
  @NonNull
  public static WordListItemContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.word_list_item_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordListItemContentViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks to the throw after this block, and id still holds the id that was not
    // found.
    missingId: {
      id = R.id.image_bottom_line;
      ImageView bottomLineImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineImage == null) {
        break missingId;
      }

      // Cast after the bottom line lookup and before the others, so a root that is not a
      // LinearLayout throws ClassCastException here once image_bottom_line has been found.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.word_list_content_ciyu;
      LinearLayout ciyuLayout = ViewBindings.findChildViewById(rootView, id);
      if (ciyuLayout == null) {
        break missingId;
      }

      // Checked last, so it is reported only when the image and the word_list_content_ciyu layout
      // were both found.
      id = R.id.word_list_content_description_text_id;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      return new WordListItemContentViewBinding((LinearLayout) rootView, bottomLineImage, container,
          ciyuLayout, descriptionText);
    }
    // Converts the first missing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
