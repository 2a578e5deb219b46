/*
 * Holds typed references to the eight id-bearing views of the style_grid_item layout, whose root
 * is a LinearLayout. Callers get an instance either by inflating the layout through one of the
 * inflate overloads or by handing an existing view to bind. Both routes end in bind, which looks
 * up every view by id and builds the binding only when all eight are present. The fields are
 * final, so one binding keeps pointing at the same views for its whole life.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class StyleGridItemBinding implements ViewBinding {
  /**
   * Kept private so the root is reached only through getRoot, which returns it typed as a
   * LinearLayout rather than a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearMake;

  @NonNull
  public final LinearLayout linearMakePrompt;

  @NonNull
  public final RelativeLayout relativeInvite;

  @NonNull
  public final RelativeLayout relativeMakeSkin;

  @NonNull
  public final TextView relativeMakeSkinText;

  @NonNull
  public final GridView styleGrid;

  @NonNull
  public final TextView styleInviteText;

  @NonNull
  public final View viewSpace;

  private StyleGridItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linearMake,
      @NonNull LinearLayout linearMakePrompt, @NonNull RelativeLayout relativeInvite,
      @NonNull RelativeLayout relativeMakeSkin, @NonNull TextView relativeMakeSkinText,
      @NonNull GridView styleGrid, @NonNull TextView styleInviteText, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.linearMake = linearMake;
    this.linearMakePrompt = linearMakePrompt;
    this.relativeInvite = relativeInvite;
    this.relativeMakeSkin = relativeMakeSkin;
    this.relativeMakeSkinText = relativeMakeSkinText;
    this.styleGrid = styleGrid;
    this.styleInviteText = styleInviteText;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StyleGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a parent and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StyleGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so attaching happens separately below; parent is
    // still passed so the root's layout params can be built from it. If attachToParent is true,
    // parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.style_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StyleGridItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the first id not
    // found, in the order listed. For example, if linear_make is found but linear_make_prompt is
    // not, the message names linear_make_prompt and no later lookups run.
    missingId: {
      id = R.id.linear_make;
      LinearLayout linearMake = ViewBindings.findChildViewById(rootView, id);
      if (linearMake == null) {
        break missingId;
      }

      id = R.id.linear_make_prompt;
      LinearLayout linearMakePrompt = ViewBindings.findChildViewById(rootView, id);
      if (linearMakePrompt == null) {
        break missingId;
      }

      id = R.id.relative_invite;
      RelativeLayout relativeInvite = ViewBindings.findChildViewById(rootView, id);
      if (relativeInvite == null) {
        break missingId;
      }

      id = R.id.relative_make_skin;
      RelativeLayout relativeMakeSkin = ViewBindings.findChildViewById(rootView, id);
      if (relativeMakeSkin == null) {
        break missingId;
      }

      id = R.id.relative_make_skin_text;
      TextView relativeMakeSkinText = ViewBindings.findChildViewById(rootView, id);
      if (relativeMakeSkinText == null) {
        break missingId;
      }

      id = R.id.style_grid;
      GridView styleGrid = ViewBindings.findChildViewById(rootView, id);
      if (styleGrid == null) {
        break missingId;
      }

      id = R.id.style_invite_text;
      TextView styleInviteText = ViewBindings.findChildViewById(rootView, id);
      if (styleInviteText == null) {
        break missingId;
      }

      id = R.id.view_space;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; any other root type throws
      // ClassCastException here even when all eight children were found.
      return new StyleGridItemBinding((LinearLayout) rootView, linearMake, linearMakePrompt,
          relativeInvite, relativeMakeSkin, relativeMakeSkinText, styleGrid, styleInviteText,
          viewSpace);
    }
    // Reached only through a break. The message shows the resource name of the missing id instead
    // of its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
