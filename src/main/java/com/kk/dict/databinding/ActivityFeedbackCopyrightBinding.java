/*
 * Collects the fifteen views of the activity_feedback_copyright layout into final fields of one
 * object. They are two image views, two edit fields, a back button, a submit label, a title, a
 * content label and seven tag labels. Either inflate overload leads to bind, which looks up all
 * fifteen ids in a fixed order and builds the binding only when every one was found; otherwise it
 * throws with the first missing id. The object keeps references to the views, not their contents,
 * so text in editContact or editContent must be read from the views.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class ActivityFeedbackCopyrightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as an ImageView, not a Button, so only ImageView methods are available through it
   * without a cast.
   */
  @NonNull
  public final ImageView btnAddImg;

  /**
   * The submit control is a TextView, the same type as btnSubmit in the other bindings of this
   * package.
   */
  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final Button buttonBack;

  @NonNull
  public final EditText editContact;

  @NonNull
  public final EditText editContent;

  @NonNull
  public final ImageView feedbackImg;

  @NonNull
  public final TextView settingAboutTitle;

  @NonNull
  public final TextView textFeedbackContent;

  /**
   * textTag and textTag1 to textTag6 are separate fields; code that treats them as a group has to
   * list all seven itself.
   */
  @NonNull
  public final TextView textTag;

  @NonNull
  public final TextView textTag1;

  @NonNull
  public final TextView textTag2;

  @NonNull
  public final TextView textTag3;

  @NonNull
  public final TextView textTag4;

  @NonNull
  public final TextView textTag5;

  @NonNull
  public final TextView textTag6;

  /**
   * Parameters follow bind's lookup order, which is alphabetical by id. Since eleven of them are
   * TextViews, swapping two in the call would still compile but bind the wrong views.
   */
  private ActivityFeedbackCopyrightBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnAddImg, @NonNull TextView btnSubmit, @NonNull Button buttonBack,
      @NonNull EditText editContact, @NonNull EditText editContent,
      @NonNull ImageView feedbackImg, @NonNull TextView settingAboutTitle,
      @NonNull TextView textFeedbackContent, @NonNull TextView textTag, @NonNull TextView textTag1,
      @NonNull TextView textTag2, @NonNull TextView textTag3, @NonNull TextView textTag4,
      @NonNull TextView textTag5, @NonNull TextView textTag6) {
    this.rootView = rootView;
    this.btnAddImg = btnAddImg;
    this.btnSubmit = btnSubmit;
    this.buttonBack = buttonBack;
    this.editContact = editContact;
    this.editContent = editContent;
    this.feedbackImg = feedbackImg;
    this.settingAboutTitle = settingAboutTitle;
    this.textFeedbackContent = textFeedbackContent;
    this.textTag = textTag;
    this.textTag1 = textTag1;
    this.textTag2 = textTag2;
    this.textTag3 = textTag3;
    this.textTag4 = textTag4;
    this.textTag5 = textTag5;
    this.textTag6 = textTag6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackCopyrightBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root's layout attributes are not resolved and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackCopyrightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next lines, so the return value is always this layout's root.
    View root = inflater.inflate(R.layout.activity_feedback_copyright, parent, false);
    // When attachToParent is true, parent must be non-null to receive the view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The fifteen lookups run in sequence and stop at the first failure, so views after it are never
   * searched.
   */
  @NonNull
  public static ActivityFeedbackCopyrightBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btn_add_img;
      ImageView btnAddImg = ViewBindings.findChildViewById(rootView, id);
      if (btnAddImg == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.button_back;
      Button buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.edit_contact;
      EditText editContact = ViewBindings.findChildViewById(rootView, id);
      if (editContact == null) {
        break missingId;
      }

      id = R.id.edit_content;
      EditText editContent = ViewBindings.findChildViewById(rootView, id);
      if (editContent == null) {
        break missingId;
      }

      id = R.id.feedback_img;
      ImageView feedbackImg = ViewBindings.findChildViewById(rootView, id);
      if (feedbackImg == null) {
        break missingId;
      }

      id = R.id.setting_about_title;
      TextView settingAboutTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingAboutTitle == null) {
        break missingId;
      }

      id = R.id.text_feedback_content;
      TextView textFeedbackContent = ViewBindings.findChildViewById(rootView, id);
      if (textFeedbackContent == null) {
        break missingId;
      }

      id = R.id.text_tag;
      TextView textTag = ViewBindings.findChildViewById(rootView, id);
      if (textTag == null) {
        break missingId;
      }

      // The numbered tags use ids text_tag_1 to text_tag_6, while their field names drop the
      // underscore before the digit.
      id = R.id.text_tag_1;
      TextView textTag1 = ViewBindings.findChildViewById(rootView, id);
      if (textTag1 == null) {
        break missingId;
      }

      id = R.id.text_tag_2;
      TextView textTag2 = ViewBindings.findChildViewById(rootView, id);
      if (textTag2 == null) {
        break missingId;
      }

      id = R.id.text_tag_3;
      TextView textTag3 = ViewBindings.findChildViewById(rootView, id);
      if (textTag3 == null) {
        break missingId;
      }

      id = R.id.text_tag_4;
      TextView textTag4 = ViewBindings.findChildViewById(rootView, id);
      if (textTag4 == null) {
        break missingId;
      }

      id = R.id.text_tag_5;
      TextView textTag5 = ViewBindings.findChildViewById(rootView, id);
      if (textTag5 == null) {
        break missingId;
      }

      id = R.id.text_tag_6;
      TextView textTag6 = ViewBindings.findChildViewById(rootView, id);
      if (textTag6 == null) {
        break missingId;
      }

      // Reached only after all fifteen views have been found.
      return new ActivityFeedbackCopyrightBinding((LinearLayout) rootView, btnAddImg, btnSubmit,
          buttonBack, editContact, editContent, feedbackImg, settingAboutTitle, textFeedbackContent,
          textTag, textTag1, textTag2, textTag3, textTag4, textTag5, textTag6);
    }
    // Example: a tree with every view except text_tag_3 passes eleven lookups and breaks at the
    // twelfth with id holding R.id.text_tag_3, and the message carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
