/*
 * Binds the views of the activity_study_zici_examine layout, a LinearLayout root with eight
 * required descendants, to final typed fields. Both inflate overloads inflate the layout and then
 * hand the root to bind, while bind on its own wraps a root that is already inflated. bind looks
 * up each child by id under the root and builds the instance only when all eight are found.
 * Otherwise it throws, naming the first id it could not find.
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
import androidx.viewpager.widget.ViewPager;

import com.kk.dict.R;

public final class ActivityStudyZiciExamineBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; every public field is a view found beneath
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAddNote;

  @NonNull
  public final TextView btnAddStudyCheck;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnViewDetail;

  @NonNull
  public final TextView btnViewNotes;

  @NonNull
  public final ViewPager contentViewpager;

  @NonNull
  public final TextView textPage;

  @NonNull
  public final RelativeLayout titleId;

  /**
   * Private, so bind is the only way to get an instance, and bind passes only views it has already
   * null-checked.
   */
  private ActivityStudyZiciExamineBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnAddNote, @NonNull TextView btnAddStudyCheck, @NonNull ImageView btnBack,
      @NonNull TextView btnViewDetail, @NonNull TextView btnViewNotes,
      @NonNull ViewPager contentViewpager, @NonNull TextView textPage,
      @NonNull RelativeLayout titleId) {
    this.rootView = rootView;
    this.btnAddNote = btnAddNote;
    this.btnAddStudyCheck = btnAddStudyCheck;
    this.btnBack = btnBack;
    this.btnViewDetail = btnViewDetail;
    this.btnViewNotes = btnViewNotes;
    this.contentViewpager = contentViewpager;
    this.textPage = textPage;
    this.titleId = titleId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyZiciExamineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout_ attributes have no parent to
    // build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyZiciExamineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root, which bind must
    // receive. A non-null parent still supplies LayoutParams, and attaching is done below instead.
    View root = inflater.inflate(R.layout.activity_study_zici_examine, parent, false);
    // Passing true with a null parent fails with NullPointerException at addView, so a parent is
    // required whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyZiciExamineBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A failed lookup breaks out with id still holding that view's id and skips the return.
    // Lookups run in field order, so if btn_add_note and text_page are both absent, only
    // btn_add_note is reported.
    missingId: {
      id = R.id.btn_add_note;
      TextView btnAddNote = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNote == null) {
        break missingId;
      }

      id = R.id.btn_add_study_check;
      TextView btnAddStudyCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnAddStudyCheck == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_view_detail;
      TextView btnViewDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnViewDetail == null) {
        break missingId;
      }

      id = R.id.btn_view_notes;
      TextView btnViewNotes = ViewBindings.findChildViewById(rootView, id);
      if (btnViewNotes == null) {
        break missingId;
      }

      id = R.id.content_viewpager;
      ViewPager contentViewpager = ViewBindings.findChildViewById(rootView, id);
      if (contentViewpager == null) {
        break missingId;
      }

      id = R.id.text_page;
      TextView textPage = ViewBindings.findChildViewById(rootView, id);
      if (textPage == null) {
        break missingId;
      }

      id = R.id.title_id;
      RelativeLayout titleId = ViewBindings.findChildViewById(rootView, id);
      if (titleId == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ActivityStudyZiciExamineBinding((LinearLayout) rootView, btnAddNote,
          btnAddStudyCheck, btnBack, btnViewDetail, btnViewNotes, contentViewpager, textPage,
          titleId);
    }
    // getResourceName turns the int id into its package:id/entry name, so the message shows a
    // readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
