/*
 * Holds the views of the fragment_study_zici_examine_cizu layout: a FrameLayout root with a
 * CizuHeaderView, several LinearLayout sections with their TextViews, loading and failure views,
 * and a DetailContentView. inflate builds the view tree and hands it to bind. bind finds each
 * child by ID in a fixed order and throws at the first one missing. Only when every lookup
 * succeeds does it pass the views to the private constructor, which stores them in public final
 * fields.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;
import com.kk.dict.view.CizuHeaderView;
import com.kk.dict.view.DetailContentView;

public final class FragmentStudyZiciExamineCizuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the app's CizuHeaderView and filled from R.id.header_view, so the layout must declare
   * that class under that ID.
   */
  @NonNull
  public final CizuHeaderView headerView;

  /**
   * This field and cizuOnlineDetailLinearFanyici are two distinct LinearLayouts from different
   * IDs, linearLayout_fanyici_id and cizu_online_detail_linear_fanyici. The same holds for the two
   * tongyici layouts.
   */
  @NonNull
  public final LinearLayout linearLayoutFanyiciId;

  @NonNull
  public final LinearLayout linearLayoutTongyiciId;

  @NonNull
  public final TextView cizuOnlineDetailFanyiciText;

  @NonNull
  public final LinearLayout cizuOnlineDetailLinearFanyici;

  @NonNull
  public final LinearLayout cizuOnlineDetailLinearPinyin;

  @NonNull
  public final LinearLayout cizuOnlineDetailLinearTongyici;

  @NonNull
  public final TextView cizuOnlineDetailLoadingText;

  @NonNull
  public final TextView cizuOnlineDetailPinyinText;

  @NonNull
  public final TextView cizuOnlineDetailTextPinyin;

  @NonNull
  public final TextView cizuOnlineDetailTongyiciText;

  @NonNull
  public final LinearLayout detailShiyiZhujieContentNull;

  @NonNull
  public final TextView failView;

  @NonNull
  public final DetailContentView textDescWebviewId;

  @NonNull
  public final LinearLayout loadingView;

  /**
   * Parameters are positional and many share the type TextView or LinearLayout. The call at the
   * end of bind must list them in exactly this order, or views land in the wrong fields without
   * any compile error.
   */
  private FragmentStudyZiciExamineCizuBinding(@NonNull FrameLayout rootView,
      @NonNull CizuHeaderView headerView, @NonNull LinearLayout linearLayoutFanyiciId,
      @NonNull LinearLayout linearLayoutTongyiciId,
      @NonNull TextView cizuOnlineDetailFanyiciText,
      @NonNull LinearLayout cizuOnlineDetailLinearFanyici,
      @NonNull LinearLayout cizuOnlineDetailLinearPinyin,
      @NonNull LinearLayout cizuOnlineDetailLinearTongyici,
      @NonNull TextView cizuOnlineDetailLoadingText,
      @NonNull TextView cizuOnlineDetailPinyinText,
      @NonNull TextView cizuOnlineDetailTextPinyin,
      @NonNull TextView cizuOnlineDetailTongyiciText,
      @NonNull LinearLayout detailShiyiZhujieContentNull, @NonNull TextView failView,
      @NonNull DetailContentView textDescWebviewId, @NonNull LinearLayout loadingView) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.linearLayoutFanyiciId = linearLayoutFanyiciId;
    this.linearLayoutTongyiciId = linearLayoutTongyiciId;
    this.cizuOnlineDetailFanyiciText = cizuOnlineDetailFanyiciText;
    this.cizuOnlineDetailLinearFanyici = cizuOnlineDetailLinearFanyici;
    this.cizuOnlineDetailLinearPinyin = cizuOnlineDetailLinearPinyin;
    this.cizuOnlineDetailLinearTongyici = cizuOnlineDetailLinearTongyici;
    this.cizuOnlineDetailLoadingText = cizuOnlineDetailLoadingText;
    this.cizuOnlineDetailPinyinText = cizuOnlineDetailPinyinText;
    this.cizuOnlineDetailTextPinyin = cizuOnlineDetailTextPinyin;
    this.cizuOnlineDetailTongyiciText = cizuOnlineDetailTongyiciText;
    this.detailShiyiZhujieContentNull = detailShiyiZhujieContentNull;
    this.failView = failView;
    this.textDescWebviewId = textDescWebviewId;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudyZiciExamineCizuBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach. The returned root is detached and has
    // no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudyZiciExamineCizuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. A non-null parent is used only for layout params, and
    // attaching is done by addView below. With attachToParent true and parent null, that call
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_study_zici_examine_cizu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudyZiciExamineCizuBinding bind(@NonNull View rootView) {
    // id records the ID currently being looked up, so after a break it tells the error path which
    // view was missing.
    int id;
    missingId: {
      // Lookups are ordered by ID name, not by constructor order. For example,
      // cizu_online_detail_fanyici_text is checked before header_view, so when several views are
      // missing only the first in this sequence is reported.
      id = R.id.cizu_online_detail_fanyici_text;
      TextView cizuOnlineDetailFanyiciText = ViewBindings.findChildViewById(rootView, id);
      if (cizuOnlineDetailFanyiciText == null) {
        break missingId;
      }

      id = R.id.cizu_online_detail_linear_fanyici;
      LinearLayout cizuOnlineDetailLinearFanyici = ViewBindings.findChildViewById(rootView, id);
      if (cizuOnlineDetailLinearFanyici == null) {
        break missingId;
      }

      id = R.id.cizu_online_detail_linear_pinyin;
      LinearLayout cizuOnlineDetailLinearPinyin = ViewBindings.findChildViewById(rootView, id);
      if (cizuOnlineDetailLinearPinyin == null) {
        break missingId;
      }

      id = R.id.cizu_online_detail_linear_tongyici;
      LinearLayout cizuOnlineDetailLinearTongyici = ViewBindings.findChildViewById(rootView, id);
      if (cizuOnlineDetailLinearTongyici == null) {
        break missingId;
      }

      id = R.id.cizu_online_detail_loading_text;
      TextView cizuOnlineDetailLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (cizuOnlineDetailLoadingText == null) {
        break missingId;
      }

      id = R.id.cizu_online_detail_pinyin_text;
      TextView cizuOnlineDetailPinyinText = ViewBindings.findChildViewById(rootView, id);
      if (cizuOnlineDetailPinyinText == null) {
        break missingId;
      }

      id = R.id.cizu_online_detail_text_pinyin;
      TextView cizuOnlineDetailTextPinyin = ViewBindings.findChildViewById(rootView, id);
      if (cizuOnlineDetailTextPinyin == null) {
        break missingId;
      }

      id = R.id.cizu_online_detail_tongyici_text;
      TextView cizuOnlineDetailTongyiciText = ViewBindings.findChildViewById(rootView, id);
      if (cizuOnlineDetailTongyiciText == null) {
        break missingId;
      }

      id = R.id.detail_shiyi_zhujie_content_null;
      LinearLayout detailShiyiZhujieContentNull = ViewBindings.findChildViewById(rootView, id);
      if (detailShiyiZhujieContentNull == null) {
        break missingId;
      }

      id = R.id.fail_view;
      TextView failView = ViewBindings.findChildViewById(rootView, id);
      if (failView == null) {
        break missingId;
      }

      // The result is assigned to a CizuHeaderView local. A view of another class under
      // header_view raises ClassCastException rather than the missing-view exception.
      id = R.id.header_view;
      CizuHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      // Uses the mixed-case ID linearLayout_fanyici_id. The field name linearLayoutFanyiciId
      // follows it, unlike the snake_case IDs around it.
      id = R.id.linearLayout_fanyici_id;
      LinearLayout linearLayoutFanyiciId = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutFanyiciId == null) {
        break missingId;
      }

      id = R.id.linearLayout_tongyici_id;
      LinearLayout linearLayoutTongyiciId = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutTongyiciId == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.text_desc_webview_id;
      DetailContentView textDescWebviewId = ViewBindings.findChildViewById(rootView, id);
      if (textDescWebviewId == null) {
        break missingId;
      }

      // Reached only when all 15 lookups return non-null. The root must be a FrameLayout for this
      // cast to succeed.
      return new FragmentStudyZiciExamineCizuBinding((FrameLayout) rootView, headerView,
          linearLayoutFanyiciId, linearLayoutTongyiciId, cizuOnlineDetailFanyiciText,
          cizuOnlineDetailLinearFanyici, cizuOnlineDetailLinearPinyin,
          cizuOnlineDetailLinearTongyici, cizuOnlineDetailLoadingText,
          cizuOnlineDetailPinyinText, cizuOnlineDetailTextPinyin,
          cizuOnlineDetailTongyiciText, detailShiyiZhujieContentNull, failView,
          textDescWebviewId, loadingView);
    }
    // The local String reuses the block label's name, which Java allows because labels and
    // variables live in separate namespaces. getResourceName turns id into its readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
