/*
 * Binds the view_material_article layout: a LinearLayout root holding one LinearLayout child under
 * article_multi_layout. inflate builds the tree and passes its root to bind, which looks up that
 * single id and either returns a binding or throws a NullPointerException naming the id.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class ViewMaterialArticleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only bound child; bind ensures it is non-null before the constructor runs.
   */
  @NonNull
  public final LinearLayout articleMultiLayout;

  private ViewMaterialArticleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout articleMultiLayout) {
    this.rootView = rootView;
    this.articleMultiLayout = articleMultiLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMaterialArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMaterialArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; addView below attaches the root and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_material_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMaterialArticleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child can be reported by name.
    int id;
    // There is only one lookup, so a break here always means article_multi_layout was absent, and
    // that is the only id the message can name.
    missingId: {
      id = R.id.article_multi_layout;
      LinearLayout articleMultiLayout = ViewBindings.findChildViewById(rootView, id);
      if (articleMultiLayout == null) {
        break missingId;
      }

      // Requires a LinearLayout root, or the cast throws ClassCastException.
      return new ViewMaterialArticleBinding((LinearLayout) rootView, articleMultiLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
