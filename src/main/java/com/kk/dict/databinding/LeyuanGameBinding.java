/*
 * Binds the game layout, a ScrollView, to twenty typed fields in five groups. Each group has a
 * name text, a detail text, an image and a RelativeLayout. Callers inflate or bind once and then
 * read the views directly through the public fields. Both inflate overloads end in bind, which
 * resolves every view in a fixed order and throws on the first absent id. A returned binding
 * therefore always has every field set.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class LeyuanGameBinding implements ViewBinding {
  /**
   * The root of the inflated layout, kept private and exposed only through getRoot() with its
   * concrete ScrollView type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView magic18DetailText;

  @NonNull
  public final ImageView magic18Image;

  @NonNull
  public final TextView magic18NameText;

  @NonNull
  public final TextView awaySmallDetailNameText;

  @NonNull
  public final ImageView awaySmallSchoolImage;

  @NonNull
  public final TextView awaySmallSchoolNameText;

  @NonNull
  public final TextView clearAwayDekaronDetailText;

  @NonNull
  public final ImageView clearAwayDekaronImage;

  @NonNull
  public final TextView clearAwayDekaronNameText;

  @NonNull
  public final TextView flappyWordDetailText;

  @NonNull
  public final ImageView flappyWordImage;

  @NonNull
  public final TextView flappyWordNameText;

  @NonNull
  public final TextView hitmoleDetailText;

  @NonNull
  public final ImageView hitmoleImage;

  @NonNull
  public final TextView hitmoleNameText;

  @NonNull
  public final RelativeLayout clearAwayDekaronLayout;

  @NonNull
  public final RelativeLayout clearAwaySmallSchoolLayout;

  @NonNull
  public final RelativeLayout flappyWordLayout;

  @NonNull
  public final RelativeLayout hitmoleLayout;

  @NonNull
  public final RelativeLayout magic18Layout;

  /**
   * Takes the twenty views in the same order bind passes them. Most share the TextView or
   * ImageView type, so swapping two arguments of the same type compiles and silently crosses
   * fields. Any change here must keep the order in step with bind's return statement.
   */
  private LeyuanGameBinding(@NonNull ScrollView rootView, @NonNull TextView magic18DetailText,
      @NonNull ImageView magic18Image, @NonNull TextView magic18NameText,
      @NonNull TextView awaySmallDetailNameText, @NonNull ImageView awaySmallSchoolImage,
      @NonNull TextView awaySmallSchoolNameText, @NonNull TextView clearAwayDekaronDetailText,
      @NonNull ImageView clearAwayDekaronImage, @NonNull TextView clearAwayDekaronNameText,
      @NonNull TextView flappyWordDetailText, @NonNull ImageView flappyWordImage,
      @NonNull TextView flappyWordNameText, @NonNull TextView hitmoleDetailText,
      @NonNull ImageView hitmoleImage, @NonNull TextView hitmoleNameText,
      @NonNull RelativeLayout clearAwayDekaronLayout,
      @NonNull RelativeLayout clearAwaySmallSchoolLayout,
      @NonNull RelativeLayout flappyWordLayout, @NonNull RelativeLayout hitmoleLayout,
      @NonNull RelativeLayout magic18Layout) {
    this.rootView = rootView;
    this.magic18DetailText = magic18DetailText;
    this.magic18Image = magic18Image;
    this.magic18NameText = magic18NameText;
    this.awaySmallDetailNameText = awaySmallDetailNameText;
    this.awaySmallSchoolImage = awaySmallSchoolImage;
    this.awaySmallSchoolNameText = awaySmallSchoolNameText;
    this.clearAwayDekaronDetailText = clearAwayDekaronDetailText;
    this.clearAwayDekaronImage = clearAwayDekaronImage;
    this.clearAwayDekaronNameText = clearAwayDekaronNameText;
    this.flappyWordDetailText = flappyWordDetailText;
    this.flappyWordImage = flappyWordImage;
    this.flappyWordNameText = flappyWordNameText;
    this.hitmoleDetailText = hitmoleDetailText;
    this.hitmoleImage = hitmoleImage;
    this.hitmoleNameText = hitmoleNameText;
    this.clearAwayDekaronLayout = clearAwayDekaronLayout;
    this.clearAwaySmallSchoolLayout = clearAwaySmallSchoolLayout;
    this.flappyWordLayout = flappyWordLayout;
    this.hitmoleLayout = hitmoleLayout;
    this.magic18Layout = magic18Layout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same ScrollView instance on every call, because the binding never replaces its
    // root.
    return rootView;
  }

  @NonNull
  public static LeyuanGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container
    // and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeyuanGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so the addView below is the one place where the root joins
    // parent. The parent argument still lets layout params be generated for it. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.leyuan_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeyuanGameBinding bind(@NonNull View rootView) {
    // Looks up each required child view; breaks out with the id of the first one missing.
    int id;
    missingId: {
      // Lookups run in the listed order, so when several views are absent only the earliest one is
      // reported, starting with this magic18 detail text.
      id = R.id.layout_magic18_detail_id;
      TextView magic18DetailText = ViewBindings.findChildViewById(rootView, id);
      if (magic18DetailText == null) {
        break missingId;
      }

      id = R.id.layout_magic18_image_id;
      ImageView magic18Image = ViewBindings.findChildViewById(rootView, id);
      if (magic18Image == null) {
        break missingId;
      }

      id = R.id.layout_magic18_name_id;
      TextView magic18NameText = ViewBindings.findChildViewById(rootView, id);
      if (magic18NameText == null) {
        break missingId;
      }

      id = R.id.leyuan_away_small_detail_name_id;
      TextView awaySmallDetailNameText = ViewBindings.findChildViewById(rootView, id);
      if (awaySmallDetailNameText == null) {
        break missingId;
      }

      id = R.id.leyuan_away_small_school_image_id;
      ImageView awaySmallSchoolImage = ViewBindings.findChildViewById(rootView, id);
      if (awaySmallSchoolImage == null) {
        break missingId;
      }

      id = R.id.leyuan_away_small_school_name_id;
      TextView awaySmallSchoolNameText = ViewBindings.findChildViewById(rootView, id);
      if (awaySmallSchoolNameText == null) {
        break missingId;
      }

      id = R.id.leyuan_clear_away_dekaron_detail_id;
      TextView clearAwayDekaronDetailText = ViewBindings.findChildViewById(rootView, id);
      if (clearAwayDekaronDetailText == null) {
        break missingId;
      }

      id = R.id.leyuan_clear_away_dekaron_image_id;
      ImageView clearAwayDekaronImage = ViewBindings.findChildViewById(rootView, id);
      if (clearAwayDekaronImage == null) {
        break missingId;
      }

      id = R.id.leyuan_clear_away_dekaron_name_id;
      TextView clearAwayDekaronNameText = ViewBindings.findChildViewById(rootView, id);
      if (clearAwayDekaronNameText == null) {
        break missingId;
      }

      id = R.id.leyuan_flappy_word_detail_id;
      TextView flappyWordDetailText = ViewBindings.findChildViewById(rootView, id);
      if (flappyWordDetailText == null) {
        break missingId;
      }

      id = R.id.leyuan_flappy_word_image_id;
      ImageView flappyWordImage = ViewBindings.findChildViewById(rootView, id);
      if (flappyWordImage == null) {
        break missingId;
      }

      id = R.id.leyuan_flappy_word_name_id;
      TextView flappyWordNameText = ViewBindings.findChildViewById(rootView, id);
      if (flappyWordNameText == null) {
        break missingId;
      }

      id = R.id.leyuan_hitmole_detail_id;
      TextView hitmoleDetailText = ViewBindings.findChildViewById(rootView, id);
      if (hitmoleDetailText == null) {
        break missingId;
      }

      id = R.id.leyuan_hitmole_image_id;
      ImageView hitmoleImage = ViewBindings.findChildViewById(rootView, id);
      if (hitmoleImage == null) {
        break missingId;
      }

      id = R.id.leyuan_hitmole_name_id;
      TextView hitmoleNameText = ViewBindings.findChildViewById(rootView, id);
      if (hitmoleNameText == null) {
        break missingId;
      }

      // findChildViewById is generic, so the RelativeLayout type is checked only at this
      // assignment. A view of another class under this id throws ClassCastException, not the
      // missing-view error.
      id = R.id.linearlayout_clear_away_dekaron;
      RelativeLayout clearAwayDekaronLayout = ViewBindings.findChildViewById(rootView, id);
      if (clearAwayDekaronLayout == null) {
        break missingId;
      }

      id = R.id.linearlayout_clear_away_small_school;
      RelativeLayout clearAwaySmallSchoolLayout = ViewBindings.findChildViewById(rootView, id);
      if (clearAwaySmallSchoolLayout == null) {
        break missingId;
      }

      id = R.id.linearlayout_flappy_word;
      RelativeLayout flappyWordLayout = ViewBindings.findChildViewById(rootView, id);
      if (flappyWordLayout == null) {
        break missingId;
      }

      id = R.id.linearlayout_hitmole;
      RelativeLayout hitmoleLayout = ViewBindings.findChildViewById(rootView, id);
      if (hitmoleLayout == null) {
        break missingId;
      }

      id = R.id.linearlayout_magic18;
      RelativeLayout magic18Layout = ViewBindings.findChildViewById(rootView, id);
      if (magic18Layout == null) {
        break missingId;
      }

      // The root is cast here, not looked up. The layout's top element must be a ScrollView, or
      // this throws ClassCastException after all twenty lookups have already passed.
      return new LeyuanGameBinding((ScrollView) rootView, magic18DetailText, magic18Image,
          magic18NameText, awaySmallDetailNameText, awaySmallSchoolImage, awaySmallSchoolNameText,
          clearAwayDekaronDetailText, clearAwayDekaronImage, clearAwayDekaronNameText,
          flappyWordDetailText, flappyWordImage, flappyWordNameText, hitmoleDetailText, hitmoleImage,
          hitmoleNameText, clearAwayDekaronLayout, clearAwaySmallSchoolLayout, flappyWordLayout,
          hitmoleLayout, magic18Layout);
    }
    // Reached only via a break, with id still holding the last assigned id, which is the one whose
    // lookup returned null. For example, if every view through the hitmole image exists but the
    // hitmole name text does not, the message names the hitmole name id. getResourceName throws
    // instead if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
