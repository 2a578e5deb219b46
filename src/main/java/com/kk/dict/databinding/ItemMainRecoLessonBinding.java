/*
 * Binds the item_main_reco_lesson layout, a FrameLayout root that must hold two TextViews and a
 * nested FrameLayout. Both inflate overloads create the view tree and delegate to bind. bind
 * resolves btn_not_interested, btn_not_interested_back and interested_prompt_layout in that order.
 * It returns a binding only when all three are present, so every field of a constructed instance
 * is non-null.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class ItemMainRecoLessonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnNotInterested;

  @NonNull
  public final TextView btnNotInterestedBack;

  @NonNull
  public final FrameLayout interestedPromptLayout;

  private ItemMainRecoLessonBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnNotInterested, @NonNull TextView btnNotInterestedBack,
      @NonNull FrameLayout interestedPromptLayout) {
    this.rootView = rootView;
    this.btnNotInterested = btnNotInterested;
    this.btnNotInterestedBack = btnNotInterestedBack;
    this.interestedPromptLayout = interestedPromptLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainRecoLessonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container: the root gets no layout params from XML and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainRecoLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params; the attach step below
    // dereferences parent, so attachToParent set to true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_main_reco_lesson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainRecoLessonBinding bind(@NonNull View rootView) {
    // The first missing child breaks out of the block and is reported by its resource name.
    int id;
    // id is set before each lookup so that it names whichever child failed: if
    // btn_not_interested_back is missing but btn_not_interested is present, the break leaves id as
    // btn_not_interested_back for the message below.
    missingId: {
      id = R.id.btn_not_interested;
      TextView btnNotInterested = ViewBindings.findChildViewById(rootView, id);
      if (btnNotInterested == null) {
        break missingId;
      }

      id = R.id.btn_not_interested_back;
      TextView btnNotInterestedBack = ViewBindings.findChildViewById(rootView, id);
      if (btnNotInterestedBack == null) {
        break missingId;
      }

      id = R.id.interested_prompt_layout;
      FrameLayout interestedPromptLayout = ViewBindings.findChildViewById(rootView, id);
      if (interestedPromptLayout == null) {
        break missingId;
      }

      // Casting requires the root to be a FrameLayout; a root of another class throws
      // ClassCastException.
      return new ItemMainRecoLessonBinding((FrameLayout) rootView, btnNotInterested,
          btnNotInterestedBack, interestedPromptLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
