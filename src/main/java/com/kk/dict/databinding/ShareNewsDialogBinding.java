/*
 * Binds the share_news_dialog layout, a LinearLayout holding five TextViews that are looked up by
 * id. inflate creates the tree and passes it to bind. bind checks each of the five ids in turn and
 * either returns a binding with every field set or throws NullPointerException naming the first id
 * it could not find.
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

/**
 * Holds no state beyond the references set once in the constructor.
 */
public final class ShareNewsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView relativeQq;

  @NonNull
  public final TextView relativeQzone;

  @NonNull
  public final TextView relativeSinaWeibo;

  @NonNull
  public final TextView relativeWeixin;

  @NonNull
  public final TextView relativeWeixinCircle;

  private ShareNewsDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView relativeQq,
      @NonNull TextView relativeQzone, @NonNull TextView relativeSinaWeibo,
      @NonNull TextView relativeWeixin, @NonNull TextView relativeWeixinCircle) {
    this.rootView = rootView;
    this.relativeQq = relativeQq;
    this.relativeQzone = relativeQzone;
    this.relativeSinaWeibo = relativeSinaWeibo;
    this.relativeWeixin = relativeWeixin;
    this.relativeWeixinCircle = relativeWeixinCircle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareNewsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareNewsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but not attaching gives the root parent-compatible LayoutParams;
    // attaching is then done by addView only when attachToParent is true.
    View root = inflater.inflate(R.layout.share_news_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareNewsDialogBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by name.
    int id;
    // The five lookups run in field order, so if relative_qzone and relative_weixin were both
    // absent, the message would name relative_qzone.
    missingId: {
      id = R.id.relative_qq;
      // findChildViewById looks only below the root and returns null when no descendant has this
      // id.
      TextView relativeQq = ViewBindings.findChildViewById(rootView, id);
      if (relativeQq == null) {
        break missingId;
      }

      id = R.id.relative_qzone;
      TextView relativeQzone = ViewBindings.findChildViewById(rootView, id);
      if (relativeQzone == null) {
        break missingId;
      }

      id = R.id.relative_sina_weibo;
      TextView relativeSinaWeibo = ViewBindings.findChildViewById(rootView, id);
      if (relativeSinaWeibo == null) {
        break missingId;
      }

      id = R.id.relative_weixin;
      TextView relativeWeixin = ViewBindings.findChildViewById(rootView, id);
      if (relativeWeixin == null) {
        break missingId;
      }

      id = R.id.relative_weixin_circle;
      TextView relativeWeixinCircle = ViewBindings.findChildViewById(rootView, id);
      if (relativeWeixinCircle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five children are found, so a root of
      // another class throws ClassCastException here.
      return new ShareNewsDialogBinding((LinearLayout) rootView, relativeQq, relativeQzone,
          relativeSinaWeibo, relativeWeixin, relativeWeixinCircle);
    }
    // getResourceName maps id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
