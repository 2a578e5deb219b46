/*
 * Checks PayVipActivity against the test server: the packages and prices it lists, a payment that
 * stays unpaid, and an order marked paid that turns the user into a VIP. signIn repeats the
 * startup initialisation, broadcasts a logout so VipModule drops state left by an earlier test,
 * and then signs in a fresh user. The tests wait with waitFor for asynchronous loads and drain the
 * main looper after clicks.
 */
package com.kk.dict.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvishew.xlog.XLog;
import com.kk.dict.R;
import com.kk.dict.kt.DateFormatter;
import com.kk.dict.net.DictApiService;
import com.kk.dict.net.ServiceManager;
import com.kk.dict.server.ServerControl;
import com.kk.dict.user.CookieManager;
import com.kk.dict.user.account.AccountInfo;
import com.kk.dict.user.account.AccountInstance;
import com.kk.dict.user.account.AccountUtil;
import com.kk.dict.utils.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.kk.dict.Screens.waitFor;

/** The VIP page against the server stand-in: packages and prices, and a payment that stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PayVipActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() {
        // what DictApplication does at start
        AppConstants.appContext = app;
        XLog.init();
        // VipModule is a singleton that stays alive between tests, which is why the logout
        // broadcast right after is needed.
        VipModule.INSTANCE.init(app);
        // signed out first: the module forgets the status of an earlier test
        LocalBroadcastManager.getInstance(app).sendBroadcastSync(new Intent("com.kk.dict.action.broadcast_logout_action"));
        ServerControl.reset();
        // The cookie authenticates network calls. The account with user id 1 and account type 1 is
        // also set locally for the page's own checks.
        CookieManager.saveCookie(app, ServerControl.signIn("13800005555"));
        AccountInfo account = new AccountInfo();
        account.mUserId = "1";
        AccountInstance.getInstance().setAccount(account);
        AccountUtil.setAccountType(app, 1);
    }

    @Test
    public void thePageShowsTheServersPackagesAndAPaymentStaysUnpaid() throws Exception {
        PayVipActivity activity = Robolectric.buildActivity(PayVipActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.price_recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // the trial package (3 yuan) is kept aside as the recommended one; auto-renewal first, then by price
        assertEquals(3, list.getAdapter().getItemCount());
        TextView pay = activity.findViewById(R.id.title_text);
        // The pay button shows the price of the package selected by default.
        assertEquals("¥12 立即开通", pay.getText().toString());

        // A holder is created for view type 0 and bound to position 1 by hand. That row reads 12
        // months, and clicking it switches the pay button to that package's price.
        RecyclerView.ViewHolder yearly = list.getAdapter().createViewHolder(list, 0);
        ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(yearly, 1);
        assertEquals("12个月", ((TextView) yearly.itemView.findViewById(R.id.txt_renewal)).getText().toString());
        yearly.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("¥68 立即开通", pay.getText().toString());

        // without the agreement ticked nothing is ordered
        pay.performClick();
        assertEquals("请勾选会员服务协议", ShadowToast.getTextOfLatestToast());

        // The agreement is ticked and plan_card_one is chosen before paying. The order then goes
        // through, but the server never marks it paid, so a failure toast appears.
        activity.findViewById(R.id.badge_image).performClick();
        activity.findViewById(R.id.plan_card_one).performClick();
        pay.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("操作失败"));
        assertFalse(VipModule.INSTANCE.isVip());
        // The status text still reads non-member, matching isVip being false.
        assertEquals("非会员", ((TextView) activity.findViewById(R.id.original_price_text)).getText().toString());
    }

    @Test
    public void anOrderTheTestPaidMakesTheMemberVipUntilTheEndOfItsYear() throws Exception {
        DictApiService api = ServiceManager.getInstance(app).getService(DictApiService.class);
        // An order for product 5 is created straight through the API. The first refresh runs while
        // it is unpaid, and the page shows non-member.
        String orderNo = api.createPrivilegeOrder(5, "alipay", "", "kkdict").blockingFirst().getData().getOrderNo();
        VipModule.INSTANCE.refreshVipStatus(null);
        PayVipActivity activity = Robolectric.buildActivity(PayVipActivity.class).setup().get();
        TextView status = activity.findViewById(R.id.original_price_text);
        waitFor(() -> "非会员".equals(status.getText().toString()));

        ServerControl.setPaid(orderNo);
        // Only after the server marks the order paid does a second refresh make isVip true. The
        // looper is then drained so the page's status text updates.
        VipModule.INSTANCE.refreshVipStatus(null);
        waitFor(VipModule.INSTANCE::isVip);
        shadowOf(Looper.getMainLooper()).idle();
        // The expected expiry is now plus 365 days, formatted with DateFormatter.
        String expiry = DateFormatter.format(System.currentTimeMillis() + 365 * VipModule.SECONDS_PER_DAY * 1000);
        assertEquals("会员到期时间 " + expiry, status.getText().toString());
        // The yearly package does not count as lifetime.
        assertFalse(VipModule.INSTANCE.isLifetime());
    }
}
