/*
 * Gives typed, non-null access to seven views of the activity_study_zici_book_old layout, three of
 * them RecyclerViews, plus its LinearLayout root. inflate creates the tree from the layout and
 * passes it to bind. bind resolves the views by ID in field order and builds the binding only when
 * every one exists. The binding holds final references and no other state.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class ActivityStudyZiciBookOldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final LinearLayout btnCommonMore;

  @NonNull
  public final LinearLayout btnMiddleSchoolMore;

  /**
   * The three RecyclerViews are separate views, and each needs its own adapter and layout manager
   * before it shows items.
   */
  @NonNull
  public final RecyclerView commonRecyclerview;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final RecyclerView middleSchoolRecyclerview;

  @NonNull
  public final RecyclerView smallSchoolRecyclerview;

  /**
   * Only bind calls this. The three RecyclerView and three LinearLayout parameters share types, so
   * the argument order must be kept matched to the fields by hand.
   */
  private ActivityStudyZiciBookOldBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull LinearLayout btnCommonMore, @NonNull LinearLayout btnMiddleSchoolMore,
      @NonNull RecyclerView commonRecyclerview, @NonNull LinearLayout loadingView,
      @NonNull RecyclerView middleSchoolRecyclerview, @NonNull RecyclerView smallSchoolRecyclerview) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCommonMore = btnCommonMore;
    this.btnMiddleSchoolMore = btnMiddleSchoolMore;
    this.commonRecyclerview = commonRecyclerview;
    this.loadingView = loadingView;
    this.middleSchoolRecyclerview = middleSchoolRecyclerview;
    this.smallSchoolRecyclerview = smallSchoolRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root LinearLayout that bind received.
    return rootView;
  }

  @NonNull
  public static ActivityStudyZiciBookOldBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes produce no LayoutParams at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyZiciBookOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so parent supplies LayoutParams. If
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_study_zici_book_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyZiciBookOldBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported by its ID.
    int id;
    // A break leaves id at the view that was not found. For example, if btn_back and
    // btn_common_more are present but btn_middle_school_more is not, bind throws naming
    // btn_middle_school_more and the later four are never looked up.
    missingId: {
      id = R.id.btn_back;
      // The result is cast to Button when assigned, so a view with this ID of another class throws
      // ClassCastException rather than breaking out of the block.
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_common_more;
      LinearLayout btnCommonMore = ViewBindings.findChildViewById(rootView, id);
      if (btnCommonMore == null) {
        break missingId;
      }

      id = R.id.btn_middle_school_more;
      LinearLayout btnMiddleSchoolMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMiddleSchoolMore == null) {
        break missingId;
      }

      id = R.id.common_recyclerview;
      RecyclerView commonRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (commonRecyclerview == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.middle_school_recyclerview;
      RecyclerView middleSchoolRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (middleSchoolRecyclerview == null) {
        break missingId;
      }

      id = R.id.small_school_recyclerview;
      RecyclerView smallSchoolRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (smallSchoolRecyclerview == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the LinearLayout cast of the root is
      // checked last.
      return new ActivityStudyZiciBookOldBinding((LinearLayout) rootView, btnBack, btnCommonMore,
          btnMiddleSchoolMore, commonRecyclerview, loadingView, middleSchoolRecyclerview,
          smallSchoolRecyclerview);
    }
    // Reports the ID as its package:type/entry resource name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
