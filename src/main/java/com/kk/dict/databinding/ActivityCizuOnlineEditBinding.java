/*
 * Ties the nine views of the activity_cizu_online_edit layout to typed, final fields, so callers
 * can reach them without their own lookups. Both inflate overloads build the view tree and pass
 * its root to bind. bind finds each required child by id in a fixed order and only then calls the
 * private constructor. A missing view stops the process with an exception, so a returned binding
 * never holds a null field.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;
import com.kk.dict.view.CizuHeaderView;

/**
 * Holds only the references captured at bind time; the fields are final, so views added to or
 * replaced in the tree later are not reflected here.
 */
public final class ActivityCizuOnlineEditBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the view it gets to LinearLayout, so binding a tree with
   * another root type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnClear;

  @NonNull
  public final TextView btnDoSubmit;

  @NonNull
  public final TextView btnEditAgain;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final EditText cizuEdit;

  @NonNull
  public final CizuHeaderView cizuOnlineEditHeaderView;

  @NonNull
  public final RelativeLayout headerId;

  @NonNull
  public final ImageButton settingCloseButtonId;

  @NonNull
  public final TextView settingTitle;

  /**
   * Private, so bind, which has already null-checked every view, is the only way to build an
   * instance.
   */
  private ActivityCizuOnlineEditBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnClear, @NonNull TextView btnDoSubmit, @NonNull TextView btnEditAgain,
      @NonNull TextView btnSubmit, @NonNull EditText cizuEdit,
      @NonNull CizuHeaderView cizuOnlineEditHeaderView, @NonNull RelativeLayout headerId,
      @NonNull ImageButton settingCloseButtonId, @NonNull TextView settingTitle) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnDoSubmit = btnDoSubmit;
    this.btnEditAgain = btnEditAgain;
    this.btnSubmit = btnSubmit;
    this.cizuEdit = cizuEdit;
    this.cizuOnlineEditHeaderView = cizuOnlineEditHeaderView;
    this.headerId = headerId;
    this.settingCloseButtonId = settingCloseButtonId;
    this.settingTitle = settingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: nothing is attached, and the root's layout attributes are not
   * resolved against any container.
   */
  @NonNull
  public static ActivityCizuOnlineEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCizuOnlineEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params and the returned view is always the layout's own root, never the parent.
    View root = inflater.inflate(R.layout.activity_cizu_online_edit, parent, false);
    // A true attachToParent needs a non-null parent; the root is appended to the parent's children
    // before binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree of this layout. Lookups follow field order, so if both
   * btn_clear and cizu_edit are absent, the error names btn_clear.
   */
  @NonNull
  public static ActivityCizuOnlineEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Each id is stored before its lookup, so after a break the variable still holds the id that
      // failed.
      id = R.id.btn_clear;
      // The result takes its type from the variable it is assigned to; a view with this id but of
      // another class raises a ClassCastException, not a null.
      TextView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_do_submit;
      TextView btnDoSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnDoSubmit == null) {
        break missingId;
      }

      id = R.id.btn_edit_again;
      TextView btnEditAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnEditAgain == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cizu_edit;
      EditText cizuEdit = ViewBindings.findChildViewById(rootView, id);
      if (cizuEdit == null) {
        break missingId;
      }

      id = R.id.cizu_online_edit_header_view;
      CizuHeaderView cizuOnlineEditHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (cizuOnlineEditHeaderView == null) {
        break missingId;
      }

      id = R.id.header_id;
      RelativeLayout headerId = ViewBindings.findChildViewById(rootView, id);
      if (headerId == null) {
        break missingId;
      }

      id = R.id.setting_close_button_id;
      ImageButton settingCloseButtonId = ViewBindings.findChildViewById(rootView, id);
      if (settingCloseButtonId == null) {
        break missingId;
      }

      id = R.id.setting_title;
      TextView settingTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view.
      return new ActivityCizuOnlineEditBinding((LinearLayout) rootView, btnClear, btnDoSubmit,
          btnEditAgain, btnSubmit, cizuEdit, cizuOnlineEditHeaderView, headerId,
          settingCloseButtonId, settingTitle);
    }
    // Turns the numeric id into its full resource name (package, type and entry). For example, if
    // the fourth lookup fails, this yields the name of btn_submit, so the message says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absence as a NullPointerException whose message is a fixed prefix followed by
    // that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
