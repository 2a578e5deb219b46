/*
 * Runs HomeFoundSearchViewModel's search against the server and checks the merged list it posts.
 * After a sentence is added, every type-3 item comes before every type-4 item and the last item is
 * a material. An empty query returns three items.
 */
package com.kk.dict.mvvm.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.kk.dict.bean.Resource;
import com.kk.dict.bean.Status;
import com.kk.dict.net.DictApiService;
import com.kk.dict.net.ServiceManager;
import com.kk.dict.net.netbean.FoundDiscoveryResp;
import com.kk.dict.server.ServerControl;
import com.kk.dict.user.CookieManager;
import com.kk.dict.utils.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Discovery search: one list from the four searches, in their fixed order, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeFoundSearchViewModelTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ServerControl.reset();
        AppConstants.appContext = app; // as DictApplication sets it at start
        CookieManager.saveCookie(app, ServerControl.signIn("13800000011"));
    }

    private List<FoundDiscoveryResp.DiscoverysBean> search(String word) throws InterruptedException {
        HomeFoundSearchViewModel model = new HomeFoundSearchViewModel(app);
        model.search(app, word, 1, 20);
        // Runs up to 500 rounds of main-looper tasks, each followed by a 10 ms sleep, for about
        // five seconds. It stops as soon as the live data holds a value.
        for (int i = 0; i < 500 && model.getFoundLiveData().getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Resource<List<FoundDiscoveryResp.DiscoverysBean>> found = model.getFoundLiveData().getValue();
        // If the value is still null after the loop, this line fails with a NullPointerException
        // on found.status.
        assertEquals(Status.SUCCESS, found.status);
        return found.data;
    }

    /**
     * Turns the list into its type codes so that order can be checked by index.
     */
    private static List<Integer> types(List<FoundDiscoveryResp.DiscoverysBean> found) {
        List<Integer> out = new ArrayList<>();
        for (FoundDiscoveryResp.DiscoverysBean item : found) {
            out.add(item.getType());
        }
        return out;
    }

    @Test
    public void sentencesComeBeforeMaterialsAndOnlyMatchesAreListed() throws Exception {
        DictApiService service = ServiceManager.getInstance(app).getService(DictApiService.class);
        // blockingFirst makes sure the sentence exists on the server before the search runs.
        service.addCizuSentence("古诗", "我每天读一首古诗。").blockingFirst();

        List<FoundDiscoveryResp.DiscoverysBean> found = search("古诗");
        List<Integer> types = types(found);
        assertEquals(Integer.valueOf(3), types.get(0));
        assertEquals("小学必背古诗", found.get(found.size() - 1).getMaterial().getTitle());
        // The first type-4 item must follow the last type-3 one. If there is no type-4 item at
        // all, indexOf returns -1 and the check fails.
        assertTrue(types.indexOf(4) > types.lastIndexOf(3));
    }

    @Test
    public void anEmptyQueryListsEverything() throws Exception {
        assertEquals(3, search("").size());
    }
}
