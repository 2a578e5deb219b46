/*
 * Binds the dialog_material_report layout: a root LinearLayout holding a submit button, an edit
 * field, a feedback text and seven tag text views. Callers either inflate the layout or pass an
 * existing root to bind. bind resolves the ten children in a fixed order and either returns a
 * fully filled instance or throws, naming the first absent id. The fields are final and public, so
 * dialog code reads the views directly. The class stores nothing but these references.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

/**
 * The constructor is private, so instances come only from bind, and every field marked NonNull
 * really holds a view found in the layout.
 */
public final class DialogMaterialReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final EditText editContent;

  @NonNull
  public final TextView textFeedbackContent;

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
   * Only stores references; all null checks happen in bind before this runs.
   */
  private DialogMaterialReportBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSubmit,
      @NonNull EditText editContent, @NonNull TextView textFeedbackContent,
      @NonNull TextView textTag, @NonNull TextView textTag1, @NonNull TextView textTag2,
      @NonNull TextView textTag3, @NonNull TextView textTag4, @NonNull TextView textTag5,
      @NonNull TextView textTag6) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.editContent = editContent;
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
    // Returns the same LinearLayout that bind received, the same object on every call.
    return rootView;
  }

  @NonNull
  public static DialogMaterialReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMaterialReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is always the layout's own root; attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.dialog_material_report, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMaterialReportBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order and search the tree below rootView. If both btn_submit and
      // text_tag_3 are missing, the exception names btn_submit, because the first failure breaks
      // out before later ids are tried.
      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edit_content;
      EditText editContent = ViewBindings.findChildViewById(rootView, id);
      if (editContent == null) {
        break missingId;
      }

      id = R.id.text_feedback_content;
      TextView textFeedbackContent = ViewBindings.findChildViewById(rootView, id);
      if (textFeedbackContent == null) {
        break missingId;
      }

      // text_tag is a separate view from the numbered text_tag_1 to text_tag_6 checked next, which
      // map to textTag1 to textTag6.
      id = R.id.text_tag;
      TextView textTag = ViewBindings.findChildViewById(rootView, id);
      if (textTag == null) {
        break missingId;
      }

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

      // Reached only when all ten lookups succeeded. The cast throws ClassCastException if bind
      // was given a view that is not a LinearLayout.
      return new DialogMaterialReportBinding((LinearLayout) rootView, btnSubmit, editContent,
          textFeedbackContent, textTag, textTag1, textTag2, textTag3, textTag4, textTag5, textTag6);
    }
    // id still holds the value set just before the failing lookup, so the message names exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
