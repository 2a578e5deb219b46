/*
 * Binds the recyclerview_footer_view layout, a LinearLayout root holding a progress bar and a tip
 * text view, to a holder with final fields. Either inflate overload inflates the layout and passes
 * its root to bind, which can also take a root inflated elsewhere. bind finds the progress bar
 * first, then the tip, and throws a NullPointerException naming the first ID it cannot find.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class RecyclerviewFooterViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar footerProgress;

  @NonNull
  public final TextView footerTip;

  private RecyclerviewFooterViewBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar footerProgress, @NonNull TextView footerTip) {
    this.rootView = rootView;
    this.footerProgress = footerProgress;
    this.footerTip = footerTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewFooterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns the layout root; the manual addView below requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.recyclerview_footer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewFooterViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Because id is reassigned just before each lookup, a missing tip view is reported as
    // footer_tip even though footer_progress was found.
    missingId: {
      id = R.id.footer_progress;
      ProgressBar footerProgress = ViewBindings.findChildViewById(rootView, id);
      if (footerProgress == null) {
        break missingId;
      }

      id = R.id.footer_tip;
      TextView footerTip = ViewBindings.findChildViewById(rootView, id);
      if (footerTip == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new RecyclerviewFooterViewBinding((LinearLayout) rootView, footerProgress, footerTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
