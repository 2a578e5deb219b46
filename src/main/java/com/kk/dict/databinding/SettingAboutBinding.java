/*
 * Binds the setting_about layout: inflate builds the tree and hands it to bind, and bind looks up
 * each required child by id and stores it in a final field. The root must be a LinearLayout and
 * every id must exist under it, otherwise bind throws and no binding is created. Instances share
 * no state with each other.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

/**
 * Instances come only from bind, since the constructor is private; each holds views of one
 * inflated tree and nothing else.
 */
public final class SettingAboutBinding implements ViewBinding {
  /**
   * The view bind was given, cast to LinearLayout; it is not found by id like the children, and
   * getRoot is the only way to reach it.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final Button buttonBack;

  @NonNull
  public final Button buttonCheckUpdate;

  @NonNull
  public final ImageView imageAppName;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final TextView settingAboutBottomDetail2Text;

  @NonNull
  public final TextView settingAboutBottomDetailText;

  @NonNull
  public final TextView settingAboutTitle;

  @NonNull
  public final TextView settingBeianBottomDetailText;

  @NonNull
  public final TextView textChildrenPrivacyProtocol;

  @NonNull
  public final TextView textCopyrightProtocol;

  @NonNull
  public final TextView textUserPrivacyProtocol;

  @NonNull
  public final TextView textUserProtocol;

  @NonNull
  public final TextView versionTvId;

  /**
   * Typed as plain View, so any view class carrying the view_channel id satisfies this lookup
   * without a class-cast failure.
   */
  @NonNull
  public final View viewChannel;

  /**
   * Plain assignment with no checks; bind guarantees non-null arguments and passes them in this
   * parameter order.
   */
  private SettingAboutBinding(@NonNull LinearLayout rootLayout, @NonNull Button buttonBack,
      @NonNull Button buttonCheckUpdate, @NonNull ImageView imageAppName,
      @NonNull ImageView imageIcon, @NonNull TextView settingAboutBottomDetail2Text,
      @NonNull TextView settingAboutBottomDetailText, @NonNull TextView settingAboutTitle,
      @NonNull TextView settingBeianBottomDetailText, @NonNull TextView textChildrenPrivacyProtocol,
      @NonNull TextView textCopyrightProtocol, @NonNull TextView textUserPrivacyProtocol,
      @NonNull TextView textUserProtocol, @NonNull TextView versionTvId,
      @NonNull View viewChannel) {
    this.rootLayout = rootLayout;
    this.buttonBack = buttonBack;
    this.buttonCheckUpdate = buttonCheckUpdate;
    this.imageAppName = imageAppName;
    this.imageIcon = imageIcon;
    this.settingAboutBottomDetail2Text = settingAboutBottomDetail2Text;
    this.settingAboutBottomDetailText = settingAboutBottomDetailText;
    this.settingAboutTitle = settingAboutTitle;
    this.settingBeianBottomDetailText = settingBeianBottomDetailText;
    this.textChildrenPrivacyProtocol = textChildrenPrivacyProtocol;
    this.textCopyrightProtocol = textCopyrightProtocol;
    this.textUserPrivacyProtocol = textUserPrivacyProtocol;
    this.textUserProtocol = textUserProtocol;
    this.versionTvId = versionTvId;
    this.viewChannel = viewChannel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Same as the three-argument form with a null parent and no attachment, so the root has no
   * parent layout params until the caller adds it somewhere.
   */
  @NonNull
  public static SettingAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done below rather than by the inflater, so here parent only supplies the
    // root's layout params.
    View root = inflater.inflate(R.layout.setting_about, parent, false);
    // Requires a non-null parent when true, since addView is called on it; the root is attached
    // before bind checks its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding whose fields are all non-null, or throws: a NullPointerException naming the
   * first missing id, or a ClassCastException when the root is not a LinearLayout or a child has
   * an unexpected class.
   */
  @NonNull
  public static SettingAboutBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so a break out of the block leaves the failing id in it for
    // the message.
    int id;
    // Checks run top to bottom and stop at the first null; with button_back present and
    // button_check_update absent, id ends as R.id.button_check_update and the message names that
    // entry.
    missingId: {
      id = R.id.button_back;
      Button buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_check_update;
      Button buttonCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (buttonCheckUpdate == null) {
        break missingId;
      }

      id = R.id.image_app_name;
      ImageView imageAppName = ViewBindings.findChildViewById(rootView, id);
      if (imageAppName == null) {
        break missingId;
      }

      id = R.id.image_icon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.setting_about_bottom_detail2_text;
      TextView settingAboutBottomDetail2Text = ViewBindings.findChildViewById(rootView, id);
      if (settingAboutBottomDetail2Text == null) {
        break missingId;
      }

      id = R.id.setting_about_bottom_detail_text;
      TextView settingAboutBottomDetailText = ViewBindings.findChildViewById(rootView, id);
      if (settingAboutBottomDetailText == null) {
        break missingId;
      }

      id = R.id.setting_about_title;
      TextView settingAboutTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingAboutTitle == null) {
        break missingId;
      }

      id = R.id.setting_beian_bottom_detail_text;
      TextView settingBeianBottomDetailText = ViewBindings.findChildViewById(rootView, id);
      if (settingBeianBottomDetailText == null) {
        break missingId;
      }

      id = R.id.text_children_privacy_protocol;
      TextView textChildrenPrivacyProtocol = ViewBindings.findChildViewById(rootView, id);
      if (textChildrenPrivacyProtocol == null) {
        break missingId;
      }

      id = R.id.text_copyright_protocol;
      TextView textCopyrightProtocol = ViewBindings.findChildViewById(rootView, id);
      if (textCopyrightProtocol == null) {
        break missingId;
      }

      id = R.id.text_user_privacy_protocol;
      TextView textUserPrivacyProtocol = ViewBindings.findChildViewById(rootView, id);
      if (textUserPrivacyProtocol == null) {
        break missingId;
      }

      id = R.id.text_user_protocol;
      TextView textUserProtocol = ViewBindings.findChildViewById(rootView, id);
      if (textUserProtocol == null) {
        break missingId;
      }

      id = R.id.version_tv_id;
      TextView versionTvId = ViewBindings.findChildViewById(rootView, id);
      if (versionTvId == null) {
        break missingId;
      }

      id = R.id.view_channel;
      View viewChannel = ViewBindings.findChildViewById(rootView, id);
      if (viewChannel == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the root is cast here, after the
      // children, so a missing child is reported before a wrong root type is.
      return new SettingAboutBinding((LinearLayout) rootView, buttonBack, buttonCheckUpdate,
          imageAppName, imageIcon, settingAboutBottomDetail2Text, settingAboutBottomDetailText,
          settingAboutTitle, settingBeianBottomDetailText, textChildrenPrivacyProtocol,
          textCopyrightProtocol, textUserPrivacyProtocol, textUserProtocol, versionTvId,
          viewChannel);
    }
    // getResourceName turns the numeric id into a package:type/entry string, so the error text
    // names the layout id rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
