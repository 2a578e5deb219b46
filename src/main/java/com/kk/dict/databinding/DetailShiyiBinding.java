/*
 * Wraps the views of the detail_shiyi layout in typed, final fields so callers can reach each one
 * without their own lookups. Either inflate overload inflates the layout and hands the root to
 * bind. bind fetches every required child by its R.id in a fixed order and stops at the first one
 * that is absent. The constructor is private and bind calls it only after every lookup has
 * succeeded, so any DetailShiyiBinding that exists has all of its fields non-null. A failed lookup
 * ends in a NullPointerException that names the missing resource, and no partly filled binding is
 * returned.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;
import com.kk.dict.view.DetailContentView;
import com.kk.dict.view.FooterViewOfDetail;
import com.kk.dict.view.PoemListContentView;

/**
 * Implements ViewBinding, so getRoot must return the top view; here its type is narrowed to
 * FrameLayout, which matches the cast bind applies to its argument. Every field is final, so the
 * set of views is fixed once bind returns.
 */
public final class DetailShiyiBinding implements ViewBinding {
  /**
   * The layout's top view, stored as the FrameLayout that bind cast it to; it is private and is
   * read only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as a TextView, so the view under btn_add_study_zici must be a TextView or a subclass
   * of it, or bind fails on the assignment.
   */
  @NonNull
  public final TextView btnAddStudyZici;

  /**
   * First of nine content panels. detailGuhanyu, detailGycd, detailKangxi, detailKkcId,
   * detailShuowen, detailWysId, detailXiangjie and detailZhujieId are DetailContentView, and
   * detailPoem is a PoemListContentView. Each of the nine has a matching lineDot view and
   * toggleButtonHeader button that share its name part.
   */
  @NonNull
  public final DetailContentView detailGuhanyu;

  @NonNull
  public final DetailContentView detailGycd;

  @NonNull
  public final DetailContentView detailKangxi;

  /**
   * A plain TextView that is separate from the detailKangxi panel; bind checks it on its own, so
   * the layout must define both ids.
   */
  @NonNull
  public final TextView detailKangxiAppInstallText;

  @NonNull
  public final DetailContentView detailKkcId;

  /**
   * The only panel typed as PoemListContentView rather than DetailContentView; its toggle and
   * divider are toggleButtonHeaderPoemId and lineDotPoemId.
   */
  @NonNull
  public final PoemListContentView detailPoem;

  /**
   * detailShiyiLinearContent and detailShiyiZhujieContentNull are both LinearLayouts that bind
   * checks like any other child; the second shares its name part with the TextView
   * detailZhujieContentNullTextContent.
   */
  @NonNull
  public final LinearLayout detailShiyiLinearContent;

  @NonNull
  public final LinearLayout detailShiyiZhujieContentNull;

  @NonNull
  public final DetailContentView detailShuowen;

  @NonNull
  public final TextView detailShuowenAppInstallText;

  @NonNull
  public final DetailContentView detailWysId;

  @NonNull
  public final DetailContentView detailXiangjie;

  @NonNull
  public final TextView detailZhujieContentNullTextContent;

  @NonNull
  public final DetailContentView detailZhujieId;

  /**
   * Only five panels have a footer: guhanyu, gycd, kangxi, shuowen and xiangjie. kkc, poem, wys
   * and zhujie have none, so code that walks all nine panels cannot expect a footer for each one.
   */
  @NonNull
  public final FooterViewOfDetail framePaddingGuhanyuId;

  @NonNull
  public final FooterViewOfDetail framePaddingGycdId;

  @NonNull
  public final FooterViewOfDetail framePaddingKangxiId;

  @NonNull
  public final FooterViewOfDetail framePaddingShuowenId;

  @NonNull
  public final FooterViewOfDetail framePaddingXiangjieId;

  /**
   * One divider per panel, nine in all, typed only as View, so the layout may use any view class
   * for them.
   */
  @NonNull
  public final View lineDotGuhanyuId;

  @NonNull
  public final View lineDotGycdId;

  @NonNull
  public final View lineDotKangxiId;

  @NonNull
  public final View lineDotKkcId;

  @NonNull
  public final View lineDotPoemId;

  @NonNull
  public final View lineDotShuowenId;

  @NonNull
  public final View lineDotWysId;

  @NonNull
  public final View lineDotXiangjieId;

  @NonNull
  public final View lineDotZhujieId;

  /**
   * Three header TextViews that have no matching panel, toggle or divider among the fields.
   */
  @NonNull
  public final TextView textHeaderBaidubaikeId;

