/*
 * Gives typed access to the ten required child views of the
 * activity_learning_material_article_list layout, whose root is a FrameLayout. Callers either
 * inflate the layout through one of the two inflate methods or pass an already inflated tree to
 * bind. Both paths end in bind, which finds each id under the root and only then builds the
 * holder. The fields are final and set once, so a binding always describes the single view tree it
 * was built from.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.kk.dict.R;

public final class ActivityLearningMaterialArticleListBinding implements ViewBinding {
  /**
   * The root of the bound tree, returned by getRoot as a FrameLayout so callers do not need a
   * cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout articleMultiLayout;

  @NonNull
  public final ScrollView bottomBarLine;

  @NonNull
  public final RelativeLayout bottomMenu;

  @NonNull
  public final ImageView btnArticleListMenu;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnNextArticle;

  @NonNull
  public final Button btnPrevArticle;

  @NonNull
  public final Button btnPrintArticle;

  @NonNull
  public final ViewPager imageViewpager;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so instances come only from bind, and only after every argument has been found as a
   * non-null view.
   */
  private ActivityLearningMaterialArticleListBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout articleMultiLayout, @NonNull ScrollView bottomBarLine,
      @NonNull RelativeLayout bottomMenu, @NonNull ImageView btnArticleListMenu,
      @NonNull ImageView btnClose, @NonNull Button btnNextArticle, @NonNull Button btnPrevArticle,
      @NonNull Button btnPrintArticle, @NonNull ViewPager imageViewpager,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.articleMultiLayout = articleMultiLayout;
    this.bottomBarLine = bottomBarLine;
    this.bottomMenu = bottomMenu;
    this.btnArticleListMenu = btnArticleListMenu;
    this.btnClose = btnClose;
    this.btnNextArticle = btnNextArticle;
    this.btnPrevArticle = btnPrevArticle;
    this.btnPrintArticle = btnPrintArticle;
    this.imageViewpager = imageViewpager;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLearningMaterialArticleListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not added
    // anywhere; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLearningMaterialArticleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because inflating with attachToRoot true would return the
    // parent rather than the layout root, and bind needs the layout root. The parent, if given,
    // still supplies layout params here. When attachToParent is true the parent must be non-null,
    // or addView fails.
    View root = inflater.inflate(R.layout.activity_learning_material_article_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLearningMaterialArticleListBinding bind(@NonNull View rootView) {
    // Each step sets id before its lookup, so after a break it still holds the first id that was
    // not found.
    int id;
    // Labeled block: any failed lookup breaks to the error path after the block and skips the
    // constructor, so no binding is ever built with a null field.
    missingId: {
      id = R.id.article_multi_layout;
      // findChildViewById searches the children of rootView, so the root's own id never counts as
      // a match.
      LinearLayout articleMultiLayout = ViewBindings.findChildViewById(rootView, id);
      if (articleMultiLayout == null) {
        break missingId;
      }

      id = R.id.bottom_bar_line;
      ScrollView bottomBarLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarLine == null) {
        break missingId;
      }

      id = R.id.bottom_menu;
      RelativeLayout bottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }

      id = R.id.btn_article_list_menu;
      ImageView btnArticleListMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnArticleListMenu == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_next_article;
      Button btnNextArticle = ViewBindings.findChildViewById(rootView, id);
      if (btnNextArticle == null) {
        break missingId;
      }

      id = R.id.btn_prev_article;
      Button btnPrevArticle = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevArticle == null) {
        break missingId;
      }

      id = R.id.btn_print_article;
      Button btnPrintArticle = ViewBindings.findChildViewById(rootView, id);
      if (btnPrintArticle == null) {
        break missingId;
      }

      id = R.id.image_viewpager;
      ViewPager imageViewpager = ViewBindings.findChildViewById(rootView, id);
      if (imageViewpager == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ActivityLearningMaterialArticleListBinding((FrameLayout) rootView,
          articleMultiLayout, bottomBarLine, bottomMenu, btnArticleListMenu, btnClose,
          btnNextArticle, btnPrevArticle, btnPrintArticle, imageViewpager, titleText);
    }
    // Turns the numeric id into a readable resource name of the form package:id/btn_close. If both
    // btn_close and title_text were absent, only btn_close would be reported, because it is looked
    // up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
