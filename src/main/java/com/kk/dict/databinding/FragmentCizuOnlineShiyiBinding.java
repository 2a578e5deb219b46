/*
 * Binds the fragment_cizu_online_shiyi layout: a RelativeLayout root and 24 children found by id,
 * among them a WebView, a NestedScrollView, a ToggleButton, plain TextViews and LinearLayouts, and
 * three app view classes. Callers inflate through one of the two inflate overloads or pass an
 * existing root to bind. Either way bind resolves all 24 ids in one fixed order and either builds
 * the binding or throws NullPointerException naming the first id it could not find. Every field is
 * final and non-null after construction, and the binding keeps references to the views without
 * changing their state.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;
import com.kk.dict.view.CizuContentView;
import com.kk.dict.view.CizuDetailContentView;
import com.kk.dict.view.FooterViewOfCizuDetail;

public final class FragmentCizuOnlineShiyiBinding implements ViewBinding {
  /**
   * Typed RelativeLayout, unlike the FrameLayout roots of the other bindings in this package,
   * because bind casts the inflated root to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnAddStudyZici;

  @NonNull
  public final CizuContentView ciyuOnlineDetailSuggest;

  /**
   * Declared as plain View, so any view class under the id ciyu_online_detail_suggest_ciyu_id
   * passes the lookup. Callers must cast it to use anything beyond the View API.
   */
  @NonNull
  public final View ciyuOnlineDetailSuggestCiyuId;

  @NonNull
  public final LinearLayout ciyuOnlineDetailSuggestContainer;

  /**
   * The view with id ciyu_online_detail_suggest_header_ciyu_id must be a ToggleButton or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ToggleButton ciyuOnlineDetailSuggestHeaderCiyuId;

  @NonNull
  public final TextView cizuOnlineDetailContentBaikeButtonId;

  @NonNull
  public final FrameLayout cizuOnlineDetailContentBaikeLayout;

  /**
   * A WebView found by id like any other child. bind only stores the reference and does not load
   * content or configure it.
   */
  @NonNull
  public final WebView cizuOnlineDetailContentBaikeWebviewId;

  @NonNull
  public final LinearLayout cizuOnlineDetailContentBaikeWebviewLoading;

  @NonNull
  public final LinearLayout cizuOnlineDetailContentNull;

  @NonNull
  public final TextView cizuOnlineDetailContentNullText;

  @NonNull
  public final TextView cizuOnlineDetailContentNullTextAdd;

  @NonNull
  public final CizuDetailContentView cizuOnlineDetailDetailContent;

  @NonNull
  public final TextView cizuOnlineDetailFailTextId;

  /**
   * The field type follows the view's class, not the id's wording:
   * cizu_online_detail_framelayout_id must be a LinearLayout, and the same holds for
   * cizu_online_detail_loading_text_id.
   */
  @NonNull
  public final LinearLayout cizuOnlineDetailFramelayoutId;

  @NonNull
  public final TextView cizuOnlineDetailLoadingText;

  @NonNull
  public final LinearLayout cizuOnlineDetailLoadingTextId;

  @NonNull
  public final TextView cizuOnlineDetailNetworkDisabled;

  /**
   * A NestedScrollView. Its children are bound by their own ids, and bind does not check that they
   * sit inside this view.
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
   * One of three fields typed with app classes, along with ciyuOnlineDetailSuggest and
   * cizuOnlineDetailDetailContent. The layout must hold instances of exactly these classes or
   * their subclasses under those ids.
   */
  @NonNull
  public final FooterViewOfCizuDetail cizuOnlineFooterviewId;

  /**
   * Private and called only from bind after every lookup has succeeded. It stores the 24
   * references without checks, so the NonNull markers hold only because bind rejects nulls first.
   */
  private FragmentCizuOnlineShiyiBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnAddStudyZici, @NonNull CizuContentView ciyuOnlineDetailSuggest,
      @NonNull View ciyuOnlineDetailSuggestCiyuId,
      @NonNull LinearLayout ciyuOnlineDetailSuggestContainer,
      @NonNull ToggleButton ciyuOnlineDetailSuggestHeaderCiyuId,
      @NonNull TextView cizuOnlineDetailContentBaikeButtonId,
      @NonNull FrameLayout cizuOnlineDetailContentBaikeLayout,
      @NonNull WebView cizuOnlineDetailContentBaikeWebviewId,
      @NonNull LinearLayout cizuOnlineDetailContentBaikeWebviewLoading,
      @NonNull LinearLayout cizuOnlineDetailContentNull,
      @NonNull TextView cizuOnlineDetailContentNullText,
      @NonNull TextView cizuOnlineDetailContentNullTextAdd,
      @NonNull CizuDetailContentView cizuOnlineDetailDetailContent,
      @NonNull TextView cizuOnlineDetailFailTextId,
      @NonNull LinearLayout cizuOnlineDetailFramelayoutId,
      @NonNull TextView cizuOnlineDetailLoadingText,
      @NonNull LinearLayout cizuOnlineDetailLoadingTextId,
      @NonNull TextView cizuOnlineDetailNetworkDisabled,
      @NonNull NestedScrollView cizuOnlineDetailScrollContent,
      @NonNull LinearLayout cizuOnlineDetailUgcContentId,
      @NonNull LinearLayout cizuOnlineDetailUgcContentLinearlayout,
      @NonNull TextView cizuOnlineDetailUgcContentText,
      @NonNull TextView cizuOnlineDetailUgcContentTextAdd,
      @NonNull FooterViewOfCizuDetail cizuOnlineFooterviewId) {
    this.rootView = rootView;
    this.btnAddStudyZici = btnAddStudyZici;
    this.ciyuOnlineDetailSuggest = ciyuOnlineDetailSuggest;
    this.ciyuOnlineDetailSuggestCiyuId = ciyuOnlineDetailSuggestCiyuId;
    this.ciyuOnlineDetailSuggestContainer = ciyuOnlineDetailSuggestContainer;
    this.ciyuOnlineDetailSuggestHeaderCiyuId = ciyuOnlineDetailSuggestHeaderCiyuId;
    this.cizuOnlineDetailContentBaikeButtonId = cizuOnlineDetailContentBaikeButtonId;
    this.cizuOnlineDetailContentBaikeLayout = cizuOnlineDetailContentBaikeLayout;
    this.cizuOnlineDetailContentBaikeWebviewId = cizuOnlineDetailContentBaikeWebviewId;
    this.cizuOnlineDetailContentBaikeWebviewLoading = cizuOnlineDetailContentBaikeWebviewLoading;
    this.cizuOnlineDetailContentNull = cizuOnlineDetailContentNull;
    this.cizuOnlineDetailContentNullText = cizuOnlineDetailContentNullText;
    this.cizuOnlineDetailContentNullTextAdd = cizuOnlineDetailContentNullTextAdd;
    this.cizuOnlineDetailDetailContent = cizuOnlineDetailDetailContent;
    this.cizuOnlineDetailFailTextId = cizuOnlineDetailFailTextId;
    this.cizuOnlineDetailFramelayoutId = cizuOnlineDetailFramelayoutId;
    this.cizuOnlineDetailLoadingText = cizuOnlineDetailLoadingText;
    this.cizuOnlineDetailLoadingTextId = cizuOnlineDetailLoadingTextId;
    this.cizuOnlineDetailNetworkDisabled = cizuOnlineDetailNetworkDisabled;
    this.cizuOnlineDetailScrollContent = cizuOnlineDetailScrollContent;
    this.cizuOnlineDetailUgcContentId = cizuOnlineDetailUgcContentId;
    this.cizuOnlineDetailUgcContentLinearlayout = cizuOnlineDetailUgcContentLinearlayout;
    this.cizuOnlineDetailUgcContentText = cizuOnlineDetailUgcContentText;
    this.cizuOnlineDetailUgcContentTextAdd = cizuOnlineDetailUgcContentTextAdd;
    this.cizuOnlineFooterviewId = cizuOnlineFooterviewId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The RelativeLayout root, the view callers place in a hierarchy or return from a fragment's
    // view creation.
    return rootView;
  }

  @NonNull
  public static FragmentCizuOnlineShiyiBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout_ attributes give no LayoutParams and the view is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCizuOnlineShiyiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, and a non-null parent only shapes its LayoutParams. The
    // view is added afterward only when asked. A true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_cizu_online_shiyi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCizuOnlineShiyiBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.btn_add_study_zici;
      TextView btnAddStudyZici = ViewBindings.findChildViewById(rootView, id);
      if (btnAddStudyZici == null) {
        break missingId;
      }

      id = R.id.ciyu_online_detail_suggest;
      // The declared type CizuContentView is checked by the cast inside the assignment. A view of
      // another class under this id throws ClassCastException instead of breaking to the
      // missing-id path.
      CizuContentView ciyuOnlineDetailSuggest = ViewBindings.findChildViewById(rootView, id);
      if (ciyuOnlineDetailSuggest == null) {
        break missingId;
      }

      id = R.id.ciyu_online_detail_suggest_ciyu_id;
      // Because the local is typed View, this lookup fails only when the id is absent, never on
      // the view's class.
      View ciyuOnlineDetailSuggestCiyuId = ViewBindings.findChildViewById(rootView, id);
      if (ciyuOnlineDetailSuggestCiyuId == null) {
        break missingId;
      }

      id = R.id.ciyu_online_detail_suggest_container;
      LinearLayout ciyuOnlineDetailSuggestContainer = ViewBindings.findChildViewById(rootView, id);
      if (ciyuOnlineDetailSuggestContainer == null) {
        break missingId;
      }

      id = R.id.ciyu_online_detail_suggest_header_ciyu_id;
      ToggleButton ciyuOnlineDetailSuggestHeaderCiyuId = ViewBindings.findChildViewById(rootView, id);
      if (ciyuOnlineDetailSuggestHeaderCiyuId == null) {
        break missingId;
      }

      id = R.id.cizu_online_detail_content_baike_button_id;
      TextView cizuOnlineDetailContentBaikeButtonId = ViewBindings.findChildViewById(rootView, id);
      if (cizuOnlineDetailContentBaikeButtonId == null) {
        break missingId;
      }

      id = R.id.cizu_online_detail_content_baike_layout;
      FrameLayout cizuOnlineDetailContentBaikeLayout = ViewBindings.findChildViewById(rootView, id);
      if (cizuOnlineDetailContentBaikeLayout == null) {
        break missingId;
      }

      id = R.id.cizu_online_detail_content_baike_webview_id;
      // Absence of the WebView breaks out like any other child, so the binding is never built with
      // part of its views missing.
      WebView cizuOnlineDetailContentBaikeWebviewId = ViewBindings.findChildViewById(rootView, id);
      if (cizuOnlineDetailContentBaikeWebviewId == null) {
        break missingId;
      }

      id = R.id.cizu_online_detail_content_baike_webview_loading;
      LinearLayout cizuOnlineDetailContentBaikeWebviewLoading = ViewBindings.findChildViewById(rootView, id);
      if (cizuOnlineDetailContentBaikeWebviewLoading == null) {
        break missingId;
      }

      id = R.id.cizu_online_detail_content_null;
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

      id = R.id.cizu_online_detail_detail_content;
      // Like the other app view lookups, this needs the class CizuDetailContentView or a subclass
      // at this id.
      CizuDetailContentView cizuOnlineDetailDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (cizuOnlineDetailDetailContent == null) {
        break missingId;
      }

      id = R.id.cizu_online_detail_fail_text_id;
      TextView cizuOnlineDetailFailTextId = ViewBindings.findChildViewById(rootView, id);
      if (cizuOnlineDetailFailTextId == null) {
        break missingId;
      }

      id = R.id.cizu_online_detail_framelayout_id;
      LinearLayout cizuOnlineDetailFramelayoutId = ViewBindings.findChildViewById(rootView, id);
      if (cizuOnlineDetailFramelayoutId == null) {
        break missingId;
      }

      id = R.id.cizu_online_detail_loading_text;
      TextView cizuOnlineDetailLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (cizuOnlineDetailLoadingText == null) {
        break missingId;
      }

      id = R.id.cizu_online_detail_loading_text_id;
      // The order of these checks sets which id is reported. A layout missing both
      // cizu_online_detail_loading_text and cizu_online_detail_loading_text_id reports the first,
      // because it is checked earlier.
      LinearLayout cizuOnlineDetailLoadingTextId = ViewBindings.findChildViewById(rootView, id);
      if (cizuOnlineDetailLoadingTextId == null) {
        break missingId;
      }

      id = R.id.cizu_online_detail_network_disabled;
      TextView cizuOnlineDetailNetworkDisabled = ViewBindings.findChildViewById(rootView, id);
      if (cizuOnlineDetailNetworkDisabled == null) {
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

      id = R.id.cizu_online_footerview_id;
      // Last of the 24 lookups. Passing it means every id resolved to a view of the declared type.
      FooterViewOfCizuDetail cizuOnlineFooterviewId = ViewBindings.findChildViewById(rootView, id);
      if (cizuOnlineFooterviewId == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException. The arguments
      // follow the constructor's parameter order, and a swap between two parameters of the same
      // type would still compile.
      return new FragmentCizuOnlineShiyiBinding((RelativeLayout) rootView, btnAddStudyZici,
          ciyuOnlineDetailSuggest, ciyuOnlineDetailSuggestCiyuId, ciyuOnlineDetailSuggestContainer,
          ciyuOnlineDetailSuggestHeaderCiyuId, cizuOnlineDetailContentBaikeButtonId,
          cizuOnlineDetailContentBaikeLayout, cizuOnlineDetailContentBaikeWebviewId,
          cizuOnlineDetailContentBaikeWebviewLoading, cizuOnlineDetailContentNull,
          cizuOnlineDetailContentNullText, cizuOnlineDetailContentNullTextAdd,
          cizuOnlineDetailDetailContent, cizuOnlineDetailFailTextId, cizuOnlineDetailFramelayoutId,
          cizuOnlineDetailLoadingText, cizuOnlineDetailLoadingTextId, cizuOnlineDetailNetworkDisabled,
          cizuOnlineDetailScrollContent, cizuOnlineDetailUgcContentId,
          cizuOnlineDetailUgcContentLinearlayout, cizuOnlineDetailUgcContentText,
          cizuOnlineDetailUgcContentTextAdd, cizuOnlineFooterviewId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if all views up to cizu_online_detail_ugc_content_text exist but
    // cizu_online_detail_ugc_content_text_add does not, id holds that id when the block is left,
    // and the message ends with its resource name in package:id/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