  @NonNull
  public final TextView textHeaderBaidusearchId;

  @NonNull
  public final TextView textHeaderWywDetailId;

  /**
   * Nine ToggleButtons, one for each panel name part. This class attaches no listeners, so the
   * only link between a toggle and its panel here is the shared name.
   */
  @NonNull
  public final ToggleButton toggleButtonHeaderGuhanyuId;

  @NonNull
  public final ToggleButton toggleButtonHeaderGycdId;

  @NonNull
  public final ToggleButton toggleButtonHeaderKangxiId;

  @NonNull
  public final ToggleButton toggleButtonHeaderKkcId;

  @NonNull
  public final ToggleButton toggleButtonHeaderPoemId;

  @NonNull
  public final ToggleButton toggleButtonHeaderShuowenId;

  @NonNull
  public final ToggleButton toggleButtonHeaderWysId;

  @NonNull
  public final ToggleButton toggleButtonHeaderXiangjieId;

  @NonNull
  public final ToggleButton toggleButtonHeaderZhujieId;

  /**
   * bind is the only caller, and it calls this only once all 41 children have been found. The
   * argument order must match the call in bind, because many neighbouring parameters share a type
   * and a swap would still compile.
   */
  private DetailShiyiBinding(@NonNull FrameLayout rootView, @NonNull TextView btnAddStudyZici,
      @NonNull DetailContentView detailGuhanyu, @NonNull DetailContentView detailGycd,
      @NonNull DetailContentView detailKangxi, @NonNull TextView detailKangxiAppInstallText,
      @NonNull DetailContentView detailKkcId, @NonNull PoemListContentView detailPoem,
      @NonNull LinearLayout detailShiyiLinearContent,
      @NonNull LinearLayout detailShiyiZhujieContentNull, @NonNull DetailContentView detailShuowen,
      @NonNull TextView detailShuowenAppInstallText, @NonNull DetailContentView detailWysId,
      @NonNull DetailContentView detailXiangjie, @NonNull TextView detailZhujieContentNullTextContent,
      @NonNull DetailContentView detailZhujieId,
      @NonNull FooterViewOfDetail framePaddingGuhanyuId, @NonNull FooterViewOfDetail framePaddingGycdId,
      @NonNull FooterViewOfDetail framePaddingKangxiId, @NonNull FooterViewOfDetail framePaddingShuowenId,
      @NonNull FooterViewOfDetail framePaddingXiangjieId, @NonNull View lineDotGuhanyuId,
      @NonNull View lineDotGycdId, @NonNull View lineDotKangxiId, @NonNull View lineDotKkcId,
      @NonNull View lineDotPoemId, @NonNull View lineDotShuowenId, @NonNull View lineDotWysId,
      @NonNull View lineDotXiangjieId, @NonNull View lineDotZhujieId,
      @NonNull TextView textHeaderBaidubaikeId, @NonNull TextView textHeaderBaidusearchId,
      @NonNull TextView textHeaderWywDetailId, @NonNull ToggleButton toggleButtonHeaderGuhanyuId,
      @NonNull ToggleButton toggleButtonHeaderGycdId, @NonNull ToggleButton toggleButtonHeaderKangxiId,
      @NonNull ToggleButton toggleButtonHeaderKkcId, @NonNull ToggleButton toggleButtonHeaderPoemId,
      @NonNull ToggleButton toggleButtonHeaderShuowenId, @NonNull ToggleButton toggleButtonHeaderWysId,
      @NonNull ToggleButton toggleButtonHeaderXiangjieId,
      @NonNull ToggleButton toggleButtonHeaderZhujieId) {
    this.rootView = rootView;
    this.btnAddStudyZici = btnAddStudyZici;
    this.detailGuhanyu = detailGuhanyu;
    this.detailGycd = detailGycd;
    this.detailKangxi = detailKangxi;
    this.detailKangxiAppInstallText = detailKangxiAppInstallText;
    this.detailKkcId = detailKkcId;
    this.detailPoem = detailPoem;
    this.detailShiyiLinearContent = detailShiyiLinearContent;
    this.detailShiyiZhujieContentNull = detailShiyiZhujieContentNull;
    this.detailShuowen = detailShuowen;
    this.detailShuowenAppInstallText = detailShuowenAppInstallText;
    this.detailWysId = detailWysId;
    this.detailXiangjie = detailXiangjie;
    this.detailZhujieContentNullTextContent = detailZhujieContentNullTextContent;
    this.detailZhujieId = detailZhujieId;
    this.framePaddingGuhanyuId = framePaddingGuhanyuId;
    this.framePaddingGycdId = framePaddingGycdId;
    this.framePaddingKangxiId = framePaddingKangxiId;
    this.framePaddingShuowenId = framePaddingShuowenId;
    this.framePaddingXiangjieId = framePaddingXiangjieId;
    this.lineDotGuhanyuId = lineDotGuhanyuId;
    this.lineDotGycdId = lineDotGycdId;
    this.lineDotKangxiId = lineDotKangxiId;
    this.lineDotKkcId = lineDotKkcId;
    this.lineDotPoemId = lineDotPoemId;
    this.lineDotShuowenId = lineDotShuowenId;
    this.lineDotWysId = lineDotWysId;
    this.lineDotXiangjieId = lineDotXiangjieId;
    this.lineDotZhujieId = lineDotZhujieId;
    this.textHeaderBaidubaikeId = textHeaderBaidubaikeId;
    this.textHeaderBaidusearchId = textHeaderBaidusearchId;
    this.textHeaderWywDetailId = textHeaderWywDetailId;
    this.toggleButtonHeaderGuhanyuId = toggleButtonHeaderGuhanyuId;
    this.toggleButtonHeaderGycdId = toggleButtonHeaderGycdId;
    this.toggleButtonHeaderKangxiId = toggleButtonHeaderKangxiId;
    this.toggleButtonHeaderKkcId = toggleButtonHeaderKkcId;
    this.toggleButtonHeaderPoemId = toggleButtonHeaderPoemId;
    this.toggleButtonHeaderShuowenId = toggleButtonHeaderShuowenId;
    this.toggleButtonHeaderWysId = toggleButtonHeaderWysId;
    this.toggleButtonHeaderXiangjieId = toggleButtonHeaderXiangjieId;
    this.toggleButtonHeaderZhujieId = toggleButtonHeaderZhujieId;
  }

