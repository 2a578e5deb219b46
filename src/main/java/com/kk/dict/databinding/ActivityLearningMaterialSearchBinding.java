/*
 * Binds the search layout, whose LinearLayout root holds a header with back, clear and search
 * images, an EditText, a RecyclerView, an empty text, a fail frame with its own text, and a
 * loading panel. Either hand an inflated root to bind, or call inflate, which inflates the layout
 * and passes the result to bind. Bind checks all ten views before building the object, so every
 * field of an instance is non-null. Either the full set is bound or an exception names the first
 * view that is absent.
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

public final class ActivityLearningMaterialSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnFailView;

  @NonNull
  public final ImageView buttonBack;

  @NonNull
  public final ImageView buttonClearInput;

  @NonNull
  public final ImageView buttonDoSearch;

  /**
   * The assignment in bind casts the found view to EditText, so the layout must declare this ID on
   * an EditText or a subclass; any other type throws ClassCastException.
   */
  @NonNull
  public final EditText editSearchInput;

  /**
   * Typed here as a TextView, while the review detail binding types its emptyView as a
   * LinearLayout. The same ID name is tied to a different view type in each layout.
   */
  @NonNull
  public final TextView emptyView;

  @NonNull
  public final FrameLayout failView;

  @NonNull
  public final LinearLayout headerSearch;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final RecyclerView searchRecyclerview;

  /**
   * Private, so bind is the only way to create an instance; it stores the views bind passes in, in
   * the same order.
   */
  private ActivityLearningMaterialSearchBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnFailView, @NonNull ImageView buttonBack,
      @NonNull ImageView buttonClearInput, @NonNull ImageView buttonDoSearch,
      @NonNull EditText editSearchInput, @NonNull TextView emptyView,
      @NonNull FrameLayout failView, @NonNull LinearLayout headerSearch,
      @NonNull LinearLayout loadingView, @NonNull RecyclerView searchRecyclerview) {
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
    this.searchRecyclerview = searchRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate with a null parent and attachToParent false; the root is then left unattached,
   * for the caller to place.
   */
  @NonNull
  public static ActivityLearningMaterialSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLearningMaterialSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used here only to build layout params; attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.activity_learning_material_search, parent, false);
    // A true attachToParent with a null parent fails at this call, so callers that attach must
    // pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ten lookups in the order written and stops at the first null. A root that is not a
   * LinearLayout fails at the cast in the return.
   */
  @NonNull
  public static ActivityLearningMaterialSearchBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID name.
    int id;
    // The label lets any failed lookup jump straight to the error path while id keeps the ID that
    // was being tried.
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
      RecyclerView searchRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (searchRecyclerview == null) {
        break missingId;
      }

      // Runs only after all ten views were found, so the non-null promise on every field holds.
      return new ActivityLearningMaterialSearchBinding((LinearLayout) rootView, btnFailView,
          buttonBack, buttonClearInput, buttonDoSearch, editSearchInput, emptyView, failView,
          headerSearch, loadingView, searchRecyclerview);
    }
    // Example: if every view up to edit_search_input is present but empty_view is absent, id is
    // R.id.empty_view. The message then reads "Missing required view with ID: " followed by that
    // ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
