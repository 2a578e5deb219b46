/*
 * Gathers the seventeen views of the fragment_learning_material_detail layout behind one
 * RelativeLayout root, so a caller can reach each view through a public final field. inflate turns
 * the layout into a view tree, optionally adds it to a parent, and passes the root to bind. bind
 * looks up each id in a fixed order, stops at the first one not found and reports it by resource
 * name, and otherwise hands every view to the private constructor. Because bind is the only caller
 * of that constructor, every field of a built instance is non-null.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class FragmentLearningMaterialDetailBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is private and exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnStartLearn;

  @NonNull
  public final TextView failView;

  @NonNull
  public final TextView mLearnCountText;

  @NonNull
  public final TextView mPraiseCountText;

  @NonNull
  public final TextView mUpperNickname;

  @NonNull
  public final ImageView mUpperPortrait;

  @NonNull
  public final ImageView materialBtnMore;

  @NonNull
  public final FrameLayout materialContentLayout;

  @NonNull
  public final LinearLayout materialLoadingView;

  @NonNull
  public final TextView materialPayCountText;

  @NonNull
  public final LinearLayout materialPayLayout;

  @NonNull
  public final TextView materialPayNowButton;

  @NonNull
  public final TextView materialPayPriceText;

  @NonNull
  public final LinearLayout materialRelateLayout;

  @NonNull
  public final RecyclerView materialRelateRecyclerview;

  @NonNull
  public final TextView materialVideoAwardButton;

  @NonNull
  public final View relateDivider;

  /**
   * The constructor is private, so the only instances are those bind builds after null-checking
   * every view. It stores the references as given, in the order bind lists them.
   */
  private FragmentLearningMaterialDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnStartLearn, @NonNull TextView failView,
      @NonNull TextView mLearnCountText, @NonNull TextView mPraiseCountText,
      @NonNull TextView mUpperNickname, @NonNull ImageView mUpperPortrait,
      @NonNull ImageView materialBtnMore, @NonNull FrameLayout materialContentLayout,
      @NonNull LinearLayout materialLoadingView, @NonNull TextView materialPayCountText,
      @NonNull LinearLayout materialPayLayout, @NonNull TextView materialPayNowButton,
      @NonNull TextView materialPayPriceText, @NonNull LinearLayout materialRelateLayout,
      @NonNull RecyclerView materialRelateRecyclerview,
      @NonNull TextView materialVideoAwardButton, @NonNull View relateDivider) {
    this.rootView = rootView;
    this.btnStartLearn = btnStartLearn;
    this.failView = failView;
    this.mLearnCountText = mLearnCountText;
    this.mPraiseCountText = mPraiseCountText;
    this.mUpperNickname = mUpperNickname;
    this.mUpperPortrait = mUpperPortrait;
    this.materialBtnMore = materialBtnMore;
    this.materialContentLayout = materialContentLayout;
    this.materialLoadingView = materialLoadingView;
    this.materialPayCountText = materialPayCountText;
    this.materialPayLayout = materialPayLayout;
    this.materialPayNowButton = materialPayNowButton;
    this.materialPayPriceText = materialPayPriceText;
    this.materialRelateLayout = materialRelateLayout;
    this.materialRelateRecyclerview = materialRelateRecyclerview;
    this.materialVideoAwardButton = materialVideoAwardButton;
    this.relateDivider = relateDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLearningMaterialDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The new view tree stays unattached and gets no layout params from a parent, so the caller
    // must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLearningMaterialDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params for the root. Attaching is
    // done below with addView, which throws NullPointerException if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.fragment_learning_material_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLearningMaterialDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.btn_start_learn;
      // The cast throws ClassCastException if the view under this id is not a Button or a subclass
      // of it. The same holds for each typed lookup below.
      Button btnStartLearn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnStartLearn == null) {
        break missingId;
      }

      id = R.id.fail_view;
      TextView failView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (failView == null) {
        break missingId;
      }

      id = R.id.m_learn_count_text;
      TextView mLearnCountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mLearnCountText == null) {
        break missingId;
      }

      id = R.id.m_praise_count_text;
      TextView mPraiseCountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mPraiseCountText == null) {
        break missingId;
      }

      id = R.id.m_upper_nickname;
      TextView mUpperNickname = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mUpperNickname == null) {
        break missingId;
      }

      id = R.id.m_upper_portrait;
      ImageView mUpperPortrait = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mUpperPortrait == null) {
        break missingId;
      }

      id = R.id.material_btn_more;
      ImageView materialBtnMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (materialBtnMore == null) {
        break missingId;
      }

      id = R.id.material_content_layout;
      // Lookups run in field order, so when several views are absent the message names the
      // earliest. For example, if material_content_layout and relate_divider are both missing, id
      // still holds material_content_layout at the break.
      FrameLayout materialContentLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (materialContentLayout == null) {
        break missingId;
      }

      id = R.id.material_loading_view;
      LinearLayout materialLoadingView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (materialLoadingView == null) {
        break missingId;
      }

      id = R.id.material_pay_count_text;
      TextView materialPayCountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (materialPayCountText == null) {
        break missingId;
      }

      id = R.id.material_pay_layout;
      LinearLayout materialPayLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (materialPayLayout == null) {
        break missingId;
      }

      id = R.id.material_pay_now_button;
      TextView materialPayNowButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (materialPayNowButton == null) {
        break missingId;
      }

      id = R.id.material_pay_price_text;
      TextView materialPayPriceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (materialPayPriceText == null) {
        break missingId;
      }

      id = R.id.material_relate_layout;
      LinearLayout materialRelateLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (materialRelateLayout == null) {
        break missingId;
      }

      id = R.id.material_relate_recyclerview;
      // This view must be an androidx RecyclerView or a subclass of it for the cast to pass.
      RecyclerView materialRelateRecyclerview = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (materialRelateRecyclerview == null) {
        break missingId;
      }

      id = R.id.material_video_award_button;
      TextView materialVideoAwardButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (materialVideoAwardButton == null) {
        break missingId;
      }

      id = R.id.relate_divider;
      // There is no cast here because the field is typed as plain View, so any kind of view under
      // relate_divider is accepted.
      View relateDivider = ViewBindings.findChildViewById(rootView, id);
      if (relateDivider == null) {
        break missingId;
      }

      // This line runs only when all seventeen lookups succeeded. The root's type is checked only
      // here, after the lookups, and the cast throws ClassCastException unless the root is a
      // RelativeLayout.
      return new FragmentLearningMaterialDetailBinding((RelativeLayout) rootView, btnStartLearn,
          failView, mLearnCountText, mPraiseCountText, mUpperNickname, mUpperPortrait,
          materialBtnMore, materialContentLayout, materialLoadingView, materialPayCountText,
          materialPayLayout, materialPayNowButton, materialPayPriceText, materialRelateLayout,
          materialRelateRecyclerview, materialVideoAwardButton, relateDivider);
    }
    // getResourceName turns the stored int into a full name of the form package:type/entry. The
    // exception text therefore identifies the missing layout id rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
