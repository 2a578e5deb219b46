/*
 * Binds the views of a scrollable detail layout made of sections labelled code, fangyan, songben,
 * jianfanti, tongyinzi and ziyuanzixing. Each section has a ToggleButton header and a line-dot
 * View, plus, depending on the section, a footer, a DetailContentView or a LinearLayout line.
 * inflate inflates the layout and passes its root to bind. bind looks up each required view by id
 * in a fixed order and either returns a binding whose final fields are set once, or throws naming
 * the first id it could not find.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;
import com.kk.dict.view.DetailContentView;
import com.kk.dict.view.FooterViewOfDetail;

public final class DetailOtherBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Found under frame_padding_code_id; all five footers are bound from frame_padding_* ids rather
   * than from ids named after footers.
   */
  @NonNull
  public final FooterViewOfDetail codeFooter;

  @NonNull
  public final ToggleButton codeHeader;

  /**
   * Line dots are held as plain View, so any view type under these ids satisfies bind; the code,
   * fangyan and songben dots use line_dot_* ids, while the other three use detail_other_line_dot_*
   * ids.
   */
  @NonNull
  public final View codeLineDot;

  /**
   * Not looked up: bind casts the root itself, so this field and rootView refer to the same
   * ScrollView.
   */
  @NonNull
  public final ScrollView detailOtherScrollview;

  /**
   * Bound from detail_fangyan, as songbenDetail is from detail_songben; only these two sections
   * carry a DetailContentView.
   */
  @NonNull
  public final DetailContentView fangyanDetail;

  @NonNull
  public final FooterViewOfDetail fangyanFooter;

  @NonNull
  public final ToggleButton fangyanHeader;

  @NonNull
  public final View fangyanLineDot;

  /**
   * The jianfanti, tongyinzi and ziyuanzixing sections carry a LinearLayout line in place of a
   * DetailContentView, and jianfanti is the one section with no footer field.
   */
  @NonNull
  public final LinearLayout jianfantiLine;

  @NonNull
  public final View jianfantiLineDot;

  @NonNull
  public final LinearLayout linearContent;

  @NonNull
  public final DetailContentView songbenDetail;

  @NonNull
  public final FooterViewOfDetail songbenFooter;

  @NonNull
  public final ToggleButton songbenHeader;

  @NonNull
  public final View songbenLineDot;

  @NonNull
  public final LinearLayout tongyinziLine;

  @NonNull
  public final View tongyinziLineDot;

  @NonNull
  public final ToggleButton tongyinziHeader;

  @NonNull
  public final FooterViewOfDetail tongyinziFooter;

  @NonNull
  public final LinearLayout ziyuanzixingLine;

  @NonNull
  public final View ziyuanzixingLineDot;

  @NonNull
  public final ToggleButton ziyuanzixingHeader;

  @NonNull
  public final FooterViewOfDetail ziyuanzixingFooter;

  /**
   * Declared last and passed as the constructor's last argument, apart from the other jianfanti
   * fields; the constructor pairs arguments by position, not by name.
   */
  @NonNull
  public final ToggleButton jianfantiHeader;

  /**
   * Reached only from bind after every lookup has succeeded, so each field is non-null for the
   * life of the binding.
   */
  private DetailOtherBinding(@NonNull ScrollView rootView, @NonNull FooterViewOfDetail codeFooter,
      @NonNull ToggleButton codeHeader, @NonNull View codeLineDot,
      @NonNull ScrollView detailOtherScrollview, @NonNull DetailContentView fangyanDetail,
      @NonNull FooterViewOfDetail fangyanFooter, @NonNull ToggleButton fangyanHeader,
      @NonNull View fangyanLineDot, @NonNull LinearLayout jianfantiLine,
      @NonNull View jianfantiLineDot, @NonNull LinearLayout linearContent,
      @NonNull DetailContentView songbenDetail, @NonNull FooterViewOfDetail songbenFooter,
      @NonNull ToggleButton songbenHeader, @NonNull View songbenLineDot,
      @NonNull LinearLayout tongyinziLine, @NonNull View tongyinziLineDot,
      @NonNull ToggleButton tongyinziHeader, @NonNull FooterViewOfDetail tongyinziFooter,
      @NonNull LinearLayout ziyuanzixingLine, @NonNull View ziyuanzixingLineDot,
      @NonNull ToggleButton ziyuanzixingHeader, @NonNull FooterViewOfDetail ziyuanzixingFooter,
      @NonNull ToggleButton jianfantiHeader) {
    this.rootView = rootView;
    this.codeFooter = codeFooter;
    this.codeHeader = codeHeader;
    this.codeLineDot = codeLineDot;
    this.detailOtherScrollview = detailOtherScrollview;
    this.fangyanDetail = fangyanDetail;
    this.fangyanFooter = fangyanFooter;
    this.fangyanHeader = fangyanHeader;
    this.fangyanLineDot = fangyanLineDot;
    this.jianfantiLine = jianfantiLine;
    this.jianfantiLineDot = jianfantiLineDot;
    this.linearContent = linearContent;
    this.songbenDetail = songbenDetail;
    this.songbenFooter = songbenFooter;
    this.songbenHeader = songbenHeader;
    this.songbenLineDot = songbenLineDot;
    this.tongyinziLine = tongyinziLine;
    this.tongyinziLineDot = tongyinziLineDot;
    this.tongyinziHeader = tongyinziHeader;
    this.tongyinziFooter = tongyinziFooter;
    this.ziyuanzixingLine = ziyuanzixingLine;
    this.ziyuanzixingLineDot = ziyuanzixingLineDot;
    this.ziyuanzixingHeader = ziyuanzixingHeader;
    this.ziyuanzixingFooter = ziyuanzixingFooter;
    this.jianfantiHeader = jianfantiHeader;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but the view is added only when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.detail_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailOtherBinding bind(@NonNull View rootView) {
    // Breaking out of the labelled block reports the id of the missing view.
    int id;
    // Lookups run in the order below and stop at the first null, so when several views are missing
    // only the earliest in this order is named; for example, if both detail_songben and
    // line_dot_code_id are absent, the message names detail_songben.
    missingId: {
      id = R.id.detail_fangyan;
      DetailContentView fangyanDetail = ViewBindings.findChildViewById(rootView, id);
      if (fangyanDetail == null) {
        break missingId;
      }

      id = R.id.detail_other_jianfanti_line_id;
      LinearLayout jianfantiLine = ViewBindings.findChildViewById(rootView, id);
      if (jianfantiLine == null) {
        break missingId;
      }

      id = R.id.detail_other_line_dot_jianfanti_id;
      View jianfantiLineDot = ViewBindings.findChildViewById(rootView, id);
      if (jianfantiLineDot == null) {
        break missingId;
      }

      id = R.id.detail_other_line_dot_tongyinzi_id;
      View tongyinziLineDot = ViewBindings.findChildViewById(rootView, id);
      if (tongyinziLineDot == null) {
        break missingId;
      }

      id = R.id.detail_other_line_dot_ziyuanzixing_id;
      View ziyuanzixingLineDot = ViewBindings.findChildViewById(rootView, id);
      if (ziyuanzixingLineDot == null) {
        break missingId;
      }

      id = R.id.detail_other_linear_content;
      LinearLayout linearContent = ViewBindings.findChildViewById(rootView, id);
      if (linearContent == null) {
        break missingId;
      }

      id = R.id.detail_other_togglebutton_header_jianfanti_id;
      ToggleButton jianfantiHeader = ViewBindings.findChildViewById(rootView, id);
      if (jianfantiHeader == null) {
        break missingId;
      }

      id = R.id.detail_other_togglebutton_header_tongyinzi_id;
      ToggleButton tongyinziHeader = ViewBindings.findChildViewById(rootView, id);
      if (tongyinziHeader == null) {
        break missingId;
      }

      id = R.id.detail_other_togglebutton_header_ziyuanzixing_id;
      ToggleButton ziyuanzixingHeader = ViewBindings.findChildViewById(rootView, id);
      if (ziyuanzixingHeader == null) {
        break missingId;
      }

      id = R.id.detail_other_tongyinzi_line_id;
      LinearLayout tongyinziLine = ViewBindings.findChildViewById(rootView, id);
      if (tongyinziLine == null) {
        break missingId;
      }

      id = R.id.detail_other_ziyuanzixing_line_id;
      LinearLayout ziyuanzixingLine = ViewBindings.findChildViewById(rootView, id);
      if (ziyuanzixingLine == null) {
        break missingId;
      }

      id = R.id.detail_songben;
      DetailContentView songbenDetail = ViewBindings.findChildViewById(rootView, id);
      if (songbenDetail == null) {
        break missingId;
      }

      id = R.id.frame_padding_code_id;
      FooterViewOfDetail codeFooter = ViewBindings.findChildViewById(rootView, id);
      if (codeFooter == null) {
        break missingId;
      }

      id = R.id.frame_padding_fangyan_id;
      FooterViewOfDetail fangyanFooter = ViewBindings.findChildViewById(rootView, id);
      if (fangyanFooter == null) {
        break missingId;
      }

      id = R.id.frame_padding_songben_id;
      FooterViewOfDetail songbenFooter = ViewBindings.findChildViewById(rootView, id);
      if (songbenFooter == null) {
        break missingId;
      }

      id = R.id.frame_padding_tongyinzi_id;
      FooterViewOfDetail tongyinziFooter = ViewBindings.findChildViewById(rootView, id);
      if (tongyinziFooter == null) {
        break missingId;
      }

      id = R.id.frame_padding_ziyuanzixing_id;
      FooterViewOfDetail ziyuanzixingFooter = ViewBindings.findChildViewById(rootView, id);
      if (ziyuanzixingFooter == null) {
        break missingId;
      }

      id = R.id.line_dot_code_id;
      View codeLineDot = ViewBindings.findChildViewById(rootView, id);
      if (codeLineDot == null) {
        break missingId;
      }

      id = R.id.line_dot_fangyan_id;
      View fangyanLineDot = ViewBindings.findChildViewById(rootView, id);
      if (fangyanLineDot == null) {
        break missingId;
      }

      id = R.id.line_dot_songben_id;
      View songbenLineDot = ViewBindings.findChildViewById(rootView, id);
      if (songbenLineDot == null) {
        break missingId;
      }

      // The root is cast here, after twenty lookups; if those succeed and the root is not a
      // ScrollView, bind fails with ClassCastException instead of the missing-view message, and
      // the three header lookups below never run.
      ScrollView detailOtherScrollview = (ScrollView) rootView;

      id = R.id.togglebutton_header_code_id;
      ToggleButton codeHeader = ViewBindings.findChildViewById(rootView, id);
      if (codeHeader == null) {
        break missingId;
      }

      id = R.id.togglebutton_header_fangyan_id;
      ToggleButton fangyanHeader = ViewBindings.findChildViewById(rootView, id);
      if (fangyanHeader == null) {
        break missingId;
      }

      id = R.id.togglebutton_header_songben_id;
      ToggleButton songbenHeader = ViewBindings.findChildViewById(rootView, id);
      if (songbenHeader == null) {
        break missingId;
      }

      // Arguments are matched by position, and several neighbours share a type (ToggleButton,
      // View, LinearLayout, FooterViewOfDetail), so swapping two of them still compiles but binds
      // the wrong view to a field.
      return new DetailOtherBinding((ScrollView) rootView, codeFooter, codeHeader, codeLineDot,
          detailOtherScrollview, fangyanDetail, fangyanFooter, fangyanHeader, fangyanLineDot,
          jianfantiLine, jianfantiLineDot, linearContent, songbenDetail, songbenFooter,
          songbenHeader, songbenLineDot, tongyinziLine, tongyinziLineDot, tongyinziHeader,
          tongyinziFooter, ziyuanzixingLine, ziyuanzixingLineDot, ziyuanzixingHeader,
          ziyuanzixingFooter, jianfantiHeader);
    }
    // id still holds the value assigned just before the failed lookup, which is why every step
    // sets id before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
