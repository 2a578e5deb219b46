/*
 * Tests the paid screens against the server that ServerControl answers for. signIn repeats the
 * app's start-up, gives the server a session and builds the API client. Tests make orders through
 * that client with no UI, mark chosen ones paid with ServerControl.setPaid, then open a page and
 * read its RecyclerView rows by binding holders through texts(). The cases cover the number picker
 * handing its choice to PayVipActivity, the award ranking, the privilege list before and after
 * payment, the member page's packages with an unpaid result, and three QR dialogs closing after
 * payment while their host is stopped.
 */
package com.kk.dict.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elvishew.xlog.XLog;
import com.kk.dict.R;
import com.kk.dict.net.DictApiService;
import com.kk.dict.net.ServiceManager;
import com.kk.dict.server.ServerControl;
import com.kk.dict.user.CookieManager;
import com.kk.dict.utils.AppConstants;
import com.kk.dict.user.account.AccountInfo;
import com.kk.dict.user.account.AccountInstance;
import com.kk.dict.user.account.AccountUtil;
import com.kk.dict.utils.PriceFormatter;
import com.kk.dict.view.dialog.PaytypeQRCodeAwardDialog;
import com.kk.dict.view.dialog.PaytypeQRCodeDialog;
import com.kk.dict.view.dialog.PaytypeQRCodeMaterialDialog;
import com.kk.dict.vip.PayVipActivity;
import com.kk.dict.vip.VipModule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import static com.kk.dict.Screens.waitFor;
import static com.kk.dict.Screens.waitForClock;

