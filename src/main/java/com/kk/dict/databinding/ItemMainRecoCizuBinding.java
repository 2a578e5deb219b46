/*
 * Binds the item_main_reco_cizu layout, whose FrameLayout root must contain seven children: four
 * TextViews, a FlowLayout, an ImageView and a nested FrameLayout. The inflate overloads produce
 * the view tree and delegate to bind, so one lookup path serves both freshly inflated views and
 * views created elsewhere. bind resolves each id in declaration order. It either returns a binding
 * with every field set, or throws a NullPointerException that names the first id it could not
 * find.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.internal.FlowLayout;
import com.kk.dict.R;

public final class ItemMainRecoCizuBinding implements ViewBinding {
  /**
   * Kept with its concrete FrameLayout type so getRoot can return it without a cast; it is the
   * same object that bind received.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnNotInterested;

  @NonNull
  public final TextView btnNotInterestedBack;

  @NonNull
  public final FlowLayout cizuFlowLayout;

  @NonNull
  public final TextView cizuJieshiText;

  @NonNull
  public final TextView cizuUserNickname;

  @NonNull
  public final ImageView cizuUserPortrait;

  @NonNull
  public final FrameLayout interestedPromptLayout;

  private ItemMainRecoCizuBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnNotInterested, @NonNull TextView btnNotInterestedBack,
      @NonNull FlowLayout cizuFlowLayout, @NonNull TextView cizuJieshiText,
      @NonNull TextView cizuUserNickname, @NonNull ImageView cizuUserPortrait,
      @NonNull FrameLayout interestedPromptLayout) {
    this.rootView = rootView;
    this.btnNotInterested = btnNotInterested;
    this.btnNotInterestedBack = btnNotInterestedBack;
    this.cizuFlowLayout = cizuFlowLayout;
    this.cizuJieshiText = cizuJieshiText;
    this.cizuUserNickname = cizuUserNickname;
    this.cizuUserPortrait = cizuUserPortrait;
    this.interestedPromptLayout = interestedPromptLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainRecoCizuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root's XML layout attributes are not applied and the view
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainRecoCizuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from it without attaching;
    // the addView below needs a non-null parent whenever attachToParent is true, or it throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_main_reco_cizu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainRecoCizuBinding bind(@NonNull View rootView) {
    // The first missing child breaks out of the block and is reported by its resource name.
    int id;
    // Because id is overwritten before each lookup, it holds the failing id at the moment of the
    // break: if both cizu_user_nickname and cizu_user_portrait are missing, the break fires at the
    // nickname check and only that name is reported.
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

      id = R.id.cizu_flowlayout;
      // The generic result of findChildViewById is cast to FlowLayout on assignment, so a view of
      // another class under cizu_flowlayout throws ClassCastException here rather than reaching
      // the missing-view message.
      FlowLayout cizuFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (cizuFlowLayout == null) {
        break missingId;
      }

      id = R.id.cizu_jieshi_text;
      TextView cizuJieshiText = ViewBindings.findChildViewById(rootView, id);
      if (cizuJieshiText == null) {
        break missingId;
      }

      id = R.id.cizu_user_nickname;
      TextView cizuUserNickname = ViewBindings.findChildViewById(rootView, id);
      if (cizuUserNickname == null) {
        break missingId;
      }

      id = R.id.cizu_user_portrait;
      ImageView cizuUserPortrait = ViewBindings.findChildViewById(rootView, id);
      if (cizuUserPortrait == null) {
        break missingId;
      }

      id = R.id.interested_prompt_layout;
      FrameLayout interestedPromptLayout = ViewBindings.findChildViewById(rootView, id);
      if (interestedPromptLayout == null) {
        break missingId;
      }

      // The cast requires the bound root itself to be a FrameLayout; any other root class throws
      // ClassCastException.
      return new ItemMainRecoCizuBinding((FrameLayout) rootView, btnNotInterested,
          btnNotInterestedBack, cizuFlowLayout, cizuJieshiText, cizuUserNickname, cizuUserPortrait,
          interestedPromptLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
