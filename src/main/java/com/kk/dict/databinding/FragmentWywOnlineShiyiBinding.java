/*
 * Gives typed access to the fragment_wyw_online_shiyi layout, whose root is a RelativeLayout. The
 * twelve views below it are a mix of LinearLayouts, TextViews, a NestedScrollView and a
 * CizuDetailContentView. inflate creates the tree and passes it to bind. bind resolves each
 * required id in a fixed order, then either builds the holder through the private constructor or
 * throws naming the first id it could not find. Callers must use a tree inflated from this layout,
 * or a compatible one, since bind checks only ids and view classes.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;
import com.kk.dict.view.CizuDetailContentView;

/**
 * Only bind can create an instance, so a holder exists only when every listed view was found.
 */
public final class FragmentWywOnlineShiyiBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot so callers use the ViewBinding accessor for the root.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The public fields are final references to views inside the root; they do not follow a later
   * inflate of the same layout, which needs its own bind.
   */
  @NonNull
  public final LinearLayout cizuOnlineDetailContentNull;

  @NonNull
  public final TextView cizuOnlineDetailContentNullText;

  @NonNull
  public final TextView cizuOnlineDetailContentNullTextAdd;

  @NonNull
  public final TextView cizuOnlineDetailFailTextId;

  @NonNull
  public final TextView cizuOnlineDetailLoadingText;

  @NonNull
  public final LinearLayout cizuOnlineDetailLoadingTextId;

  /**
   * Typed as NestedScrollView, so the view under this id must be that class or a subclass, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final NestedScrollView cizuOnlineDetailScrollContent;

  @NonNull
  public final LinearLayout cizuOnlineDetailUgcContentId;

  @NonNull
  public final LinearLayout cizuOnlineDetailUgcContentLinearlayout;

  @NonNull
  public final TextView cizuOnlineDetailUgcContentText;

  @NonNull
  public final TextView cizuOnlineDetailUgcContentTextAdd;

  /**
   * Typed as the app's CizuDetailContentView; the same class rule applies, and bind fails if the
   * layout uses another view type under this id.
   */
  @NonNull
  public final CizuDetailContentView wywOnlineDetailDetailContent;

  /**
   * Only stores the arguments; bind guarantees each is non-null before calling.
   */
  private FragmentWywOnlineShiyiBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout cizuOnlineDetailContentNull,
      @NonNull TextView cizuOnlineDetailContentNullText,
      @NonNull TextView cizuOnlineDetailContentNullTextAdd,
      @NonNull TextView cizuOnlineDetailFailTextId,
      @NonNull TextView cizuOnlineDetailLoadingText,
      @NonNull LinearLayout cizuOnlineDetailLoadingTextId,
      @NonNull NestedScrollView cizuOnlineDetailScrollContent,
      @NonNull LinearLayout cizuOnlineDetailUgcContentId,
      @NonNull LinearLayout cizuOnlineDetailUgcContentLinearlayout,
      @NonNull TextView cizuOnlineDetailUgcContentText,
      @NonNull TextView cizuOnlineDetailUgcContentTextAdd,
      @NonNull CizuDetailContentView wywOnlineDetailDetailContent) {
    this.rootView = rootView;
    this.cizuOnlineDetailContentNull = cizuOnlineDetailContentNull;
    this.cizuOnlineDetailContentNullText = cizuOnlineDetailContentNullText;
    this.cizuOnlineDetailContentNullTextAdd = cizuOnlineDetailContentNullTextAdd;
    this.cizuOnlineDetailFailTextId = cizuOnlineDetailFailTextId;
    this.cizuOnlineDetailLoadingText = cizuOnlineDetailLoadingText;
    this.cizuOnlineDetailLoadingTextId = cizuOnlineDetailLoadingTextId;
    this.cizuOnlineDetailScrollContent = cizuOnlineDetailScrollContent;
    this.cizuOnlineDetailUgcContentId = cizuOnlineDetailUgcContentId;
    this.cizuOnlineDetailUgcContentLinearlayout = cizuOnlineDetailUgcContentLinearlayout;
    this.cizuOnlineDetailUgcContentText = cizuOnlineDetailUgcContentText;
    this.cizuOnlineDetailUgcContentTextAdd = cizuOnlineDetailUgcContentTextAdd;
    this.wywOnlineDetailDetailContent = wywOnlineDetailDetailContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWywOnlineShiyiBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout params are not applied until the caller sets
    // params when attaching it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWywOnlineShiyiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so root is the layout's top view; the parent only shapes its
    // LayoutParams.
    View root = inflater.inflate(R.layout.fragment_wyw_online_shiyi, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWywOnlineShiyiBinding bind(@NonNull View rootView) {
    // Breaks out to the exception below on the first missing view.
    int id;
    // Lookups run in the order below, so when several ids are absent the message names the first
    // one checked.
    missingId: {
      id = R.id.cizu_online_detail_content_null;
      // findChildViewById looks among rootView's descendants, not at rootView, and yields null if
      // rootView is not a ViewGroup.
      LinearLayout cizuOnlineDetailContentNull = ViewBindings.findChildViewById(rootView, id);
      if (cizuOnlineDetailContentNull == null) {
        break missingId;
      }

      id = R.id.cizu_online_detail_content_null_text;
      TextView cizuOnlineDetailContentNullText = ViewBindings.findChildViewById(rootView, id);
      if (cizuOnlineDetailContentNullText == null) {
        break missingId;
      }

      id = R.id.cizu_online_detail_content_null_text_add;
      TextView cizuOnlineDetailContentNullTextAdd = ViewBindings.findChildViewById(rootView, id);
      if (cizuOnlineDetailContentNullTextAdd == null) {
        break missingId;
      }

      id = R.id.cizu_online_detail_fail_text_id;
      TextView cizuOnlineDetailFailTextId = ViewBindings.findChildViewById(rootView, id);
      if (cizuOnlineDetailFailTextId == null) {
        break missingId;
      }

      id = R.id.cizu_online_detail_loading_text;
      TextView cizuOnlineDetailLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (cizuOnlineDetailLoadingText == null) {
        break missingId;
      }

      id = R.id.cizu_online_detail_loading_text_id;
      LinearLayout cizuOnlineDetailLoadingTextId = ViewBindings.findChildViewById(rootView, id);
      if (cizuOnlineDetailLoadingTextId == null) {
        break missingId;
      }

      id = R.id.cizu_online_detail_scroll_content;
      NestedScrollView cizuOnlineDetailScrollContent = ViewBindings.findChildViewById(rootView, id);
      if (cizuOnlineDetailScrollContent == null) {
        break missingId;
      }

      id = R.id.cizu_online_detail_ugc_content_id;
      LinearLayout cizuOnlineDetailUgcContentId = ViewBindings.findChildViewById(rootView, id);
      if (cizuOnlineDetailUgcContentId == null) {
        break missingId;
      }

      id = R.id.cizu_online_detail_ugc_content_linearlayout;
      LinearLayout cizuOnlineDetailUgcContentLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (cizuOnlineDetailUgcContentLinearlayout == null) {
        break missingId;
      }

      id = R.id.cizu_online_detail_ugc_content_text;
      TextView cizuOnlineDetailUgcContentText = ViewBindings.findChildViewById(rootView, id);
      if (cizuOnlineDetailUgcContentText == null) {
        break missingId;
      }

      id = R.id.cizu_online_detail_ugc_content_text_add;
      TextView cizuOnlineDetailUgcContentTextAdd = ViewBindings.findChildViewById(rootView, id);
      if (cizuOnlineDetailUgcContentTextAdd == null) {
        break missingId;
      }

      // This id must match the android:id in the layout exactly as written, or the lookup returns
      // null and bind throws.
      id = R.id.wywOnlineDetailDetailContent;
      CizuDetailContentView wywOnlineDetailDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (wywOnlineDetailDetailContent == null) {
        break missingId;
      }

      // Runs only when all twelve lookups succeeded; the root cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new FragmentWywOnlineShiyiBinding((RelativeLayout) rootView,
          cizuOnlineDetailContentNull, cizuOnlineDetailContentNullText,
          cizuOnlineDetailContentNullTextAdd, cizuOnlineDetailFailTextId,
          cizuOnlineDetailLoadingText, cizuOnlineDetailLoadingTextId,
          cizuOnlineDetailScrollContent, cizuOnlineDetailUgcContentId,
          cizuOnlineDetailUgcContentLinearlayout, cizuOnlineDetailUgcContentText,
          cizuOnlineDetailUgcContentTextAdd, wywOnlineDetailDetailContent);
    }
    // Turns the failing numeric id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing stops construction, so no partly filled holder is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
