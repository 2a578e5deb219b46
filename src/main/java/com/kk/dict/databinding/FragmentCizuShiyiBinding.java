/*
 * Gives typed access to a layout named fragment_cizu_shiyi: a FrameLayout root plus a TextView, a
 * FooterViewOfCizuDetail and a CizuDetailContentView. The inflate methods build the view tree and
 * pass it to bind. bind finds the three children by id in a fixed order and returns a binding only
 * if all of them are present, throwing otherwise.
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
import com.kk.dict.view.CizuDetailContentView;
import com.kk.dict.view.FooterViewOfCizuDetail;

public final class FragmentCizuShiyiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView addStudyZiciButton;

  @NonNull
  public final FooterViewOfCizuDetail footerView;

  @NonNull
  public final CizuDetailContentView detailContent;

  private FragmentCizuShiyiBinding(@NonNull FrameLayout rootView,
      @NonNull TextView addStudyZiciButton, @NonNull FooterViewOfCizuDetail footerView,
      @NonNull CizuDetailContentView detailContent) {
    this.rootView = rootView;
    this.addStudyZiciButton = addStudyZiciButton;
    this.footerView = footerView;
    this.detailContent = detailContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCizuShiyiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCizuShiyiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the addView below does any attaching, so the view
    // returned and bound is the layout's own root.
    View root = inflater.inflate(R.layout.fragment_cizu_shiyi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCizuShiyiBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_add_study_zici;
      TextView addStudyZiciButton = ViewBindings.findChildViewById(rootView, id);
      if (addStudyZiciButton == null) {
        break missingId;
      }

      id = R.id.cizu_footerview_id;
      // The lookup is assigned straight to the custom type, so the view with this id must be a
      // FooterViewOfCizuDetail; a view of another type fails at this assignment with a
      // ClassCastException.
      FooterViewOfCizuDetail footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.detail_content;
      CizuDetailContentView detailContent = ViewBindings.findChildViewById(rootView, id);
      if (detailContent == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new FragmentCizuShiyiBinding((FrameLayout) rootView, addStudyZiciButton, footerView,
          detailContent);
    }
    // If only detail_content is missing, id still holds R.id.detail_content here, and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
