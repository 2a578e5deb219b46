/*
 * Binds the style_share_layout_ layout, whose LinearLayout root holds two LinearLayout containers,
 * delete_btn and share_btn, each with its own TextView. The inflate overloads create the tree and
 * bind resolves all four children by id. bind throws for the first id it cannot find, so a
 * successful instance always holds four non-null views.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class StyleShareLayoutBinding implements ViewBinding {
  /**
   * Private; callers read it through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout deleteBtn;

  @NonNull
  public final TextView deleteBtnText;

  @NonNull
  public final LinearLayout shareBtn;

  @NonNull
  public final TextView shareBtnText;

  private StyleShareLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout deleteBtn,
      @NonNull TextView deleteBtnText, @NonNull LinearLayout shareBtn,
      @NonNull TextView shareBtnText) {
    this.rootView = rootView;
    this.deleteBtn = deleteBtn;
    this.deleteBtnText = deleteBtnText;
    this.shareBtn = shareBtn;
    this.shareBtnText = shareBtnText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StyleShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StyleShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when attachToParent is true the root is added by addView
    // instead, which needs a non-null parent.
    View root = inflater.inflate(R.layout.style_share_layout_, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StyleShareLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order is delete_btn, delete_btn_text, share_btn, share_btn_text. If share_btn is absent, the
    // two delete lookups succeed, id ends as R.id.share_btn, and share_btn_text is never searched
    // for.
    missingId: {
      id = R.id.delete_btn;
      LinearLayout deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.delete_btn_text;
      TextView deleteBtnText = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtnText == null) {
        break missingId;
      }

      id = R.id.share_btn;
      LinearLayout shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.share_btn_text;
      TextView shareBtnText = ViewBindings.findChildViewById(rootView, id);
      if (shareBtnText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new StyleShareLayoutBinding((LinearLayout) rootView, deleteBtn, deleteBtnText,
          shareBtn, shareBtnText);
    }
    // The message carries the resource name of the id left in id by the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
