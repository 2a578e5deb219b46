/*
 * Checks that the purchase history screen lists only orders that are marked paid. The test signs
 * in against the test server and creates three privilege orders through the real API service, two
 * of which it marks paid. It then hosts BuyPrivilegeHistoryFragment and waits for the list to
 * load. Finally it binds each row by hand to read the names shown.
 */
package com.kk.dict.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elvishew.xlog.XLog;
import com.kk.dict.R;
import com.kk.dict.net.DictApiService;
import com.kk.dict.net.ServiceManager;
import com.kk.dict.server.ServerControl;
import com.kk.dict.user.CookieManager;
import com.kk.dict.utils.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The purchase history lists the paid orders only. */
@RunWith(RobolectricTestRunner.class)
public class BuyPrivilegeHistoryFragmentTest {

    @Test
    public void onlyPaidOrdersAreListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Global context and logging setup that the network code uses, done before any service is
        // built.
        AppConstants.appContext = app;
        XLog.init();
        ServerControl.reset();
        // The cookie returned by signIn is saved, so the API calls below and the fragment's own
        // request run as this user.
        CookieManager.saveCookie(app, ServerControl.signIn("13800007777"));
        DictApiService api = ServiceManager.getInstance(app).getService(DictApiService.class);
        // Orders for product ids 1 and 5 are marked paid using the order numbers the server
        // returned. The order for id 6 is created but left unpaid.
        ServerControl.setPaid(api.createPrivilegeOrder(1, "alipay", "", "kkdict").blockingFirst().getData().getOrderNo());
        ServerControl.setPaid(api.createPrivilegeOrder(5, "alipay", "", "kkdict").blockingFirst().getData().getOrderNo());
        api.createPrivilegeOrder(6, "alipay", "", "kkdict").blockingFirst();

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new BuyPrivilegeHistoryFragment()).commitNow();
        RecyclerView list = host.findViewById(R.id.history_listView);
        // The fragment loads off the main thread. The loop drains the main looper so that results
        // posted back get delivered. It stops once rows appear, or after 1000 rounds of 10 ms,
        // which is about 10 seconds.
        for (int i = 0; i < 1000 && list.getAdapter().getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each row is created and bound directly through the adapter, so its text can be read
            // without a layout pass.
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(holder, i);
            TextView name = holder.itemView.findViewById(R.id.name_text);
            // Rows whose view type has no name view are skipped, so names holds only order rows.
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        // the unpaid lifetime order is not there
        assertEquals(2, names.size());
        assertTrue(names.contains("付费去广告 去广告一个月"));
        assertTrue(names.contains("会员一年"));
    }
}
