/*
 * Binds the splash layout, a FrameLayout root with seven required descendants found by id. inflate
 * creates the tree and passes it to bind. bind checks each id in order and returns a binding only
 * when all seven are present; otherwise it throws NullPointerException naming the first missing
 * id. The fields are final references into the tree, and the class holds no other state.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

/**
 * Callers read views through the public fields, and getRoot returns the FrameLayout root.
 */
public final class SplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageUpdateBottomSpec;

  @NonNull
  public final LinearLayout linearUpdating;

  /**
   * A FrameLayout child distinct from the root; bind finds it with findChildViewById, which skips
   * the root view itself.
   */
  @NonNull
  public final FrameLayout splashDynamicContainer;

  @NonNull
  public final LinearLayout splashLine;

  @NonNull
  public final TextView splashUpdateDataId;

  @NonNull
  public final TextView textUpdateFailedPrompt;

  @NonNull
  public final TextView textUpdateFailedReason;

  private SplashBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageUpdateBottomSpec,
      @NonNull LinearLayout linearUpdating, @NonNull FrameLayout splashDynamicContainer,
      @NonNull LinearLayout splashLine, @NonNull TextView splashUpdateDataId,
      @NonNull TextView textUpdateFailedPrompt, @NonNull TextView textUpdateFailedReason) {
    this.rootView = rootView;
    this.imageUpdateBottomSpec = imageUpdateBottomSpec;
    this.linearUpdating = linearUpdating;
    this.splashDynamicContainer = splashDynamicContainer;
    this.splashLine = splashLine;
    this.splashUpdateDataId = splashUpdateDataId;
    this.textUpdateFailedPrompt = textUpdateFailedPrompt;
    this.textUpdateFailedReason = textUpdateFailedReason;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the root take LayoutParams suited to the parent without being
    // added; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by name.
    int id;
    // The first failed lookup breaks out with id still set, and the lookups after it are not run.
    missingId: {
      id = R.id.image_update_bottom_spec;
      ImageView imageUpdateBottomSpec = ViewBindings.findChildViewById(rootView, id);
      if (imageUpdateBottomSpec == null) {
        break missingId;
      }

      id = R.id.linear_updating;
      LinearLayout linearUpdating = ViewBindings.findChildViewById(rootView, id);
      if (linearUpdating == null) {
        break missingId;
      }

      id = R.id.splash_dynamic_container;
      // The assignment casts the found view to FrameLayout, so a view of another class under this
      // id throws ClassCastException rather than the missing-view error.
      FrameLayout splashDynamicContainer = ViewBindings.findChildViewById(rootView, id);
      if (splashDynamicContainer == null) {
        break missingId;
      }

      id = R.id.splash_line;
      LinearLayout splashLine = ViewBindings.findChildViewById(rootView, id);
      if (splashLine == null) {
        break missingId;
      }

      id = R.id.splash_update_data_id;
      TextView splashUpdateDataId = ViewBindings.findChildViewById(rootView, id);
      if (splashUpdateDataId == null) {
        break missingId;
      }

      id = R.id.text_update_failed_prompt;
      TextView textUpdateFailedPrompt = ViewBindings.findChildViewById(rootView, id);
      if (textUpdateFailedPrompt == null) {
        break missingId;
      }

      id = R.id.text_update_failed_reason;
      TextView textUpdateFailedReason = ViewBindings.findChildViewById(rootView, id);
      if (textUpdateFailedReason == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all seven children are found.
      return new SplashBinding((FrameLayout) rootView, imageUpdateBottomSpec, linearUpdating,
          splashDynamicContainer, splashLine, splashUpdateDataId, textUpdateFailedPrompt,
          textUpdateFailedReason);
    }
    // getResourceName gives the full resource name of id, so the message shows which layout id was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
