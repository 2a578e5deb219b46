// Stand-in for the class the data binding compiler generates for activity_pay_vip (the compiler does
// not run in this build): finds the bound views by their ids. The layout has no variables.
package com.kk.dict.databinding;

import android.view.View;
import com.kk.dict.R;

public class ActivityPayVipBindingImpl extends ActivityPayVipBinding {
    public ActivityPayVipBindingImpl(Object bindingComponent, View root) {
        // The 0 is the count of observed local fields, since the layout has no variables. The
        // views reach the base constructor by position only. Unlike generated code, no setRootTag
        // or invalidateAll call follows.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.avatar_image),
                root.findViewById(R.id.back_image),
                root.findViewById(R.id.title_text),
                root.findViewById(R.id.subtitle_text),
                root.findViewById(R.id.close_icon),
                root.findViewById(R.id.share_icon),
                root.findViewById(R.id.plan_card_one),
                root.findViewById(R.id.plan_card_two),
                root.findViewById(R.id.plan_card_three),
                root.findViewById(R.id.plan_card_four),
                root.findViewById(R.id.plan_card_five),
                root.findViewById(R.id.plan_card_six),
                root.findViewById(R.id.plan_card_seven),
                root.findViewById(R.id.plan_card_eight),
                root.findViewById(R.id.badge_image),
                root.findViewById(R.id.divider_one),
                root.findViewById(R.id.divider_two),
                root.findViewById(R.id.loading_progress),
                root.findViewById(R.id.price_recycler_view),
                root.findViewById(R.id.scroll_container),
                root.findViewById(R.id.bottom_divider),
                root.findViewById(R.id.name_text),
                root.findViewById(R.id.expiry_text),
                root.findViewById(R.id.price_text),
                root.findViewById(R.id.original_price_text),
                root.findViewById(R.id.discount_text),
                root.findViewById(R.id.pay_button_text),
                root.findViewById(R.id.tip_text),
                root.findViewById(R.id.rights_title_text),
                root.findViewById(R.id.rights_desc_text),
                root.findViewById(R.id.member_status_text),
                root.findViewById(R.id.notice_text),
                root.findViewById(R.id.footer_text),
                root.findViewById(R.id.count_text),
                root.findViewById(R.id.amount_text),
                root.findViewById(R.id.unit_text),
                root.findViewById(R.id.action_text),
                root.findViewById(R.id.footer_divider));
    }
}
