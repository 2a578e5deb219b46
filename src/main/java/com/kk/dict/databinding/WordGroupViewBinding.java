/*
 * Binds a word-group layout rooted at a RelativeLayout, holding its line, first-prompt text and
 * line, header line, two header texts and four mark TextViews. Both inflate overloads inflate the
 * layout and pass its root to bind, which is the only caller of the private constructor. bind
 * resolves the ten required views in a fixed order and, at the first one missing, throws a
 * NullPointerException naming that id, so every field of a returned binding is non-null.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class WordGroupViewBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; the fields below are looked up among its descendants.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout line;

  @NonNull
  public final TextView firstPrompt;

  @NonNull
  public final LinearLayout firstPromptLine;

  @NonNull
  public final LinearLayout headerLine;

  @NonNull
  public final TextView headerNoText;

  @NonNull
  public final TextView headerText;

  /**
   * mark1 to mark4 are four separate TextViews with their own ids, bound in numeric order, so a
   * missing mark2 is reported even if mark3 and mark4 are also absent.
   */
  @NonNull
  public final TextView mark1;

  @NonNull
  public final TextView mark2;

  @NonNull
  public final TextView mark3;

  @NonNull
  public final TextView mark4;

  /**
   * Reachable only through bind, which supplies every argument after its null check.
   */
  private WordGroupViewBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout line,
      @NonNull TextView firstPrompt, @NonNull LinearLayout firstPromptLine,
      @NonNull LinearLayout headerLine, @NonNull TextView headerNoText,
      @NonNull TextView headerText, @NonNull TextView mark1, @NonNull TextView mark2,
      @NonNull TextView mark3, @NonNull TextView mark4) {
    this.rootView = rootView;
    this.line = line;
    this.firstPrompt = firstPrompt;
    this.firstPromptLine = firstPromptLine;
    this.headerLine = headerLine;
    this.headerNoText = headerNoText;
    this.headerText = headerText;
    this.mark1 = mark1;
    this.mark2 = mark2;
    this.mark3 = mark3;
    this.mark4 = mark4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WordGroupViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without letting the inflater attach, then adds the root itself when asked;
   * attachToParent true needs a non-null parent, or addView throws NullPointerException.
   */
  @NonNull
  public static WordGroupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.word_group_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordGroupViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A missing view breaks to the throw after this block with id still set to the id that failed,
    // so only the first missing view in lookup order is named.
    missingId: {
      id = R.id.line;
      LinearLayout line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.word_group_view_first_prompt_id;
      TextView firstPrompt = ViewBindings.findChildViewById(rootView, id);
      if (firstPrompt == null) {
        break missingId;
      }

      id = R.id.word_group_view_first_prompt_line_id;
      LinearLayout firstPromptLine = ViewBindings.findChildViewById(rootView, id);
      if (firstPromptLine == null) {
        break missingId;
      }

      id = R.id.word_group_view_header_line_id;
      LinearLayout headerLine = ViewBindings.findChildViewById(rootView, id);
      if (headerLine == null) {
        break missingId;
      }

      id = R.id.word_group_view_header_no_text_id;
      TextView headerNoText = ViewBindings.findChildViewById(rootView, id);
      if (headerNoText == null) {
        break missingId;
      }

      id = R.id.word_group_view_header_text_id;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.word_group_view_mark_1;
      TextView mark1 = ViewBindings.findChildViewById(rootView, id);
      if (mark1 == null) {
        break missingId;
      }

      id = R.id.word_group_view_mark_2;
      TextView mark2 = ViewBindings.findChildViewById(rootView, id);
      if (mark2 == null) {
        break missingId;
      }

      id = R.id.word_group_view_mark_3;
      TextView mark3 = ViewBindings.findChildViewById(rootView, id);
      if (mark3 == null) {
        break missingId;
      }

      id = R.id.word_group_view_mark_4;
      TextView mark4 = ViewBindings.findChildViewById(rootView, id);
      if (mark4 == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all ten lookups succeed; a root of another type
      // throws ClassCastException here.
      return new WordGroupViewBinding((RelativeLayout) rootView, line, firstPrompt, firstPromptLine,
          headerLine, headerNoText, headerText, mark1, mark2, mark3, mark4);
    }
    // Converts the remembered id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
