/*
 * Wraps one inflated screen layout in an object whose public final fields hold its child views,
 * each found by resource ID, so callers need no lookups of their own. Callers use either inflate
 * overload, which inflates R.layout.activity_staudy and hands the root to bind, or call bind
 * directly on a view inflated elsewhere. bind looks up all sixteen children in a fixed order and
 * builds the object only when every one exists. The first ID that yields no view ends the search
 * and raises a NullPointerException naming that ID. The object keeps no state beyond these
 * references, which never change after construction.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;
import com.kk.dict.view.SwipeCards;

public final class ActivityStaudyBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the same view object passed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Each public field is set once in the constructor from the view bind found for its ID, and bind
   * constructs only after every lookup succeeded, so none is null. Field names do not always
   * repeat their IDs: this one comes from study_close_button.
   */
  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView firstPromptBottomLine;

  @NonNull
  public final RelativeLayout firstPromptLine;

  @NonNull
  public final LinearLayout firstPromptOptionLine;

  @NonNull
  public final ImageView statusAnswerFirstPrompt;

  @NonNull
  public final TextView statusAnswerFirstPromptTextImage;

  @NonNull
  public final ImageView statusAnswerText;

  @NonNull
  public final ImageView statusNotRememberFirstPrompt;

  @NonNull
  public final TextView statusNotRememberFirstPromptTextImage;

  @NonNull
  public final ImageView statusNotRememberText;

  @NonNull
  public final ImageView statusRememberFirstPrompt;

  @NonNull
  public final TextView statusRememberFirstPromptTextImage;

  @NonNull
  public final ImageView statusRememberText;

  @NonNull
  public final TextView stepText;

  /**
   * A view with ID swipe_cards that is not a SwipeCards fails with ClassCastException in bind,
   * where the generic lookup result is assigned to this type.
   */
  @NonNull
  public final SwipeCards swipeCards;

  private ActivityStaudyBinding(@NonNull RelativeLayout rootView, @NonNull TextView closeButton,
      @NonNull TextView countText, @NonNull ImageView firstPromptBottomLine,
      @NonNull RelativeLayout firstPromptLine, @NonNull LinearLayout firstPromptOptionLine,
      @NonNull ImageView statusAnswerFirstPrompt,
      @NonNull TextView statusAnswerFirstPromptTextImage, @NonNull ImageView statusAnswerText,
      @NonNull ImageView statusNotRememberFirstPrompt,
      @NonNull TextView statusNotRememberFirstPromptTextImage,
      @NonNull ImageView statusNotRememberText, @NonNull ImageView statusRememberFirstPrompt,
      @NonNull TextView statusRememberFirstPromptTextImage, @NonNull ImageView statusRememberText,
      @NonNull TextView stepText, @NonNull SwipeCards swipeCards) {
    this.rootLayout = rootView;
    this.closeButton = closeButton;
    this.countText = countText;
    this.firstPromptBottomLine = firstPromptBottomLine;
    this.firstPromptLine = firstPromptLine;
    this.firstPromptOptionLine = firstPromptOptionLine;
    this.statusAnswerFirstPrompt = statusAnswerFirstPrompt;
    this.statusAnswerFirstPromptTextImage = statusAnswerFirstPromptTextImage;
    this.statusAnswerText = statusAnswerText;
    this.statusNotRememberFirstPrompt = statusNotRememberFirstPrompt;
    this.statusNotRememberFirstPromptTextImage = statusNotRememberFirstPromptTextImage;
    this.statusNotRememberText = statusNotRememberText;
    this.statusRememberFirstPrompt = statusRememberFirstPrompt;
    this.statusRememberFirstPromptTextImage = statusRememberFirstPromptTextImage;
    this.statusRememberText = statusRememberText;
    this.stepText = stepText;
    this.swipeCards = swipeCards;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * Same as the three-argument form with no parent, so the inflater drops the root's layout_
   * attributes and the root stays detached.
   */
  @NonNull
  public static ActivityStaudyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStaudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root instead of the parent, which
    // bind needs; a given parent still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.activity_staudy, parent, false);
    // Attaching is done by hand after inflation, so with attachToParent true the parent must be
    // non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated elsewhere, as long as it is a RelativeLayout with all sixteen IDs
   * below among its descendants.
   */
  @NonNull
  public static ActivityStaudyBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and reassigned before every lookup, so after a break it
    // still holds the ID that failed.
    int id;
    // The labeled block turns each null check into a jump to the shared error path after it, so
    // the throw is written once instead of sixteen times.
    missingId: {
      id = R.id.study_close_button;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Lookups run in field order and stop at the first miss: if study_close_button is found but
      // study_count_text is not, id holds R.id.study_count_text when the break reaches the throw.
      id = R.id.study_count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.study_first_prompt_bottom_line;
      ImageView firstPromptBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (firstPromptBottomLine == null) {
        break missingId;
      }

      id = R.id.study_first_prompt_line;
      RelativeLayout firstPromptLine = ViewBindings.findChildViewById(rootView, id);
      if (firstPromptLine == null) {
        break missingId;
      }

      id = R.id.study_first_prompt_option_line;
      LinearLayout firstPromptOptionLine = ViewBindings.findChildViewById(rootView, id);
      if (firstPromptOptionLine == null) {
        break missingId;
      }

      id = R.id.study_status_answer_first_prompt;
      ImageView statusAnswerFirstPrompt = ViewBindings.findChildViewById(rootView, id);
      if (statusAnswerFirstPrompt == null) {
        break missingId;
      }

      id = R.id.study_status_answer_first_prompt_text_image;
      TextView statusAnswerFirstPromptTextImage = ViewBindings.findChildViewById(rootView, id);
      if (statusAnswerFirstPromptTextImage == null) {
        break missingId;
      }

      id = R.id.study_status_answer_text;
      ImageView statusAnswerText = ViewBindings.findChildViewById(rootView, id);
      if (statusAnswerText == null) {
        break missingId;
      }

      id = R.id.study_status_not_remember_first_prompt;
      ImageView statusNotRememberFirstPrompt = ViewBindings.findChildViewById(rootView, id);
      if (statusNotRememberFirstPrompt == null) {
        break missingId;
      }

      id = R.id.study_status_not_remember_first_prompt_text_image;
      TextView statusNotRememberFirstPromptTextImage = ViewBindings.findChildViewById(rootView, id);
      if (statusNotRememberFirstPromptTextImage == null) {
        break missingId;
      }

      id = R.id.study_status_not_remember_text;
      ImageView statusNotRememberText = ViewBindings.findChildViewById(rootView, id);
      if (statusNotRememberText == null) {
        break missingId;
      }

      id = R.id.study_status_remember_first_prompt;
      ImageView statusRememberFirstPrompt = ViewBindings.findChildViewById(rootView, id);
      if (statusRememberFirstPrompt == null) {
        break missingId;
      }

      id = R.id.study_status_remember_first_prompt_text_image;
      TextView statusRememberFirstPromptTextImage = ViewBindings.findChildViewById(rootView, id);
      if (statusRememberFirstPromptTextImage == null) {
        break missingId;
      }

      id = R.id.study_status_remember_text;
      ImageView statusRememberText = ViewBindings.findChildViewById(rootView, id);
      if (statusRememberText == null) {
        break missingId;
      }

      id = R.id.study_step_text;
      TextView stepText = ViewBindings.findChildViewById(rootView, id);
      if (stepText == null) {
        break missingId;
      }

      id = R.id.swipe_cards;
      SwipeCards swipeCards = ViewBindings.findChildViewById(rootView, id);
      if (swipeCards == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned views; the cast throws ClassCastException
      // if rootView itself is not a RelativeLayout.
      return new ActivityStaudyBinding((RelativeLayout) rootView, closeButton, countText,
          firstPromptBottomLine, firstPromptLine, firstPromptOptionLine, statusAnswerFirstPrompt,
          statusAnswerFirstPromptTextImage, statusAnswerText, statusNotRememberFirstPrompt,
          statusNotRememberFirstPromptTextImage, statusNotRememberText, statusRememberFirstPrompt,
          statusRememberFirstPromptTextImage, statusRememberText, stepText, swipeCards);
    }
    // getResourceName returns the ID in package:type/entry form, so the message names the missing
    // entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
