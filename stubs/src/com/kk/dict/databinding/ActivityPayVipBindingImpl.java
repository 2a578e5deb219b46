// Stand-in for the class the data binding compiler generates for activity_pay_vip (the compiler does
// not run in this build): finds the bound views by their ids. The layout has no variables.
package com.kk.dict.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.kk.dict.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ActivityPayVipBindingImpl extends ActivityPayVipBinding {
    public ActivityPayVipBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root, 0,
                (RoundedImageView) root.findViewById(R.id.avatar_image),
                (ImageView) root.findViewById(R.id.back_image),
                (TextView) root.findViewById(R.id.title_text),
                (TextView) root.findViewById(R.id.subtitle_text),
                (ImageView) root.findViewById(R.id.close_icon),
                (ImageView) root.findViewById(R.id.share_icon),
                (ConstraintLayout) root.findViewById(R.id.plan_card_one),
                (ConstraintLayout) root.findViewById(R.id.plan_card_two),
                (ConstraintLayout) root.findViewById(R.id.plan_card_three),
                (ConstraintLayout) root.findViewById(R.id.plan_card_four),
                (ConstraintLayout) root.findViewById(R.id.plan_card_five),
                (ConstraintLayout) root.findViewById(R.id.plan_card_six),
                (ConstraintLayout) root.findViewById(R.id.plan_card_seven),
                (ConstraintLayout) root.findViewById(R.id.plan_card_eight),
                (ImageView) root.findViewById(R.id.badge_image),
                (View) root.findViewById(R.id.divider_one),
                (View) root.findViewById(R.id.divider_two),
                (ProgressBar) root.findViewById(R.id.loading_progress),
                (RecyclerView) root.findViewById(R.id.price_recycler_view),
                (NestedScrollView) root.findViewById(R.id.scroll_container),
                (View) root.findViewById(R.id.bottom_divider),
                (TextView) root.findViewById(R.id.name_text),
                (TextView) root.findViewById(R.id.expiry_text),
                (TextView) root.findViewById(R.id.price_text),
                (TextView) root.findViewById(R.id.original_price_text),
                (TextView) root.findViewById(R.id.discount_text),
                (TextView) root.findViewById(R.id.pay_button_text),
                (TextView) root.findViewById(R.id.tip_text),
                (TextView) root.findViewById(R.id.rights_title_text),
                (TextView) root.findViewById(R.id.rights_desc_text),
                (TextView) root.findViewById(R.id.member_status_text),
                (TextView) root.findViewById(R.id.notice_text),
                (TextView) root.findViewById(R.id.footer_text),
                (TextView) root.findViewById(R.id.count_text),
                (TextView) root.findViewById(R.id.amount_text),
                (TextView) root.findViewById(R.id.unit_text),
                (TextView) root.findViewById(R.id.action_text),
                (View) root.findViewById(R.id.footer_divider));
    }
}