  /**
   * Returns the same FrameLayout that was inflated or passed to bind; this is the view to place on
   * screen.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach. Without a parent, LayoutInflater cannot turn the root
   * element's layout attributes into layout params, so the caller must supply params elsewhere.
   */
  @NonNull
  public static DetailShiyiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params for the root from the parent, even when
   * the view is not attached. If attachToParent is true, parent must be non-null or addView throws
   * a NullPointerException.
   */
  @NonNull
  public static DetailShiyiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself and not the parent.
    // Attaching is then done by hand, so the root is what reaches bind.
    View root = inflater.inflate(R.layout.detail_shiyi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a FrameLayout that holds all 41 required ids, or this throws. For example, if
   * only togglebutton_header_zhujie_id is absent, the first 40 lookups succeed and the exception
   * names that id.
   */
  @NonNull
  public static DetailShiyiBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup. It is declared outside the block so that after a break it
    // still names the view that was not found.
    int id;
    // Labelled block: each null check breaks out of it, which skips the constructor and falls to
    // the error path below; a full pass returns from inside the block.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss, so only the first missing id is
      // reported even when several are absent. Each result is also cast to its local's declared
      // type, so a view of the wrong class throws ClassCastException here instead of being
      // reported as missing.
      id = R.id.btn_add_study_zici;
      TextView btnAddStudyZici = ViewBindings.findChildViewById(rootView, id);
      if (btnAddStudyZici == null) {
        break missingId;
      }

      id = R.id.detail_guhanyu;
      DetailContentView detailGuhanyu = ViewBindings.findChildViewById(rootView, id);
      if (detailGuhanyu == null) {
        break missingId;
      }

      id = R.id.detail_gycd;
      DetailContentView detailGycd = ViewBindings.findChildViewById(rootView, id);
      if (detailGycd == null) {
        break missingId;
      }

      id = R.id.detail_kangxi;
      DetailContentView detailKangxi = ViewBindings.findChildViewById(rootView, id);
      if (detailKangxi == null) {
        break missingId;
      }

      id = R.id.detail_kangxi_app_install_text;
      TextView detailKangxiAppInstallText = ViewBindings.findChildViewById(rootView, id);
      if (detailKangxiAppInstallText == null) {
        break missingId;
      }

      id = R.id.detail_kkc_id;
      DetailContentView detailKkcId = ViewBindings.findChildViewById(rootView, id);
      if (detailKkcId == null) {
        break missingId;
      }

      id = R.id.detail_poem;
      PoemListContentView detailPoem = ViewBindings.findChildViewById(rootView, id);
      if (detailPoem == null) {
        break missingId;
      }

      id = R.id.detail_shiyi_linear_content;
      LinearLayout detailShiyiLinearContent = ViewBindings.findChildViewById(rootView, id);
      if (detailShiyiLinearContent == null) {
        break missingId;
      }

      id = R.id.detail_shiyi_zhujie_content_null;
      LinearLayout detailShiyiZhujieContentNull = ViewBindings.findChildViewById(rootView, id);
      if (detailShiyiZhujieContentNull == null) {
        break missingId;
      }

      id = R.id.detail_shuowen;
      DetailContentView detailShuowen = ViewBindings.findChildViewById(rootView, id);
      if (detailShuowen == null) {
        break missingId;
      }

      id = R.id.detail_shuowen_app_install_text;
      TextView detailShuowenAppInstallText = ViewBindings.findChildViewById(rootView, id);
      if (detailShuowenAppInstallText == null) {
        break missingId;
      }

      id = R.id.detail_wys_id;
      DetailContentView detailWysId = ViewBindings.findChildViewById(rootView, id);
      if (detailWysId == null) {
        break missingId;
      }

      id = R.id.detail_xiangjie;
      DetailContentView detailXiangjie = ViewBindings.findChildViewById(rootView, id);
      if (detailXiangjie == null) {
        break missingId;
      }

      id = R.id.detail_zhujie_content_null_text_content;
      TextView detailZhujieContentNullTextContent = ViewBindings.findChildViewById(rootView, id);
      if (detailZhujieContentNullTextContent == null) {
        break missingId;
      }

      id = R.id.detail_zhujie_id;
      DetailContentView detailZhujieId = ViewBindings.findChildViewById(rootView, id);
      if (detailZhujieId == null) {
        break missingId;
      }

      id = R.id.frame_padding_guhanyu_id;
      FooterViewOfDetail framePaddingGuhanyuId = ViewBindings.findChildViewById(rootView, id);
      if (framePaddingGuhanyuId == null) {
        break missingId;
      }

      id = R.id.frame_padding_gycd_id;
      FooterViewOfDetail framePaddingGycdId = ViewBindings.findChildViewById(rootView, id);
      if (framePaddingGycdId == null) {
        break missingId;
      }

      id = R.id.frame_padding_kangxi_id;
      FooterViewOfDetail framePaddingKangxiId = ViewBindings.findChildViewById(rootView, id);
      if (framePaddingKangxiId == null) {
        break missingId;
      }

      id = R.id.frame_padding_shuowen_id;
      FooterViewOfDetail framePaddingShuowenId = ViewBindings.findChildViewById(rootView, id);
      if (framePaddingShuowenId == null) {
        break missingId;
      }

      id = R.id.frame_padding_xiangjie_id;
      FooterViewOfDetail framePaddingXiangjieId = ViewBindings.findChildViewById(rootView, id);
      if (framePaddingXiangjieId == null) {
        break missingId;
      }

      id = R.id.line_dot_guhanyu_id;
      View lineDotGuhanyuId = ViewBindings.findChildViewById(rootView, id);
      if (lineDotGuhanyuId == null) {
        break missingId;
      }

      id = R.id.line_dot_gycd_id;
      View lineDotGycdId = ViewBindings.findChildViewById(rootView, id);
      if (lineDotGycdId == null) {
        break missingId;
      }

      id = R.id.line_dot_kangxi_id;
      View lineDotKangxiId = ViewBindings.findChildViewById(rootView, id);
      if (lineDotKangxiId == null) {
        break missingId;
      }

      id = R.id.line_dot_kkc_id;
      View lineDotKkcId = ViewBindings.findChildViewById(rootView, id);
      if (lineDotKkcId == null) {
        break missingId;
      }

      id = R.id.line_dot_poem_id;
      View lineDotPoemId = ViewBindings.findChildViewById(rootView, id);
      if (lineDotPoemId == null) {
        break missingId;
      }

      id = R.id.line_dot_shuowen_id;
      View lineDotShuowenId = ViewBindings.findChildViewById(rootView, id);
      if (lineDotShuowenId == null) {
        break missingId;
      }

      id = R.id.line_dot_wys_id;
      View lineDotWysId = ViewBindings.findChildViewById(rootView, id);
      if (lineDotWysId == null) {
        break missingId;
      }

      id = R.id.line_dot_xiangjie_id;
      View lineDotXiangjieId = ViewBindings.findChildViewById(rootView, id);
      if (lineDotXiangjieId == null) {
        break missingId;
      }

      id = R.id.line_dot_zhujie_id;
      View lineDotZhujieId = ViewBindings.findChildViewById(rootView, id);
      if (lineDotZhujieId == null) {
        break missingId;
      }

      id = R.id.text_header_baidubaike_id;
      TextView textHeaderBaidubaikeId = ViewBindings.findChildViewById(rootView, id);
      if (textHeaderBaidubaikeId == null) {
        break missingId;
      }

      id = R.id.text_header_baidusearch_id;
      TextView textHeaderBaidusearchId = ViewBindings.findChildViewById(rootView, id);
      if (textHeaderBaidusearchId == null) {
        break missingId;
      }

      id = R.id.text_header_wyw_detail_id;
      TextView textHeaderWywDetailId = ViewBindings.findChildViewById(rootView, id);
      if (textHeaderWywDetailId == null) {
        break missingId;
      }

      id = R.id.togglebutton_header_guhanyu_id;
      ToggleButton toggleButtonHeaderGuhanyuId = ViewBindings.findChildViewById(rootView, id);
      if (toggleButtonHeaderGuhanyuId == null) {
        break missingId;
      }

      id = R.id.togglebutton_header_gycd_id;
      ToggleButton toggleButtonHeaderGycdId = ViewBindings.findChildViewById(rootView, id);
      if (toggleButtonHeaderGycdId == null) {
        break missingId;
      }

      id = R.id.togglebutton_header_kangxi_id;
      ToggleButton toggleButtonHeaderKangxiId = ViewBindings.findChildViewById(rootView, id);
      if (toggleButtonHeaderKangxiId == null) {
        break missingId;
      }

      id = R.id.togglebutton_header_kkc_id;
      ToggleButton toggleButtonHeaderKkcId = ViewBindings.findChildViewById(rootView, id);
      if (toggleButtonHeaderKkcId == null) {
        break missingId;
      }

      id = R.id.togglebutton_header_poem_id;
      ToggleButton toggleButtonHeaderPoemId = ViewBindings.findChildViewById(rootView, id);
      if (toggleButtonHeaderPoemId == null) {
        break missingId;
      }

      id = R.id.togglebutton_header_shuowen_id;
      ToggleButton toggleButtonHeaderShuowenId = ViewBindings.findChildViewById(rootView, id);
      if (toggleButtonHeaderShuowenId == null) {
        break missingId;
      }

      id = R.id.togglebutton_header_wys_id;
      ToggleButton toggleButtonHeaderWysId = ViewBindings.findChildViewById(rootView, id);
      if (toggleButtonHeaderWysId == null) {
        break missingId;
      }

      id = R.id.togglebutton_header_xiangjie_id;
      ToggleButton toggleButtonHeaderXiangjieId = ViewBindings.findChildViewById(rootView, id);
      if (toggleButtonHeaderXiangjieId == null) {
        break missingId;
      }

      id = R.id.togglebutton_header_zhujie_id;
      ToggleButton toggleButtonHeaderZhujieId = ViewBindings.findChildViewById(rootView, id);
      if (toggleButtonHeaderZhujieId == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after every child was found, so a root of another class
      // throws ClassCastException even when all ids are present.
      return new DetailShiyiBinding((FrameLayout) rootView, btnAddStudyZici, detailGuhanyu,
          detailGycd, detailKangxi, detailKangxiAppInstallText, detailKkcId, detailPoem,
          detailShiyiLinearContent, detailShiyiZhujieContentNull, detailShuowen,
          detailShuowenAppInstallText, detailWysId, detailXiangjie, detailZhujieContentNullTextContent,
          detailZhujieId, framePaddingGuhanyuId, framePaddingGycdId, framePaddingKangxiId,
          framePaddingShuowenId, framePaddingXiangjieId, lineDotGuhanyuId, lineDotGycdId,
          lineDotKangxiId, lineDotKkcId, lineDotPoemId, lineDotShuowenId, lineDotWysId,
          lineDotXiangjieId, lineDotZhujieId, textHeaderBaidubaikeId, textHeaderBaidusearchId,
          textHeaderWywDetailId, toggleButtonHeaderGuhanyuId, toggleButtonHeaderGycdId,
          toggleButtonHeaderKangxiId, toggleButtonHeaderKkcId, toggleButtonHeaderPoemId,
          toggleButtonHeaderShuowenId, toggleButtonHeaderWysId, toggleButtonHeaderXiangjieId,
          toggleButtonHeaderZhujieId);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name so
    // the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
