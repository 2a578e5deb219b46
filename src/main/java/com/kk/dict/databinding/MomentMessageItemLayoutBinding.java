/*
 * Binds the moment_message_item_layout resource, a RelativeLayout root holding an item description
 * container, its text and a time text, to fields. inflate builds the view tree and delegates to
 * bind, which searches for the three children in a fixed order. bind throws NullPointerException
 * naming the first absent child, so the private constructor is reached only when all three are
 * present.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class MomentMessageItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout itemDesc;

  @NonNull
  public final TextView itemDescTextview;

  @NonNull
  public final TextView messageTime;

  private MomentMessageItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout itemDesc, @NonNull TextView itemDescTextview,
      @NonNull TextView messageTime) {
    this.rootView = rootView;
    this.itemDesc = itemDesc;
    this.itemDescTextview = itemDescTextview;
    this.messageTime = messageTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentMessageItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentMessageItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand after inflation, so the returned binding's root is the
    // same view whether or not it was added to parent.
    View root = inflater.inflate(R.layout.moment_message_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentMessageItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides the reported id: with both desc views missing, the error names
    // moment_message_item_desc.
    missingId: {
      id = R.id.moment_message_item_desc;
      LinearLayout itemDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemDesc == null) {
        break missingId;
      }

      id = R.id.moment_message_item_desc_textview;
      TextView itemDescTextview = ViewBindings.findChildViewById(rootView, id);
      if (itemDescTextview == null) {
        break missingId;
      }

      id = R.id.moment_message_time;
      TextView messageTime = ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type throws ClassCastException here,
      // after all three children were already found.
      return new MomentMessageItemLayoutBinding((RelativeLayout) rootView, itemDesc,
          itemDescTextview, messageTime);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows which
    // layout child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
