/*
 * Plays a full praise round trip against the test server. A first user signs in and posts a
 * moment. A second user fetches the hot moments, takes the first one's wid and praises it. Then
 * the first user's MessageFragment must list the praise and open that moment when tapped. Each
 * request runs asynchronously and its answer lands in a one-element array that waitFor polls. The
 * acting user is switched by saving that user's cookie before each step, so the order of steps
 * decides whom each request acts for.
 */
package com.kk.dict.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.kk.dict.R;
import com.kk.dict.net.netbean.CommonResp;
import com.kk.dict.net.request.MomentEditRequest;
import com.kk.dict.net.request.MomentMineModelListRequest;
import com.kk.dict.net.request.MomentPraiseRequest;
import com.kk.dict.server.ServerControl;
import com.kk.dict.user.CookieManager;
import com.kk.dict.utils.StorageUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import static com.kk.dict.Screens.waitFor;

/** The moments screen's messages: another user's praise of a posted moment is listed, and a tap opens that moment. */
@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The storage helper's static context is set before any request runs.
        StorageUtils.appContext = context;
        ServerControl.reset();
    }

    @Test
    public void praiseOfMyMomentIsListedAndOpensIt() throws InterruptedException {
        // The author's sign-in value is kept so that the cookie can be switched back to this user
        // later.
        String author = ServerControl.signIn("13800009121");
        CookieManager.saveCookie(context, author);
        Map<String, String> moment = new HashMap<>();
        moment.put("word", "学#xué");
        moment.put("desc", "学而时习之");
        moment.put("vstatus", "1");
        // Holds the praised moment's id, which must come back from the fragment's callback at the
        // end.
        final String[] wid = new String[1];
        final CommonResp[] answer = new CommonResp[1];
        new MomentEditRequest("http://api.example/dailyword/pub.do", moment, resp -> answer[0] = resp, error -> {
        }).execute();
        waitFor(() -> answer[0] != null);
        assertEquals(200, answer[0].getStatus());

        // a second user finds it among the hot moments' ids and praises it
        CookieManager.saveCookie(context, ServerControl.signIn("13800009122"));
        MessageFragment fragment = new MessageFragment();
        final Object[] opened = new Object[2];
        fragment.setActionCallback((action, params) -> {
            opened[0] = action;
            opened[1] = params;
        });
        // The first hot moment's wid is taken as the one to praise.
        wid[0] = firstHotWid();
        // Cleared so that the next waitFor waits for the praise answer, not the earlier post
        // answer.
        answer[0] = null;
        Map<String, String> praise = new HashMap<>();
        praise.put("uid", "");
        praise.put("wid", wid[0]);
        new MomentPraiseRequest("http://api.example/dailyword/like.do", praise, resp -> answer[0] = resp, error -> {
        }).execute();
        waitFor(() -> answer[0] != null);
        assertEquals(200, answer[0].getStatus());

        // Switches back to the author, whose messages the fragment will load.
        CookieManager.saveCookie(context, author);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment at once, so its list view can be found on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        final ListView list = activity.findViewById(R.id.moment_message_list_container);
        // Waits until the adapter holds at least one row beyond the header and footer views.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        // Gives the list a size before its rows are built and clicked.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // The first message row sits right after the header views.
        int row = list.getHeaderViewsCount();
        TextView text = list.getAdapter().getView(row, null, list).findViewById(R.id.moment_message_item_desc_textview);
        assertTrue(text.getText().toString().endsWith("赞了你的说说"));

        list.performItemClick(null, row, row);
        // Action 2 with the praised wid as its parameter is how the fragment asks to open that
        // moment.
        assertEquals(2, opened[0]);
        assertEquals(wid[0], opened[1]);
    }

    private String firstHotWid() throws InterruptedException {
        final String[] wid = new String[1];
        new MomentMineModelListRequest("http://api.example/dailyword/hotspot.do",
                resp -> wid[0] = resp.getData().get(0).getWid(), error -> wid[0] = "").execute();
        waitFor(() -> wid[0] != null);
        return wid[0];
    }
}
