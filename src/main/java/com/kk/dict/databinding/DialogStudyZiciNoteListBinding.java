/*
 * Binds the dialog_study_zici_note_list layout, a CardView containing a close image, a recycler
 * view, an empty-state text and a progress bar. Either inflate overload builds the tree and calls
 * bind, which finds those four children below the root. It builds the instance only when all four
 * exist; otherwise it throws a NullPointerException naming the first missing id.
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

public final class DialogStudyZiciNoteListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RecyclerView contentRecyclerview;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ProgressBar loadingView;

  private DialogStudyZiciNoteListBinding(@NonNull CardView rootView, @NonNull ImageView btnClose,
      @NonNull RecyclerView contentRecyclerview, @NonNull TextView emptyView,
      @NonNull ProgressBar loadingView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.contentRecyclerview = contentRecyclerview;
    this.emptyView = emptyView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStudyZiciNoteListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStudyZiciNoteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the CardView itself rather than the parent, which bind needs
    // for its cast. When attachToParent is true the root is added afterwards, and a null parent
    // then throws.
    View root = inflater.inflate(R.layout.dialog_study_zici_note_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStudyZiciNoteListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go btn_close, content_recyclerview, empty_view, loading_view. A break out of the
    // block skips construction and leaves id naming the view not found.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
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

      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The cast fails if the layout's root is not a CardView.
      return new DialogStudyZiciNoteListBinding((CardView) rootView, btnClose, contentRecyclerview,
          emptyView, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
