/*
 * Binds the three views of the activity_hanzi_list layout (a back button, a list view and a title
 * text) to final fields. inflate creates the tree, and bind looks up the three ids in order. bind
 * then either constructs the binding or throws, naming the first id not found.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class ActivityHanziListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button hanziListButtonBack;

  /**
   * Only the ListView itself is bound; the items shown inside it are not covered by this binding.
   */
  @NonNull
  public final ListView hanziListListContainer;

  @NonNull
  public final TextView hanziListTitle;

  /**
   * Called only from bind, once all three views are known to be non-null.
   */
  private ActivityHanziListBinding(@NonNull LinearLayout rootView,
      @NonNull Button hanziListButtonBack, @NonNull ListView hanziListListContainer,
      @NonNull TextView hanziListTitle) {
    this.rootView = rootView;
    this.hanziListButtonBack = hanziListButtonBack;
    this.hanziListListContainer = hanziListListContainer;
    this.hanziListTitle = hanziListTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHanziListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and no container supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHanziListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as this layout's root; attaching, when asked for, is done on
    // the next lines.
    View root = inflater.inflate(R.layout.activity_hanzi_list, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The bound tree's root must be a LinearLayout, because of the cast before construction.
   */
  @NonNull
  public static ActivityHanziListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.hanzi_list_button_back;
      // A view with this id of a type other than Button raises a ClassCastException at this
      // assignment.
      Button hanziListButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (hanziListButtonBack == null) {
        break missingId;
      }

      id = R.id.hanzi_list_list_container;
      ListView hanziListListContainer = ViewBindings.findChildViewById(rootView, id);
      if (hanziListListContainer == null) {
        break missingId;
      }

      id = R.id.hanzi_list_title;
      TextView hanziListTitle = ViewBindings.findChildViewById(rootView, id);
      if (hanziListTitle == null) {
        break missingId;
      }

      return new ActivityHanziListBinding((LinearLayout) rootView, hanziListButtonBack,
          hanziListListContainer, hanziListTitle);
    }
    // Example: if only hanzi_list_title is missing, the first two lookups succeed and the third
    // leaves id at R.id.hanzi_list_title, whose name appears in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