/** The member page, the member-number picker, the member's privileges and the award (tip) ranking, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PayScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Client for the order calls that tests make without going through the UI; built in signIn
     * once the cookie is saved.
     */
    private DictApiService api;

    @Before
    public void signIn() {
        // what DictApplication does at start
        AppConstants.appContext = app;
        XLog.init();
        VipModule.INSTANCE.init(app);
        // Reset comes before signIn so the new session belongs to the fresh server state.
        ServerControl.reset();
        CookieManager.saveCookie(app, ServerControl.signIn("13800006666"));
        api = ServiceManager.getInstance(app).getService(DictApiService.class);
    }

    /**
     * Creates and binds a holder for each position, without a layout pass, so rows that are not on
     * screen can be read too; count must not exceed the adapter's item count.
     */
    private static List<String> texts(RecyclerView list, int count, int textId) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // The holder is created for the view type of that position, in case the adapter mixes
            // row kinds.
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(holder, i);
            out.add(((TextView) holder.itemView.findViewById(textId)).getText().toString());
        }
        return out;
    }

    @Test
    public void aChosenNumberReachesTheVipPageAndASoldNumberIsNotOffered() throws Exception {
        // a lifetime VIP order with number 88886666, paid by the test: that number is sold
        String orderNo = api.createPrivilegeOrder(6, "alipay", "88886666", "kkdict").blockingFirst().getData().getOrderNo();
        // Once paid, 88886666 counts as sold and should drop out of the picker.
        ServerControl.setPaid(orderNo);

        // The VIP page is built first, so it already exists when the picker finishes and passes
        // its choice on.
        PayVipActivity vip = Robolectric.buildActivity(PayVipActivity.class).setup().get();
        MemberGoodNumberActivity activity = Robolectric.buildActivity(MemberGoodNumberActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.number_recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        List<String> numbers = texts(list, list.getAdapter().getItemCount(), R.id.number_text);
        // The picker offers 20 numbers, with 66668888 first.
        assertEquals(20, numbers.size());
        assertFalse(numbers.contains("K号:88886666"));
        assertEquals("K号:66668888", numbers.get(0));

        // Measure and layout at 1080 by 1920 attach real holders; without them
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Selects the first number, 66668888.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        activity.findViewById(R.id.btn_select).performClick();
        waitFor(activity::isFinishing);
        // The VIP page writes K号 with a full-width colon, unlike the picker's rows.
        waitFor(() -> ((TextView) vip.findViewById(R.id.pay_button_text)).getText().toString().startsWith("K号：66668888"));
    }

    @Test
    public void theAwardRankingListsPaidAwardsOnlyLargestFirstWhenSortedByAmount() throws Exception {
        // Amounts are in fen: 1000 is 10 yuan, 200 is 2 yuan and the unpaid 5000 is 50 yuan.
        String paid = api.createAppAwardOrder(1000, "alipay", "kkdict").blockingFirst().getData().getOrderNo();
        String paid2 = api.createAppAwardOrder(200, "alipay", "kkdict").blockingFirst().getData().getOrderNo();
        api.createAppAwardOrder(5000, "alipay", "kkdict").blockingFirst();
        ServerControl.setPaid(paid);
        ServerControl.setPaid(paid2);

        PayAwardHistoryActivity activity = Robolectric.buildActivity(PayAwardHistoryActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.history_recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // two paid awards and the list's footer; the unpaid 50 yuan is not there
        assertEquals(3, list.getAdapter().getItemCount());

        // Sorted by amount, the 10-yuan award comes first and the 2-yuan one second; both checks
        // are contains checks on the fee text.
        activity.findViewById(R.id.button_sort_amount).performClick();
        waitFor(() -> texts(list, 1, R.id.fee_text).get(0).contains("10"));
        assertTrue(texts(list, 2, R.id.fee_text).get(1).contains("2"));
    }

    @Test
    public void aPaidVipShowsOnTheMemberPageWithItsPackageAndExpiry() throws Exception {
        // A package-5 order that stays unpaid for now.
        String orderNo = api.createPrivilegeOrder(5, "alipay", "", "kkdict").blockingFirst().getData().getOrderNo();
        MinePrivilegeListActivity unpaid = Robolectric.buildActivity(MinePrivilegeListActivity.class).setup().get();
        RecyclerView none = unpaid.findViewById(R.id.package_listView);
        waitFor(() -> none.getAdapter() != null);
        // The pause and the idle give the list request time to answer, so the empty count is read
        // after the response and not before it.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, none.getAdapter().getItemCount());

        // Once paid, a new privilege page should list the package.
        ServerControl.setPaid(orderNo);
        MinePrivilegeListActivity activity = Robolectric.buildActivity(MinePrivilegeListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.package_listView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals("会员一年", texts(list, 1, R.id.package_name_text).get(0));
        assertEquals("¥68元", texts(list, 1, R.id.fee_text).get(0));
        String expiry = PriceFormatter.formatDate(System.currentTimeMillis() + 365 * VipModule.SECONDS_PER_DAY * 1000);
        // The time column shows the formatted expiry date followed by 到期.
        assertEquals(expiry + "到期", texts(list, 1, R.id.time_text).get(0));
    }

    @Test
    public void theMemberPageListsTheServersPackagesAndAnAlipayPaymentLeavesItUnpaid() throws Exception {
        // A signed-in account with user id 1 and account type 1 is in place before the member page
        // is built.
        AccountInfo account = new AccountInfo();
        account.mUserId = "1";
        AccountInstance.getInstance().setAccount(account);
        AccountUtil.setAccountType(app, 1);
        MemberVipActivity activity = Robolectric.buildActivity(MemberVipActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.package_price_recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // The server's four packages, in the order it sends them.
        assertEquals(List.of("会员7天体验", "连续包月会员", "会员一年", "永久会员"), texts(list, 4, R.id.first_package_name));
        // Prices are shown as bare numbers.
        assertEquals(List.of("3", "12", "68", "128"), texts(list, 4, R.id.first_package_price));
        // and the page shows them: four rows laid out with their height
        waitFor(() -> list.getChildCount() == 4 && list.getChildAt(3).getHeight() > 0 && list.getChildAt(3).isShown());

        // Alipay's cashier returns without paying; the page asks the server, which answers unpaid
        activity.findViewById(R.id.view_paytype_alipay).performClick();
        // Pays with the Alipay pay type chosen.
        activity.findViewById(R.id.btn_pay).performClick();
        // The toast appears once the page's query to the server has answered unpaid.
        waitFor(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        // The member type is still the not-a-member text.
        assertEquals("未开通会员", ((TextView) activity.findViewById(R.id.member_type_text)).getText().toString());
    }

    /** The QR dialog's poll learns of the payment after the host saved its state (the user paid in another app): it closes. */
    private void closesOncePaidWhileAway(DialogFragment dialog, String orderNo) {
        // The controller is kept so the host's lifecycle can be driven after the dialog is shown.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        dialog.show(host.get().getSupportFragmentManager(), "show_paytype_qrcode");
        // Idling the main looper shows the dialog and lets its poll begin.
        shadowOf(Looper.getMainLooper()).idle();
        // Once state is saved, a fragment transaction throws unless it allows state loss, so this
        // is the state the dialog must still close in.
        host.pause().saveInstanceState(new Bundle()).stop();
        ServerControl.setPaid(orderNo);
        // Passes when the dialog is no longer added to the host.
        waitForClock(() -> !dialog.isAdded());
    }

    @Test
    public void thePrivilegeQrDialogClosesOncePaidWhileAway() {
        PaytypeQRCodeDialog dialog = new PaytypeQRCodeDialog();
        // A weixin_native privilege order; the dialog is given its order id before it is shown.
        String orderNo = api.createPrivilegeOrder(1, "weixin_native", "", "kkdict").blockingFirst().getData().getOrderNo();
        dialog.setOrderId(orderNo);
        closesOncePaidWhileAway(dialog, orderNo);
    }

    @Test
    public void theAwardQrDialogClosesOncePaidWhileAway() {
        PaytypeQRCodeAwardDialog dialog = new PaytypeQRCodeAwardDialog();
        // The award dialog gets an order of 100 fen, paid the same way.
        String orderNo = api.createAppAwardOrder(100, "weixin_native", "kkdict").blockingFirst().getData().getOrderNo();
        dialog.setOrderId(orderNo);
        closesOncePaidWhileAway(dialog, orderNo);
    }

    @Test
    public void theMaterialQrDialogClosesOncePaidWhileAway() {
        PaytypeQRCodeMaterialDialog dialog = new PaytypeQRCodeMaterialDialog();
        // The material dialog gets a material order, paid the same way.
        String orderNo = api.payMaterialOrder(203, "weixin_native", "", "kkdict").blockingFirst().getData().getOrderNo();
        dialog.setOrderId(orderNo);
        closesOncePaidWhileAway(dialog, orderNo);
    }
}
