/*
 * Wraps the fragment_material_article_detail2 layout: a FrameLayout root holding a
 * ClickableWebView and two TextViews. bind fetches them by id and either returns them all or
 * throws naming the first one absent. Both inflate overloads end in bind.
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
import com.kk.dict.webview.ClickableWebView;

public final class FragmentMaterialArticleDetail2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as ClickableWebView, so the view under content_webview must be that class or a subclass,
   * or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final ClickableWebView contentWebview;

  @NonNull
  public final TextView failView;

  @NonNull
  public final TextView loadingView;

  private FragmentMaterialArticleDetail2Binding(@NonNull FrameLayout rootView,
      @NonNull ClickableWebView contentWebview, @NonNull TextView failView,
      @NonNull TextView loadingView) {
    this.rootView = rootView;
    this.contentWebview = contentWebview;
    this.failView = failView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMaterialArticleDetail2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaterialArticleDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only this layout id sets this class apart from FragmentMaterialArticleDetailBinding; the
    // three ids looked up in bind are the same in both.
    View root = inflater.inflate(R.layout.fragment_material_article_detail2, parent, false);
    // parent must be non-null here, because it is dereferenced whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaterialArticleDetail2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run content_webview, fail_view, loading_view. A miss breaks out with id naming the
    // failing view, so a layout lacking both text views reports fail_view.
    missingId: {
      id = R.id.content_webview;
      ClickableWebView contentWebview = ViewBindings.findChildViewById(rootView, id);
      if (contentWebview == null) {
        break missingId;
      }

      id = R.id.fail_view;
      TextView failView = ViewBindings.findChildViewById(rootView, id);
      if (failView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      TextView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout only after all three lookups pass, so a non-FrameLayout
      // root throws ClassCastException at this point.
      return new FragmentMaterialArticleDetail2Binding((FrameLayout) rootView, contentWebview,
          failView, loadingView);
    }
    // The resource name replaces the bare id in the message so the missing view can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
