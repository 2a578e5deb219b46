/*
 * Gives typed, non-null access to six views of the activity_study_zici_book_list layout and its
 * LinearLayout root. The inflate overloads create the tree and delegate to bind. bind finds each
 * view by ID, throws if any is absent, and otherwise builds the binding through the private
 * constructor.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class ActivityStudyZiciBookListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound as a Button, unlike the ImageView back buttons of the catalog and detail bindings; a
   * layout element of another class would make bind throw ClassCastException.
   */
  @NonNull
  public final Button btnBack;

  @NonNull
  public final RecyclerView contentRecyclerview;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final TextView failView;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final TextView textTitle;

  /**
   * Private so that only bind, after checking every view, can create an instance.
   */
  private ActivityStudyZiciBookListBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull RecyclerView contentRecyclerview, @NonNull TextView emptyView,
      @NonNull TextView failView, @NonNull LinearLayout loadingView, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.contentRecyclerview = contentRecyclerview;
    this.emptyView = emptyView;
    this.failView = failView;
    this.loadingView = loadingView;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyZiciBookListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, which leaves the root detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyZiciBookListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it only supplies LayoutParams here; the addView below needs parent
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_study_zici_book_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyZiciBookListBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported by its ID.
    int id;
    // The first null lookup jumps past the return to the throw, with id naming that view. For
    // example, a layout that has the other five views but lacks text_title fails on the last check
    // and reports text_title.
    missingId: {
      id = R.id.btn_back;
      // The generic result is cast to Button on assignment, so a view with this ID of an unrelated
      // class throws ClassCastException instead of breaking out.
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.content_recyclerview;
      RecyclerView contentRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (contentRecyclerview == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fail_view;
      TextView failView = ViewBindings.findChildViewById(rootView, id);
      if (failView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only with all six views present; the root cast to LinearLayout is the last check.
      return new ActivityStudyZiciBookListBinding((LinearLayout) rootView, btnBack,
          contentRecyclerview, emptyView, failView, loadingView, textTitle);
    }
    // The resource name, not the raw integer, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
