/*
 * Binds the item_study_zici_note layout, a LinearLayout root with four text views and one image
 * view: note content, note time, a note label, a nickname and a portrait. bind resolves the five
 * children in a fixed order and builds the binding only if all are found. The inflate overloads
 * inflate the resource and pass its root to bind. The fields are final and set once, so a binding
 * stays tied to the view tree it was built from.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class ItemStudyZiciNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noteContent;

  @NonNull
  public final TextView noteTime;

  @NonNull
  public final TextView textNote;

  @NonNull
  public final TextView userNickname;

  @NonNull
  public final ImageView userPortrait;

  /**
   * Private so that instances come only from bind, which supplies views already checked for null.
   */
  private ItemStudyZiciNoteBinding(@NonNull LinearLayout rootView, @NonNull TextView noteContent,
      @NonNull TextView noteTime, @NonNull TextView textNote, @NonNull TextView userNickname,
      @NonNull ImageView userPortrait) {
    this.rootView = rootView;
    this.noteContent = noteContent;
    this.noteTime = noteTime;
    this.textNote = textNote;
    this.userNickname = userNickname;
    this.userPortrait = userPortrait;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudyZiciNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudyZiciNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_study_zici_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudyZiciNoteBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The checks run note_content, note_time, text_note, user_nickname, user_portrait, and the
    // first null one stops the search and has its id reported. For example, a missing note_time
    // means text_note and the later views are never looked up.
    missingId: {
      id = R.id.note_content;
      TextView noteContent = ViewBindings.findChildViewById(rootView, id);
      if (noteContent == null) {
        break missingId;
      }

      id = R.id.note_time;
      TextView noteTime = ViewBindings.findChildViewById(rootView, id);
      if (noteTime == null) {
        break missingId;
      }

      id = R.id.text_note;
      TextView textNote = ViewBindings.findChildViewById(rootView, id);
      if (textNote == null) {
        break missingId;
      }

      id = R.id.user_nickname;
      TextView userNickname = ViewBindings.findChildViewById(rootView, id);
      if (userNickname == null) {
        break missingId;
      }

      id = R.id.user_portrait;
      ImageView userPortrait = ViewBindings.findChildViewById(rootView, id);
      if (userPortrait == null) {
        break missingId;
      }

      // The root is cast here, so a root of another type fails with ClassCastException even when
      // all children were found.
      return new ItemStudyZiciNoteBinding((LinearLayout) rootView, noteContent, noteTime, textNote,
          userNickname, userPortrait);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
