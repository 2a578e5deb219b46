/*
 * Gives typed, non-null access to the views of the moment_message_fragment_layout resource.
 * Callers either inflate the layout, which then hands the new root to bind, or call bind on a root
 * they inflated themselves. bind resolves each required child by id and passes them all to the
 * private constructor, so a binding exists only when every view was found. Views are looked up
 * once here and are then read through the public fields rather than by repeated searches.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;
import com.kk.dict.view.PullRefreshListView;

public final class MomentMessageFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView loadingAnim;

  @NonNull
  public final LinearLayout loadingContainer;

  @NonNull
  public final LinearLayout messageFragmentContainer;

  @NonNull
  public final ImageView messageFragmentTitle;

  /**
   * Declared as the custom PullRefreshListView, so a view of any other class under this id fails
   * with ClassCastException when bind assigns it.
   */
  @NonNull
  public final PullRefreshListView messageListContainer;

  @NonNull
  public final ImageView noNetwork;

  @NonNull
  public final TextView textviewLoading;

  private MomentMessageFragmentLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView loadingAnim, @NonNull LinearLayout loadingContainer,
      @NonNull LinearLayout messageFragmentContainer, @NonNull ImageView messageFragmentTitle,
      @NonNull PullRefreshListView messageListContainer, @NonNull ImageView noNetwork,
      @NonNull TextView textviewLoading) {
    this.rootView = rootView;
    this.loadingAnim = loadingAnim;
    this.loadingContainer = loadingContainer;
    this.messageFragmentContainer = messageFragmentContainer;
    this.messageFragmentTitle = messageFragmentTitle;
    this.messageListContainer = messageListContainer;
    this.noNetwork = noNetwork;
    this.textviewLoading = textviewLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentMessageFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no container to turn them
    // into LayoutParams; use the three-argument form when the view will live in a known container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentMessageFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. The parent only supplies LayoutParams here, and
    // addView below runs on request; that needs a non-null parent, or it throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.moment_message_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentMessageFragmentLayoutBinding bind(@NonNull View rootView) {
    // Holds the id currently being resolved so that, after a break, it names the first view that
    // was not found.
    int id;
    // Each null lookup jumps past the return to the error path. For instance, if
    // moment_loading_anim is found but moment_loading_container is not, the message names the
    // container and the later ids are never searched.
    missingId: {
      id = R.id.moment_loading_anim;
      ImageView loadingAnim = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnim == null) {
        break missingId;
      }

      id = R.id.moment_loading_container;
      LinearLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.moment_message_fragment_container;
      LinearLayout messageFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageFragmentContainer == null) {
        break missingId;
      }

      id = R.id.moment_message_fragment_title;
      ImageView messageFragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageFragmentTitle == null) {
        break missingId;
      }

      id = R.id.moment_message_list_container;
      PullRefreshListView messageListContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageListContainer == null) {
        break missingId;
      }

      id = R.id.moment_no_network;
      ImageView noNetwork = ViewBindings.findChildViewById(rootView, id);
      if (noNetwork == null) {
        break missingId;
      }

      id = R.id.moment_textview_loading;
      TextView textviewLoading = ViewBindings.findChildViewById(rootView, id);
      if (textviewLoading == null) {
        break missingId;
      }

      return new MomentMessageFragmentLayoutBinding((FrameLayout) rootView, loadingAnim,
          loadingContainer, messageFragmentContainer, messageFragmentTitle, messageListContainer,
          noNetwork, textviewLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
