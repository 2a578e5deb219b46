/*
 * Drives the moment gallery fragments against ServerControl. One account signs in and posts
 * moments through MomentEditRequest. A second account signs in, its cookie saved through
 * CookieManager, and opens a gallery fragment in a FragmentActivity. Each test then taps the
 * praise button and polls the server's hot list until it reflects the change. Requests complete
 * through callbacks, so every helper stores the answer in a one-element array and blocks in
 * waitFor until it arrives. setUp resets ServerControl before each test, so moments from one test
 * are not seen in the next.
 */
package com.kk.dict.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.kk.dict.R;
import com.kk.dict.net.netbean.CommonResp;
import com.kk.dict.net.netbean.MomentMineModel;
import com.kk.dict.net.request.MomentEditRequest;
import com.kk.dict.net.request.MomentMineModelListRequest;
import com.kk.dict.net.request.MomentPraiseRequest;
import com.kk.dict.server.ServerControl;
import com.kk.dict.user.CookieManager;
import com.kk.dict.user.account.AccountInfo;
import com.kk.dict.user.account.UserInfo;
import com.kk.dict.user.account.UserManager;
import com.kk.dict.user.account.UserSessionHelper;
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
import static org.robolectric.Shadows.shadowOf;

/** The hot moments gallery: a posted moment shows as a card, and the praise button praises it on the server. */
@RunWith(RobolectricTestRunner.class)
public class MomentGalleryFragment2Test {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Sets the static context before any request or storage helper runs in the test.
        StorageUtils.appContext = context;
        ServerControl.reset();
    }

    /** The hot moments as the server lists them now. */
    private java.util.List<MomentMineModel> hotList() {
        // A one-element array is used because the lambdas can capture only effectively final
        // locals. The slot stays null until either callback fires. The error path stores an empty
        // list, so waitFor ends instead of polling forever.
        final java.util.List<MomentMineModel>[] hot = new java.util.List[1];
        new MomentMineModelListRequest("http://api.example/dailyword/hotspot.do", resp -> hot[0] = resp.getData(),
                error -> hot[0] = new java.util.ArrayList<>()).execute();
        waitFor(() -> hot[0] != null);
        return hot[0];
    }

    /**
     * Takes the first hot moment. If the list is empty, get(0) throws IndexOutOfBoundsException.
     */
    private MomentMineModel hot() {
        return hotList().get(0);
    }

    /** The word of the one hot moment praised once, or null. */
    private String praisedWord() {
        for (MomentMineModel moment : hotList()) {
            // String.valueOf makes a null praise read as "null", so it never matches "1".
            if ("1".equals(String.valueOf(moment.getPraise()))) {
                // Words are stored as character, then '#', then pinyin. For example, "乐#lè" splits
                // to "乐".
                return moment.getWord().split("#")[0];
            }
        }
        return null;
    }

    /** The writer signs in and posts each word as a public moment with that description. */
    private void postMoments(String writer, String desc, String... words) {
        // The returned cookie is saved so the posts that follow are sent as this writer.
        CookieManager.saveCookie(context, ServerControl.signIn(writer));
        for (String word : words) {
            Map<String, String> moment = new HashMap<>();
            moment.put("word", word);
            moment.put("desc", desc);
            moment.put("vstatus", "1");
            final CommonResp[] answer = new CommonResp[1];
            new MomentEditRequest("http://api.example/dailyword/pub.do", moment, resp -> answer[0] = resp, error -> {
            }).execute();
            // Each post is awaited before the next is sent, so the moments reach the server one at
            // a time in the order given.
            waitFor(() -> answer[0] != null);
        }
    }

    /** Another user signs in and opens the hot gallery, its first-praise tip already seen. */
    private FragmentActivity openAsReader(String reader) {
        return openAsReader(reader, new MomentGalleryFragment2());
    }

    /**
     * Takes the fragment as a parameter so the author page and the liked-moments page can be
     * opened the same way as the hot gallery.
     */
    private FragmentActivity openAsReader(String reader, MomentBaseFragment fragment) {
        CookieManager.saveCookie(context, ServerControl.signIn(reader));
        UserInfo user = new UserInfo();
        user.openId = "reader";
        UserSessionHelper.saveAccount(context, user);
        UserSessionHelper.saveLoginType("account_type", AccountInfo.ACCOUNT_TYPE_KK);
        // Clears the cached user info held by UserManager, leaving only the account just saved.
        UserManager.getInstance().setUserInfo(null);
        // commit() writes the preference synchronously, so the fragment sees it as soon as it is
        // added.
        context.getSharedPreferences("moment_2", Context.MODE_PRIVATE).edit().putBoolean("first_praise", false).commit();

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its views exist before loadData runs and
        // before the test looks them up.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.loadData(activity);
        return activity;
    }

    @Test
    public void postedMomentIsShownAndPraised() {
        postMoments("13800009131", "知之者不如好之者", "乐#lè");
        FragmentActivity activity = openAsReader("13800009132");
        final View cards = activity.findViewById(R.id.moment_gallery_fragment_card_container);
        waitFor(() -> cards.getVisibility() == View.VISIBLE);
        // The server must show no praise before the tap, so the later wait for "1" proves the tap
        // caused it.
        assertEquals("0", hot().getPraise());

        activity.findViewById(R.id.moment_gallery_fragment_fragment_praise).performClick();
        waitFor(() -> "1".equals(hot().getPraise()));
    }

    @Test
    public void praiseActsOnTheCardShownAfterASwipe() {
        // Four moments are posted, so a card is still left on top after one swipe.
        postMoments("13800009133", "一句话", "乐#lè", "学#xué", "天#tiān", "地#dì");
        FragmentActivity activity = openAsReader("13800009134");
        final com.kk.dict.view.view.CardContainer cards = activity.findViewById(R.id.moment_gallery_fragment_card_container);
        waitFor(() -> cards.getVisibility() == View.VISIBLE);
        final String shown = swipe(cards);

        activity.findViewById(R.id.moment_gallery_fragment_fragment_praise).performClick();
        waitFor(() -> praisedWord() != null);
        // The praised moment must be the one now on top, not the first card that was swiped away.
        assertEquals(shown, praisedWord());
    }

    @Test
    public void anAuthorsPageOpenedOfflinePraisesOnceItsCardsShow() {
        postMoments("13800009135", "一句话", "乐#lè");
        MomentGalleryFragment author = new MomentGalleryFragment();
        // The author page is pointed at the writer of the moment just posted, read back from the
        // server.
        author.setUserId(hot().getKkuid());
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // The active network is removed while the fragment opens and loads, then restored. The
        // cards must still appear afterwards, and the praise must reach the server.
        shadowOf(cm).setActiveNetworkInfo(null);
        FragmentActivity activity = openAsReader("13800009136", author);
        shadowOf(cm).setActiveNetworkInfo(online);
        final View cards = activity.findViewById(R.id.moment_author_fragment_card_container);
        waitFor(() -> cards.getVisibility() == View.VISIBLE);

        activity.findViewById(R.id.moment_author_fragment_fragment_praise).performClick();
        waitFor(() -> praisedWord() != null);
    }

    @Test
    public void anUnlikeActsOnTheLikedCardShownAfterASwipe() {
        postMoments("13800009137", "一句话", "乐#lè", "学#xué", "天#tiān");
        // The reader likes all three moments first, so the liked-moments page has cards to show.
        likeAll("13800009138");
        FragmentActivity activity = openAsReader("13800009138", new MomentPraiseFragment());
        final com.kk.dict.view.view.CardContainer cards = activity.findViewById(R.id.moment_praise_fragment_card_container);
        waitFor(() -> cards.getVisibility() == View.VISIBLE);
        final String shown = swipe(cards);

        activity.findViewById(R.id.moment_praise_fragment_fragment_praise).performClick();
        // The tap on a liked card withdraws the like. The test waits for a hot moment whose praise
        // reads "0" and checks that it is the card shown after the swipe.
        waitFor(() -> unpraisedWord() != null);
        assertEquals(shown, unpraisedWord());
    }

    @Test
    public void likesFewerThanAPageStayShownOnceTheNextPageIsEmpty() {
        postMoments("13800009139", "一句话", "乐#lè", "学#xué");
        // Only two moments are liked. The loop swipes until the container hides itself or 30
        // swipes are done, which bounds the loop.
        likeAll("13800009140");
        FragmentActivity activity = openAsReader("13800009140", new MomentPraiseFragment());
        final com.kk.dict.view.view.CardContainer cards = activity.findViewById(R.id.moment_praise_fragment_card_container);
        waitFor(() -> cards.getVisibility() == View.VISIBLE);
        for (int i = 0; i < 30 && cards.getVisibility() == View.VISIBLE; i++) {
            cards.swipe(true);
        }
        final View loading = activity.findViewById(R.id.moment_loading_anim);
        // Waiting for the loading animation to go away lets any further page request finish. The
        // cards must still be visible once that empty result is in.
        waitFor(() -> loading.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, cards.getVisibility());
    }

    /** The reader signs in and likes every hot moment. */
    private void likeAll(String reader) {
        CookieManager.saveCookie(context, ServerControl.signIn(reader));
        for (MomentMineModel moment : hotList()) {
            Map<String, String> like = new HashMap<>();
            // A like names the moment's author and its id, both taken from the hot list.
            like.put("uid", moment.getKkuid());
            like.put("wid", moment.getWid());
            final CommonResp[] answer = new CommonResp[1];
            new MomentPraiseRequest("http://api.example/dailyword/like.do", like, resp -> answer[0] = resp, error -> {
            }).execute();
            waitFor(() -> answer[0] != null);
        }
    }

    /** Swipes the top card away and answers the word of the card shown then. */
    private static String swipe(com.kk.dict.view.view.CardContainer cards) {
        cards.swipe(true);
        // The card on top is taken as the last child of the container.
        View top = cards.getChildAt(cards.getChildCount() - 1);
        return ((android.widget.TextView) top.findViewById(R.id.moment_gallery_word)).getText().toString();
    }

    /** The word of the one hot moment not praised, or null. */
    private String unpraisedWord() {
        for (MomentMineModel moment : hotList()) {
            if ("0".equals(String.valueOf(moment.getPraise()))) {
                return moment.getWord().split("#")[0];
            }
        }
        return null;
    }
}
