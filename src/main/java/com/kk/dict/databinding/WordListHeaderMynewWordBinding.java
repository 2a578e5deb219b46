/*
 * Binds a header layout rooted at a FrameLayout that holds a CheckBox and a header TextView, and
 * exposes the root both through getRoot and as container. Both inflate overloads inflate the
 * layout and forward the root to bind, the only caller of the private constructor. bind looks up
 * the checkbox first, then the text, and throws a NullPointerException naming the first id it
 * cannot find, so a returned binding always has both views.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class WordListHeaderMynewWordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The root itself, cast by bind rather than found by id; container and getRoot return the same
   * view.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView headerText;

  private WordListHeaderMynewWordBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull CheckBox checkbox, @NonNull TextView headerText) {
    this.rootView = rootView;
    this.container = container;
    this.checkbox = checkbox;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WordListHeaderMynewWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater only uses parent for layout parameters; attaching happens below, and
   * attachToParent true with a null parent makes addView throw NullPointerException.
   */
  @NonNull
  public static WordListHeaderMynewWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.word_list_header_mynew_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordListHeaderMynewWordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The root is cast first, so a root that is not a FrameLayout throws ClassCastException before
    // any lookup; after that, a missing view breaks to the throw with id holding its id.
    missingId: {
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.mynew_word_list_header_checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // Reached only when the checkbox was found, so a layout missing both views reports
      // mynew_word_list_header_checkbox.
      id = R.id.text_header_mynew_word;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      return new WordListHeaderMynewWordBinding((FrameLayout) rootView, container, checkbox,
          headerText);
    }
    // Names the first missing id in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
