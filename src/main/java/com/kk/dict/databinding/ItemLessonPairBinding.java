/*
 * Binds the item_lesson_pair layout, which carries two copies of the lesson item views: each field
 * name in ItemLessonItemBinding appears here with Left and Right suffixes, plus leftPartLayout and
 * rightPartLayout, for 24 child views under a LinearLayout root. inflate creates the tree, and
 * bind resolves all 24 ids before building the instance, throwing NullPointerException at the
 * first one it cannot find. Every left field has a right counterpart of the same type.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class ItemLessonPairBinding implements ViewBinding {
  /**
   * The root is stored privately; getRoot returns it typed as LinearLayout so callers get it
   * without a cast.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * The two detail views are TextView on both sides, as are most fields here; only the image,
   * progress bar and layout fields differ in type.
   */
  @NonNull
  public final TextView btnLessonDetailLeft;

  @NonNull
  public final TextView btnLessonDetailRight;

  /**
   * leftPartLayout and rightPartLayout are the only fields without a counterpart in
   * ItemLessonItemBinding; they are looked up like every other child, so removing either from the
   * layout breaks bind.
   */
  @NonNull
  public final LinearLayout leftPartLayout;

  @NonNull
  public final TextView lessonDiscountMoneyLeft;

  @NonNull
  public final TextView lessonDiscountMoneyRight;

  @NonNull
  public final ImageView lessonImgLeft;

  @NonNull
  public final ImageView lessonImgRight;

  @NonNull
  public final TextView lessonMoneyLeft;

  @NonNull
  public final TextView lessonMoneyRight;

  @NonNull
  public final TextView lessonNameLeft;

  @NonNull
  public final TextView lessonNameRight;

  /**
   * The two progress bars are the only ProgressBar fields; bind assigns the generic lookup result
   * to a ProgressBar local, so a different view class under that id throws ClassCastException
   * there.
   */
  @NonNull
  public final ProgressBar lessonRegProgressLeft;

  @NonNull
  public final ProgressBar lessonRegProgressRight;

  @NonNull
  public final TextView lessonRegTotalLeft;

  @NonNull
  public final TextView lessonRegTotalRight;

  @NonNull
  public final TextView lessonTagOneLeft;

  @NonNull
  public final TextView lessonTagOneRight;

  @NonNull
  public final TextView lessonTagTwoLeft;

  @NonNull
  public final TextView lessonTagTwoRight;

  @NonNull
  public final TextView lessonTimeExpiredLeft;

  @NonNull
  public final TextView lessonTimeExpiredRight;

  /**
   * The price containers are LinearLayout children with their own ids, distinct from the root and
   * from the two part layouts.
   */
  @NonNull
  public final LinearLayout priceContainerLeft;

  @NonNull
  public final LinearLayout priceContainerRight;

  @NonNull
  public final LinearLayout rightPartLayout;

  /**
   * The 25 parameters, 16 of them TextView, follow the lookup order in bind exactly; because so
   * many share a type, a reordering still compiles and would silently attach a left view to a
   * right field or the reverse.
   */
  private ItemLessonPairBinding(@NonNull LinearLayout root,
      @NonNull TextView btnLessonDetailLeft, @NonNull TextView btnLessonDetailRight,
      @NonNull LinearLayout leftPartLayout, @NonNull TextView lessonDiscountMoneyLeft,
      @NonNull TextView lessonDiscountMoneyRight, @NonNull ImageView lessonImgLeft,
      @NonNull ImageView lessonImgRight, @NonNull TextView lessonMoneyLeft,
      @NonNull TextView lessonMoneyRight, @NonNull TextView lessonNameLeft,
      @NonNull TextView lessonNameRight, @NonNull ProgressBar lessonRegProgressLeft,
      @NonNull ProgressBar lessonRegProgressRight, @NonNull TextView lessonRegTotalLeft,
      @NonNull TextView lessonRegTotalRight, @NonNull TextView lessonTagOneLeft,
      @NonNull TextView lessonTagOneRight, @NonNull TextView lessonTagTwoLeft,
      @NonNull TextView lessonTagTwoRight, @NonNull TextView lessonTimeExpiredLeft,
      @NonNull TextView lessonTimeExpiredRight, @NonNull LinearLayout priceContainerLeft,
      @NonNull LinearLayout priceContainerRight, @NonNull LinearLayout rightPartLayout) {
    this.root = root;
    this.btnLessonDetailLeft = btnLessonDetailLeft;
    this.btnLessonDetailRight = btnLessonDetailRight;
    this.leftPartLayout = leftPartLayout;
    this.lessonDiscountMoneyLeft = lessonDiscountMoneyLeft;
    this.lessonDiscountMoneyRight = lessonDiscountMoneyRight;
    this.lessonImgLeft = lessonImgLeft;
    this.lessonImgRight = lessonImgRight;
    this.lessonMoneyLeft = lessonMoneyLeft;
    this.lessonMoneyRight = lessonMoneyRight;
    this.lessonNameLeft = lessonNameLeft;
    this.lessonNameRight = lessonNameRight;
    this.lessonRegProgressLeft = lessonRegProgressLeft;
    this.lessonRegProgressRight = lessonRegProgressRight;
    this.lessonRegTotalLeft = lessonRegTotalLeft;
    this.lessonRegTotalRight = lessonRegTotalRight;
    this.lessonTagOneLeft = lessonTagOneLeft;
    this.lessonTagOneRight = lessonTagOneRight;
    this.lessonTagTwoLeft = lessonTagTwoLeft;
    this.lessonTagTwoRight = lessonTagTwoRight;
    this.lessonTimeExpiredLeft = lessonTimeExpiredLeft;
    this.lessonTimeExpiredRight = lessonTimeExpiredRight;
    this.priceContainerLeft = priceContainerLeft;
    this.priceContainerRight = priceContainerRight;
    this.rightPartLayout = rightPartLayout;
  }

  /**
   * Returns the same LinearLayout that was passed as rootView to bind; the field is final and
   * never replaced.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemLessonPairBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets default layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLessonPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root the parent's layout params yet
    // returns the root; inflating with attach set to true would return the parent, which bind
    // cannot use.
    View root = inflater.inflate(R.layout.item_lesson_pair, parent, false);
    // Attaching, when asked, happens here before bind, so the root is already in parent if bind
    // then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLessonPairBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup sets id first, so breaking out leaves the failing id for the message. Order is
    // by id name, so left and right twins sit next to each other; with lesson_name_right and
    // price_container_left both missing, lesson_name_right is reported.
    missingId: {
      id = R.id.btn_lesson_detail_left;
      TextView btnLessonDetailLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLessonDetailLeft == null) {
        break missingId;
      }

      id = R.id.btn_lesson_detail_right;
      TextView btnLessonDetailRight = ViewBindings.findChildViewById(rootView, id);
      if (btnLessonDetailRight == null) {
        break missingId;
      }

      id = R.id.left_part_layout;
      // findChildViewById searches below rootView only, so the root itself never satisfies a
      // lookup.
      LinearLayout leftPartLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftPartLayout == null) {
        break missingId;
      }

      id = R.id.lesson_discount_money_left;
      TextView lessonDiscountMoneyLeft = ViewBindings.findChildViewById(rootView, id);
      if (lessonDiscountMoneyLeft == null) {
        break missingId;
      }

      id = R.id.lesson_discount_money_right;
      TextView lessonDiscountMoneyRight = ViewBindings.findChildViewById(rootView, id);
      if (lessonDiscountMoneyRight == null) {
        break missingId;
      }

      id = R.id.lesson_img_left;
      ImageView lessonImgLeft = ViewBindings.findChildViewById(rootView, id);
      if (lessonImgLeft == null) {
        break missingId;
      }

      id = R.id.lesson_img_right;
      ImageView lessonImgRight = ViewBindings.findChildViewById(rootView, id);
      if (lessonImgRight == null) {
        break missingId;
      }

      id = R.id.lesson_money_left;
      TextView lessonMoneyLeft = ViewBindings.findChildViewById(rootView, id);
      if (lessonMoneyLeft == null) {
        break missingId;
      }

      id = R.id.lesson_money_right;
      TextView lessonMoneyRight = ViewBindings.findChildViewById(rootView, id);
      if (lessonMoneyRight == null) {
        break missingId;
      }

      id = R.id.lesson_name_left;
      TextView lessonNameLeft = ViewBindings.findChildViewById(rootView, id);
      if (lessonNameLeft == null) {
        break missingId;
      }

      id = R.id.lesson_name_right;
      TextView lessonNameRight = ViewBindings.findChildViewById(rootView, id);
      if (lessonNameRight == null) {
        break missingId;
      }

      id = R.id.lesson_reg_progress_left;
      ProgressBar lessonRegProgressLeft = ViewBindings.findChildViewById(rootView, id);
      if (lessonRegProgressLeft == null) {
        break missingId;
      }

      id = R.id.lesson_reg_progress_right;
      ProgressBar lessonRegProgressRight = ViewBindings.findChildViewById(rootView, id);
      if (lessonRegProgressRight == null) {
        break missingId;
      }

      id = R.id.lesson_reg_total_left;
      TextView lessonRegTotalLeft = ViewBindings.findChildViewById(rootView, id);
      if (lessonRegTotalLeft == null) {
        break missingId;
      }

      id = R.id.lesson_reg_total_right;
      TextView lessonRegTotalRight = ViewBindings.findChildViewById(rootView, id);
      if (lessonRegTotalRight == null) {
        break missingId;
      }

      id = R.id.lesson_tag_one_left;
      TextView lessonTagOneLeft = ViewBindings.findChildViewById(rootView, id);
      if (lessonTagOneLeft == null) {
        break missingId;
      }

      id = R.id.lesson_tag_one_right;
      TextView lessonTagOneRight = ViewBindings.findChildViewById(rootView, id);
      if (lessonTagOneRight == null) {
        break missingId;
      }

      id = R.id.lesson_tag_two_left;
      TextView lessonTagTwoLeft = ViewBindings.findChildViewById(rootView, id);
      if (lessonTagTwoLeft == null) {
        break missingId;
      }

      id = R.id.lesson_tag_two_right;
      TextView lessonTagTwoRight = ViewBindings.findChildViewById(rootView, id);
      if (lessonTagTwoRight == null) {
        break missingId;
      }

      id = R.id.lesson_time_expired_left;
      TextView lessonTimeExpiredLeft = ViewBindings.findChildViewById(rootView, id);
      if (lessonTimeExpiredLeft == null) {
        break missingId;
      }

      id = R.id.lesson_time_expired_right;
      TextView lessonTimeExpiredRight = ViewBindings.findChildViewById(rootView, id);
      if (lessonTimeExpiredRight == null) {
        break missingId;
      }

      id = R.id.price_container_left;
      LinearLayout priceContainerLeft = ViewBindings.findChildViewById(rootView, id);
      if (priceContainerLeft == null) {
        break missingId;
      }

      id = R.id.price_container_right;
      LinearLayout priceContainerRight = ViewBindings.findChildViewById(rootView, id);
      if (priceContainerRight == null) {
        break missingId;
      }

      // rightPartLayout is the last lookup because its id sorts last; moving it earlier would not
      // change a successful result, only which id is named when several are absent.
      id = R.id.right_part_layout;
      LinearLayout rightPartLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightPartLayout == null) {
        break missingId;
      }

      // Arguments are passed in constructor order; the cast to LinearLayout throws
      // ClassCastException if the layout root has another class.
      return new ItemLessonPairBinding((LinearLayout) rootView, btnLessonDetailLeft,
          btnLessonDetailRight, leftPartLayout, lessonDiscountMoneyLeft, lessonDiscountMoneyRight,
          lessonImgLeft, lessonImgRight, lessonMoneyLeft, lessonMoneyRight, lessonNameLeft,
          lessonNameRight, lessonRegProgressLeft, lessonRegProgressRight, lessonRegTotalLeft,
          lessonRegTotalRight, lessonTagOneLeft, lessonTagOneRight, lessonTagTwoLeft,
          lessonTagTwoRight, lessonTimeExpiredLeft, lessonTimeExpiredRight, priceContainerLeft,
          priceContainerRight, rightPartLayout);
    }
    // getResourceName turns the int id into its package:id/entry name, so the message shows the
    // layout's id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
