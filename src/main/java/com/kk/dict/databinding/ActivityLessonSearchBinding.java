/*
 * Gives typed access to the activity_lesson_search layout. Its root LinearLayout holds a header, a
 * search EditText, three ImageViews, a results RecyclerView and separate empty, loading and fail
 * views. The inflate overloads create the tree and defer to bind, which resolves all ten children
 * before the constructor runs. Because bind either returns a complete binding or throws, callers
 * never see a partially filled instance.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class ActivityLessonSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.btn_fail_view and typed TextView despite the btn prefix. The layout element
   * must therefore be a TextView or a subclass.
   */
  @NonNull
  public final TextView btnFailView;

  @NonNull
  public final ImageView buttonBack;

  @NonNull
  public final ImageView buttonClearInput;

  @NonNull
  public final ImageView buttonDoSearch;

  @NonNull
  public final EditText editSearchInput;

  @NonNull
  public final TextView emptyView;

  /**
   * The FrameLayout at R.id.fail_view is a separate field from btnFailView, and both lookups must
   * succeed for bind to return.
   */
  @NonNull
  public final FrameLayout failView;

  @NonNull
  public final LinearLayout headerSearch;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final RecyclerView searchRecyclerView;

  private ActivityLessonSearchBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnFailView, @NonNull ImageView buttonBack,
      @NonNull ImageView buttonClearInput, @NonNull ImageView buttonDoSearch,
      @NonNull EditText editSearchInput, @NonNull TextView emptyView,
      @NonNull FrameLayout failView, @NonNull LinearLayout headerSearch,
      @NonNull LinearLayout loadingView, @NonNull RecyclerView searchRecyclerView) {
    this.rootView = rootView;
    this.btnFailView = btnFailView;
    this.buttonBack = buttonBack;
    this.buttonClearInput = buttonClearInput;
    this.buttonDoSearch = buttonDoSearch;
    this.editSearchInput = editSearchInput;
    this.emptyView = emptyView;
    this.failView = failView;
    this.headerSearch = headerSearch;
    this.loadingView = loadingView;
    this.searchRecyclerView = searchRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLessonSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLessonSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Passing false keeps the returned view the inflated
    // root rather than parent.
    View root = inflater.inflate(R.layout.activity_lesson_search, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is invoked on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLessonSearchBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    // Ten lookups run in field order, and the first null breaks out. For example, a layout without
    // empty_view or loading_view stops at empty_view, sixth in line, and never checks the rest.
    missingId: {
      id = R.id.btn_fail_view;
      TextView btnFailView = ViewBindings.findChildViewById(rootView, id);
      if (btnFailView == null) {
        break missingId;
      }

      id = R.id.button_back;
      ImageView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_clear_input;
      ImageView buttonClearInput = ViewBindings.findChildViewById(rootView, id);
      if (buttonClearInput == null) {
        break missingId;
      }

      id = R.id.button_do_search;
      ImageView buttonDoSearch = ViewBindings.findChildViewById(rootView, id);
      if (buttonDoSearch == null) {
        break missingId;
      }

      id = R.id.edit_search_input;
      EditText editSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (editSearchInput == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fail_view;
      FrameLayout failView = ViewBindings.findChildViewById(rootView, id);
      if (failView == null) {
        break missingId;
      }

      id = R.id.header_search;
      LinearLayout headerSearch = ViewBindings.findChildViewById(rootView, id);
      if (headerSearch == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.search_recyclerview;
      RecyclerView searchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchRecyclerView == null) {
        break missingId;
      }

      // Every lookup succeeded. The cast requires the layout's top element to be a LinearLayout.
      return new ActivityLessonSearchBinding((LinearLayout) rootView, btnFailView, buttonBack,
          buttonClearInput, buttonDoSearch, editSearchInput, emptyView, failView, headerSearch,
          loadingView, searchRecyclerView);
    }
    // id is the constant of the lookup that broke out. Its package:type/entry resource name goes
    // into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
