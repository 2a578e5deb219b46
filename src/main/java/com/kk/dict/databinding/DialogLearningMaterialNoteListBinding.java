/*
 * Binds the dialog_learning_material_note_list layout, a CardView root with an ImageView, a
 * RecyclerView, a TextView and a ProgressBar, into final typed fields. inflate creates the tree
 * and calls bind, which finds the four children by id in order. bind either returns the binding or
 * throws for the first id that has no child.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

/**
 * Only bind calls the private constructor, so every instance has all four children present.
 */
public final class DialogLearningMaterialNoteListBinding implements ViewBinding {
  @NonNull
  private final CardView root;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RecyclerView contentRecyclerview;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ProgressBar loadingView;

  private DialogLearningMaterialNoteListBinding(@NonNull CardView root,
      @NonNull ImageView btnClose, @NonNull RecyclerView contentRecyclerview,
      @NonNull TextView emptyView, @NonNull ProgressBar loadingView) {
    this.root = root;
    this.btnClose = btnClose;
    this.contentRecyclerview = contentRecyclerview;
    this.emptyView = emptyView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static DialogLearningMaterialNoteListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLearningMaterialNoteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the CardView root; if attachToParent is true, parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.dialog_learning_material_note_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLearningMaterialNoteListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.content_recyclerview;
      // If the child under content_recyclerview is not a RecyclerView, ClassCastException is
      // thrown here, not the missing-view error.
      RecyclerView contentRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (contentRecyclerview == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The layout root must be a CardView; otherwise the cast throws ClassCastException.
      return new DialogLearningMaterialNoteListBinding((CardView) rootView, btnClose,
          contentRecyclerview, emptyView, loadingView);
    }
    // Names only the first missing id in lookup order; for example, btn_close if it and empty_view
    // are both absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
