/*
 * Holds the many views of the fragment_study_zici_examine layout: a FrameLayout root, a large
 * TextView, eight pinyin Buttons, paired label and value TextViews, loading and failure views, and
 * a DetailContentView. The inflate overloads inflate the layout and pass the root to bind. bind
 * looks up every view by ID, one after another, and gives up at the first one that is missing by
 * throwing an exception that names it. Only when every lookup succeeds does it call the private
 * constructor, which just stores each view in a public final field.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;
import com.kk.dict.view.DetailContentView;

public final class FragmentStudyZiciExamineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Filled from R.id.text_big_word, not from an ID that matches this field name, so searching the
   * layout for the field name will not find it.
   */
  @NonNull
  public final TextView bigWordText;

  /**
   * Eight buttons, buttonPinyin0 to buttonPinyin7, each bound to its own ID from button_pinyin_0
   * to button_pinyin_7. There is no array, so code that touches all of them has to name each
   * field.
   */
  @NonNull
  public final Button buttonPinyin0;

  @NonNull
  public final Button buttonPinyin1;

  @NonNull
  public final Button buttonPinyin2;

  @NonNull
  public final Button buttonPinyin3;

  @NonNull
  public final Button buttonPinyin4;

  @NonNull
  public final Button buttonPinyin5;

  @NonNull
  public final Button buttonPinyin6;

  @NonNull
  public final Button buttonPinyin7;

  @NonNull
  public final TextView cizuOnlineDetailLoadingText;

  @NonNull
  public final TextView detailBihuaText;

  @NonNull
  public final TextView detailBushouText;

  @NonNull
  public final TextView detailBuwaiText;

  @NonNull
  public final TextView detailFantiText;

  @NonNull
  public final TextView detailJiegouText;

  @NonNull
  public final LinearLayout detailShiyiZhujieContentNull;

  @NonNull
  public final TextView detailWubiText;

  @NonNull
  public final TextView failView;

  @NonNull
  public final TextView textBihua;

  @NonNull
  public final TextView textBushou;

  @NonNull
  public final TextView textBuwai;

  /**
   * Typed as the app's DetailContentView, so the view behind text_desc_webview_id in the layout
   * must be that class for the assignment in bind to hold.
   */
  @NonNull
  public final DetailContentView textDescWebviewId;

  @NonNull
  public final TextView textFanti;

  @NonNull
  public final LinearLayout linearFanti;

  @NonNull
  public final TextView textJiegou;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final TextView textWubi;

  /**
   * Arguments are matched by position only, and most of them are TextViews. Swapping two of them
   * in the call from bind still compiles but stores the wrong view in a field, so a new view must
   * be added at the same position in both the parameter list and that call.
   */
  private FragmentStudyZiciExamineBinding(@NonNull FrameLayout rootView,
      @NonNull TextView bigWordText, @NonNull Button buttonPinyin0, @NonNull Button buttonPinyin1,
      @NonNull Button buttonPinyin2, @NonNull Button buttonPinyin3, @NonNull Button buttonPinyin4,
      @NonNull Button buttonPinyin5, @NonNull Button buttonPinyin6, @NonNull Button buttonPinyin7,
      @NonNull TextView cizuOnlineDetailLoadingText, @NonNull TextView detailBihuaText,
      @NonNull TextView detailBushouText, @NonNull TextView detailBuwaiText,
      @NonNull TextView detailFantiText, @NonNull TextView detailJiegouText,
      @NonNull LinearLayout detailShiyiZhujieContentNull, @NonNull TextView detailWubiText,
      @NonNull TextView failView, @NonNull TextView textBihua, @NonNull TextView textBushou,
      @NonNull TextView textBuwai, @NonNull DetailContentView textDescWebviewId,
      @NonNull TextView textFanti, @NonNull LinearLayout linearFanti, @NonNull TextView textJiegou,
      @NonNull LinearLayout loadingView, @NonNull TextView textWubi) {
    this.rootView = rootView;
    this.bigWordText = bigWordText;
    this.buttonPinyin0 = buttonPinyin0;
    this.buttonPinyin1 = buttonPinyin1;
    this.buttonPinyin2 = buttonPinyin2;
    this.buttonPinyin3 = buttonPinyin3;
    this.buttonPinyin4 = buttonPinyin4;
    this.buttonPinyin5 = buttonPinyin5;
    this.buttonPinyin6 = buttonPinyin6;
    this.buttonPinyin7 = buttonPinyin7;
    this.cizuOnlineDetailLoadingText = cizuOnlineDetailLoadingText;
    this.detailBihuaText = detailBihuaText;
    this.detailBushouText = detailBushouText;
    this.detailBuwaiText = detailBuwaiText;
    this.detailFantiText = detailFantiText;
    this.detailJiegouText = detailJiegouText;
    this.detailShiyiZhujieContentNull = detailShiyiZhujieContentNull;
    this.detailWubiText = detailWubiText;
    this.failView = failView;
    this.textBihua = textBihua;
    this.textBushou = textBushou;
    this.textBuwai = textBuwai;
    this.textDescWebviewId = textDescWebviewId;
    this.textFanti = textFanti;
    this.linearFanti = linearFanti;
    this.textJiegou = textJiegou;
    this.loadingView = loadingView;
    this.textWubi = textWubi;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudyZiciExamineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to place the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudyZiciExamineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here while still handing over parent lets the inflater use parent for layout
    // params only. The optional attach step is done by hand on the next lines, and it throws a
    // NullPointerException if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.fragment_study_zici_examine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudyZiciExamineBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up at each step. After a break, it holds the ID of the view that
    // was not found.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path below, skipping
    // the constructor call. The label and the later String variable share a name without clashing,
    // because Java keeps labels and local variables apart.
    missingId: {
      // The lookup order here differs from the constructor parameter order. When two views are
      // missing, the exception names whichever comes first in this sequence, for example
      // button_pinyin_0 before text_big_word.
      id = R.id.button_pinyin_0;
      Button buttonPinyin0 = ViewBindings.findChildViewById(rootView, id);
      if (buttonPinyin0 == null) {
        break missingId;
      }

      id = R.id.button_pinyin_1;
      Button buttonPinyin1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonPinyin1 == null) {
        break missingId;
      }

      id = R.id.button_pinyin_2;
      Button buttonPinyin2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonPinyin2 == null) {
        break missingId;
      }

      id = R.id.button_pinyin_3;
      Button buttonPinyin3 = ViewBindings.findChildViewById(rootView, id);
      if (buttonPinyin3 == null) {
        break missingId;
      }

      id = R.id.button_pinyin_4;
      Button buttonPinyin4 = ViewBindings.findChildViewById(rootView, id);
      if (buttonPinyin4 == null) {
        break missingId;
      }

      id = R.id.button_pinyin_5;
      Button buttonPinyin5 = ViewBindings.findChildViewById(rootView, id);
      if (buttonPinyin5 == null) {
        break missingId;
      }

      id = R.id.button_pinyin_6;
      Button buttonPinyin6 = ViewBindings.findChildViewById(rootView, id);
      if (buttonPinyin6 == null) {
        break missingId;
      }

      id = R.id.button_pinyin_7;
      Button buttonPinyin7 = ViewBindings.findChildViewById(rootView, id);
      if (buttonPinyin7 == null) {
        break missingId;
      }

      id = R.id.cizu_online_detail_loading_text;
      TextView cizuOnlineDetailLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (cizuOnlineDetailLoadingText == null) {
        break missingId;
      }

      id = R.id.detail_bihua_text;
      TextView detailBihuaText = ViewBindings.findChildViewById(rootView, id);
      if (detailBihuaText == null) {
        break missingId;
      }

      id = R.id.detail_bushou_text;
      TextView detailBushouText = ViewBindings.findChildViewById(rootView, id);
      if (detailBushouText == null) {
        break missingId;
      }

      id = R.id.detail_buwai_text;
      TextView detailBuwaiText = ViewBindings.findChildViewById(rootView, id);
      if (detailBuwaiText == null) {
        break missingId;
      }

      id = R.id.detail_fanti_text;
      TextView detailFantiText = ViewBindings.findChildViewById(rootView, id);
      if (detailFantiText == null) {
        break missingId;
      }

      id = R.id.detail_jiegou_text;
      TextView detailJiegouText = ViewBindings.findChildViewById(rootView, id);
      if (detailJiegouText == null) {
        break missingId;
      }

      id = R.id.detail_shiyi_zhujie_content_null;
      LinearLayout detailShiyiZhujieContentNull = ViewBindings.findChildViewById(rootView, id);
      if (detailShiyiZhujieContentNull == null) {
        break missingId;
      }

      id = R.id.detail_wubi_text;
      TextView detailWubiText = ViewBindings.findChildViewById(rootView, id);
      if (detailWubiText == null) {
        break missingId;
      }

      id = R.id.fail_view;
      TextView failView = ViewBindings.findChildViewById(rootView, id);
      if (failView == null) {
        break missingId;
      }

      id = R.id.linear_fanti;
      LinearLayout linearFanti = ViewBindings.findChildViewById(rootView, id);
      if (linearFanti == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The ID for the bigWordText field is text_big_word, so the field and ID names differ in
      // word order.
      id = R.id.text_big_word;
      TextView bigWordText = ViewBindings.findChildViewById(rootView, id);
      if (bigWordText == null) {
        break missingId;
      }

      id = R.id.text_bihua;
      TextView textBihua = ViewBindings.findChildViewById(rootView, id);
      if (textBihua == null) {
        break missingId;
      }

      id = R.id.text_bushou;
      TextView textBushou = ViewBindings.findChildViewById(rootView, id);
      if (textBushou == null) {
        break missingId;
      }

      id = R.id.text_buwai;
      TextView textBuwai = ViewBindings.findChildViewById(rootView, id);
      if (textBuwai == null) {
        break missingId;
      }

      // The result is assigned to a DetailContentView local. If the view found under this ID is
      // some other class, a ClassCastException is thrown instead of the missing-view exception.
      id = R.id.text_desc_webview_id;
      DetailContentView textDescWebviewId = ViewBindings.findChildViewById(rootView, id);
      if (textDescWebviewId == null) {
        break missingId;
      }

      id = R.id.text_fanti;
      TextView textFanti = ViewBindings.findChildViewById(rootView, id);
      if (textFanti == null) {
        break missingId;
      }

      id = R.id.text_jiegou;
      TextView textJiegou = ViewBindings.findChildViewById(rootView, id);
      if (textJiegou == null) {
        break missingId;
      }

      id = R.id.text_wubi;
      TextView textWubi = ViewBindings.findChildViewById(rootView, id);
      if (textWubi == null) {
        break missingId;
      }

      // Reached only after all 28 lookups succeed. The cast requires the root to be a FrameLayout,
      // which the root tag of fragment_study_zici_examine supplies when the view comes from
      // inflate.
      return new FragmentStudyZiciExamineBinding((FrameLayout) rootView, bigWordText, buttonPinyin0,
          buttonPinyin1, buttonPinyin2, buttonPinyin3, buttonPinyin4, buttonPinyin5, buttonPinyin6,
          buttonPinyin7, cizuOnlineDetailLoadingText, detailBihuaText, detailBushouText,
          detailBuwaiText, detailFantiText, detailJiegouText, detailShiyiZhujieContentNull,
          detailWubiText, failView, textBihua, textBushou, textBuwai, textDescWebviewId,
          textFanti, linearFanti, textJiegou, loadingView, textWubi);
    }
    // Reached only via a break. getResourceName turns the integer in id into its package:type/name
    // form so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown, not a return of null, so callers of bind and inflate never
    // have to check the result for null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
