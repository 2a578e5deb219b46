/*
 * Exposes twenty-three views of the home_mine layout, under a RelativeLayout root, as typed public
 * fields. They include a scroll view, a title, a user image, name and number, and several
 * LinearLayout containers paired by name with TextViews. inflate creates the tree and forwards its
 * root to bind. bind looks up the ids in field order and stops at the first gap with an exception
 * naming it. Otherwise it calls the private constructor with every view in that same order.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

/**
 * The private constructor is reached only through bind, which rejects any null lookup, so every
 * one of the twenty-three fields is non-null for the life of an instance.
 */
public final class HomeMineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScrollView homeFoundScrollview;

  /**
   * homeMineFavorite, a TextView, and homeMineFavorites, a LinearLayout, come from different ids
   * and are both required; their declared types keep call sites from mixing them up.
   */
  @NonNull
  public final TextView homeMineFavorite;

  @NonNull
  public final LinearLayout homeMineFavorites;

  @NonNull
  public final LinearLayout homeMineFunctionDownload;

  @NonNull
  public final TextView homeMineFunctionPackageDownload;

  @NonNull
  public final TextView homeMineFunctionPackagePayAd;

  @NonNull
  public final TextView homeMineFunctionPackagePayReward;

  @NonNull
  public final TextView homeMineFunctionPackagePayVip;

  @NonNull
  public final LinearLayout homeMineFunctionPayAd;

  @NonNull
  public final LinearLayout homeMineFunctionPayReward;

  @NonNull
  public final LinearLayout homeMineFunctionPayVip;

  @NonNull
  public final LinearLayout homeMineInviteFriends;

  @NonNull
  public final TextView homeMineInviteFriendsText;

  @NonNull
  public final LinearLayout homeMineRecommend;

  @NonNull
  public final TextView homeMineRecommendText;

  @NonNull
  public final LinearLayout homeMineSetting;

  @NonNull
  public final TextView homeMineSettingText;

  @NonNull
  public final LinearLayout homeMineStudyZici;

  @NonNull
  public final TextView homeMineStudyZiciId;

  @NonNull
  public final TextView homeMineTitle;

  /**
   * Typed as ImageView, the only image field here, so the layout element behind this id must be an
   * ImageView or a subclass.
   */
  @NonNull
  public final ImageView homeMineUserHeadPortarit;

  @NonNull
  public final TextView homeMineUserName;

  @NonNull
  public final TextView homeMineUserNumber;

  /**
   * Parameter order matches both the field order and the order in which bind resolves ids. With
   * this many TextView and LinearLayout parameters, any reordering here must be mirrored at the
   * call in bind, or fields silently point at the wrong views.
   */
  private HomeMineBinding(@NonNull RelativeLayout rootView, @NonNull ScrollView homeFoundScrollview,
      @NonNull TextView homeMineFavorite, @NonNull LinearLayout homeMineFavorites,
      @NonNull LinearLayout homeMineFunctionDownload,
      @NonNull TextView homeMineFunctionPackageDownload,
      @NonNull TextView homeMineFunctionPackagePayAd,
      @NonNull TextView homeMineFunctionPackagePayReward,
      @NonNull TextView homeMineFunctionPackagePayVip,
      @NonNull LinearLayout homeMineFunctionPayAd,
      @NonNull LinearLayout homeMineFunctionPayReward,
      @NonNull LinearLayout homeMineFunctionPayVip, @NonNull LinearLayout homeMineInviteFriends,
      @NonNull TextView homeMineInviteFriendsText, @NonNull LinearLayout homeMineRecommend,
      @NonNull TextView homeMineRecommendText, @NonNull LinearLayout homeMineSetting,
      @NonNull TextView homeMineSettingText, @NonNull LinearLayout homeMineStudyZici,
      @NonNull TextView homeMineStudyZiciId, @NonNull TextView homeMineTitle,
      @NonNull ImageView homeMineUserHeadPortarit, @NonNull TextView homeMineUserName,
      @NonNull TextView homeMineUserNumber) {
    this.rootView = rootView;
    this.homeFoundScrollview = homeFoundScrollview;
    this.homeMineFavorite = homeMineFavorite;
    this.homeMineFavorites = homeMineFavorites;
    this.homeMineFunctionDownload = homeMineFunctionDownload;
    this.homeMineFunctionPackageDownload = homeMineFunctionPackageDownload;
    this.homeMineFunctionPackagePayAd = homeMineFunctionPackagePayAd;
    this.homeMineFunctionPackagePayReward = homeMineFunctionPackagePayReward;
    this.homeMineFunctionPackagePayVip = homeMineFunctionPackagePayVip;
    this.homeMineFunctionPayAd = homeMineFunctionPayAd;
    this.homeMineFunctionPayReward = homeMineFunctionPayReward;
    this.homeMineFunctionPayVip = homeMineFunctionPayVip;
    this.homeMineInviteFriends = homeMineInviteFriends;
    this.homeMineInviteFriendsText = homeMineInviteFriendsText;
    this.homeMineRecommend = homeMineRecommend;
    this.homeMineRecommendText = homeMineRecommendText;
    this.homeMineSetting = homeMineSetting;
    this.homeMineSettingText = homeMineSettingText;
    this.homeMineStudyZici = homeMineStudyZici;
    this.homeMineStudyZiciId = homeMineStudyZiciId;
    this.homeMineTitle = homeMineTitle;
    this.homeMineUserHeadPortarit = homeMineUserHeadPortarit;
    this.homeMineUserName = homeMineUserName;
    this.homeMineUserNumber = homeMineUserNumber;
  }

  /**
   * Returns the RelativeLayout given to bind, the one view a caller attaches; the views in the
   * other fields are its descendants.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root detached; getRoot() must be added to a container before anything is shown.
   */
  @NonNull
  public static HomeMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the RelativeLayout itself. With true it would return parent, and
    // bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.home_mine, parent, false);
    // parent must be non-null on this path, since it is only read when attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can wrap a tree inflated elsewhere, as long as its root is a RelativeLayout and all
   * twenty-three ids exist beneath it.
   */
  @NonNull
  public static HomeMineBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // break skips the return below and lands on the throw, with id left at the resource id whose
    // lookup just returned null.
    missingId: {
      id = R.id.home_found_scrollview;
      // The lookup's generic return type takes ScrollView from this variable; a view with this id
      // but of an unrelated class throws a ClassCastException here instead of returning null.
      ScrollView homeFoundScrollview = ViewBindings.findChildViewById(rootView, id);
      if (homeFoundScrollview == null) {
        break missingId;
      }

      id = R.id.home_mine_favorite;
      TextView homeMineFavorite = ViewBindings.findChildViewById(rootView, id);
      if (homeMineFavorite == null) {
        break missingId;
      }

      id = R.id.home_mine_favorites;
      LinearLayout homeMineFavorites = ViewBindings.findChildViewById(rootView, id);
      if (homeMineFavorites == null) {
        break missingId;
      }

      id = R.id.home_mine_function_download;
      LinearLayout homeMineFunctionDownload = ViewBindings.findChildViewById(rootView, id);
      if (homeMineFunctionDownload == null) {
        break missingId;
      }

      id = R.id.home_mine_function_package_download;
      TextView homeMineFunctionPackageDownload = ViewBindings.findChildViewById(rootView, id);
      if (homeMineFunctionPackageDownload == null) {
        break missingId;
      }

      id = R.id.home_mine_function_package_pay_ad;
      TextView homeMineFunctionPackagePayAd = ViewBindings.findChildViewById(rootView, id);
      if (homeMineFunctionPackagePayAd == null) {
        break missingId;
      }

      id = R.id.home_mine_function_package_pay_reward;
      TextView homeMineFunctionPackagePayReward = ViewBindings.findChildViewById(rootView, id);
      if (homeMineFunctionPackagePayReward == null) {
        break missingId;
      }

      id = R.id.home_mine_function_package_pay_vip;
      TextView homeMineFunctionPackagePayVip = ViewBindings.findChildViewById(rootView, id);
      if (homeMineFunctionPackagePayVip == null) {
        break missingId;
      }

      id = R.id.home_mine_function_pay_ad;
      LinearLayout homeMineFunctionPayAd = ViewBindings.findChildViewById(rootView, id);
      if (homeMineFunctionPayAd == null) {
        break missingId;
      }

      id = R.id.home_mine_function_pay_reward;
      LinearLayout homeMineFunctionPayReward = ViewBindings.findChildViewById(rootView, id);
      if (homeMineFunctionPayReward == null) {
        break missingId;
      }

      id = R.id.home_mine_function_pay_vip;
      LinearLayout homeMineFunctionPayVip = ViewBindings.findChildViewById(rootView, id);
      if (homeMineFunctionPayVip == null) {
        break missingId;
      }

      id = R.id.home_mine_invite_friends;
      LinearLayout homeMineInviteFriends = ViewBindings.findChildViewById(rootView, id);
      if (homeMineInviteFriends == null) {
        break missingId;
      }

      id = R.id.home_mine_invite_friends_text;
      TextView homeMineInviteFriendsText = ViewBindings.findChildViewById(rootView, id);
      if (homeMineInviteFriendsText == null) {
        break missingId;
      }

      id = R.id.home_mine_recommend;
      LinearLayout homeMineRecommend = ViewBindings.findChildViewById(rootView, id);
      if (homeMineRecommend == null) {
        break missingId;
      }

      id = R.id.home_mine_recommend_text;
      TextView homeMineRecommendText = ViewBindings.findChildViewById(rootView, id);
      if (homeMineRecommendText == null) {
        break missingId;
      }

      id = R.id.home_mine_setting;
      LinearLayout homeMineSetting = ViewBindings.findChildViewById(rootView, id);
      if (homeMineSetting == null) {
        break missingId;
      }

      id = R.id.home_mine_setting_text;
      TextView homeMineSettingText = ViewBindings.findChildViewById(rootView, id);
      if (homeMineSettingText == null) {
        break missingId;
      }

      id = R.id.home_mine_study_zici;
      LinearLayout homeMineStudyZici = ViewBindings.findChildViewById(rootView, id);
      if (homeMineStudyZici == null) {
        break missingId;
      }

      id = R.id.home_mine_study_zici_id;
      TextView homeMineStudyZiciId = ViewBindings.findChildViewById(rootView, id);
      if (homeMineStudyZiciId == null) {
        break missingId;
      }

      id = R.id.home_mine_title;
      TextView homeMineTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeMineTitle == null) {
        break missingId;
      }

      id = R.id.home_mine_user_head_portarit;
      ImageView homeMineUserHeadPortarit = ViewBindings.findChildViewById(rootView, id);
      if (homeMineUserHeadPortarit == null) {
        break missingId;
      }

      id = R.id.home_mine_user_name;
      TextView homeMineUserName = ViewBindings.findChildViewById(rootView, id);
      if (homeMineUserName == null) {
        break missingId;
      }

      // This is the last of twenty-three checks; views are found in the same order they are passed
      // to the constructor below.
      id = R.id.home_mine_user_number;
      TextView homeMineUserNumber = ViewBindings.findChildViewById(rootView, id);
      if (homeMineUserNumber == null) {
        break missingId;
      }

      // Casts the root without a check, so a layout whose top element is not a RelativeLayout
      // passes every lookup and then fails here with a ClassCastException.
      return new HomeMineBinding((RelativeLayout) rootView, homeFoundScrollview, homeMineFavorite,
          homeMineFavorites, homeMineFunctionDownload, homeMineFunctionPackageDownload,
          homeMineFunctionPackagePayAd, homeMineFunctionPackagePayReward,
          homeMineFunctionPackagePayVip, homeMineFunctionPayAd, homeMineFunctionPayReward,
          homeMineFunctionPayVip, homeMineInviteFriends, homeMineInviteFriendsText,
          homeMineRecommend, homeMineRecommendText, homeMineSetting, homeMineSettingText,
          homeMineStudyZici, homeMineStudyZiciId, homeMineTitle, homeMineUserHeadPortarit,
          homeMineUserName, homeMineUserNumber);
    }
    // Example: if every id through home_mine_setting_text resolves but home_mine_study_zici is
    // missing, id holds R.id.home_mine_study_zici. The message then names
    // package:id/home_mine_study_zici, and the remaining five ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException, so callers that catch by type must catch that class
    // even though no null dereference took place.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
