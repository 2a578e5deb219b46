/*
 * Tests writing and editing moments against the server that ServerControl answers for. setUp gives
 * each test a fresh server, a session cookie and a saved account. The tests then either drive
 * MomentEditOnlineActivity through its word field, comment dialog and save button, or post a
 * moment straight through a request. Results are read back from the server's own list with mine().
 * The edit test rebuilds the card the mine page would show, lets MomentGalleryDrawerActivity start
 * the editor for it, and replays that intent into a new editor, so the word and wid travel the
 * same path they do in the app.
 */
package com.kk.dict.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.EditText;

import com.kk.dict.R;
import com.kk.dict.net.netbean.MomentMineModel;
import com.kk.dict.net.request.MomentMineModelListRequest;
import com.kk.dict.server.ServerControl;
import com.kk.dict.user.CookieManager;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import static com.kk.dict.Screens.waitFor;

/**
 * A signed-in user writes a moment in the editor: the server stores it and lists it as the user's own; a moment
 * edited from the moments screen keeps its word and is changed on the server, not posted again.
 */
@RunWith(RobolectricTestRunner.class)
public class MomentEditOnlineActivityTest {
    /**
     * One application context, shared by the storage, cookie and account calls in setUp and by the
     * refused-save test.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The static context is assigned before the cookie and account saves that follow.
        StorageUtils.appContext = context;
        // Clears moments left by other tests; the size checks of 1 in the list tests depend on
        // starting empty.
        ServerControl.reset();
        // The cookie from signIn makes later requests carry a session; the refused-save test
        // overwrites it with an empty one.
        CookieManager.saveCookie(context, ServerControl.signIn("13800009141"));
        UserInfo user = new UserInfo();
        user.openId = "writer";
        UserSessionHelper.saveAccount(context, user);
        UserSessionHelper.saveLoginType("account_type", com.kk.dict.user.account.AccountInfo.ACCOUNT_TYPE_KK);
        // Drops any UserInfo held by the manager's single instance, so nothing from an earlier
        // test is left there.
        UserManager.getInstance().setUserInfo(null);
    }

    /**
     * Runs the list request and blocks until either callback has filled the slot; an error object
     * is not a List, so the cast below throws and the test fails there.
     */
    private List<MomentMineModel> mine() throws InterruptedException {
        // A one-element array lets the callback lambdas write the answer that this method then
        // reads.
        final Object[] out = new Object[1];
        new MomentMineModelListRequest("http://api.example/dailyword/myList.do",
                resp -> out[0] = resp.getData(), error -> out[0] = error).execute();
        waitFor(() -> out[0] != null);
        @SuppressWarnings("unchecked")
        List<MomentMineModel> list = (List<MomentMineModel>) out[0];
        return list;
    }

    /** Writes 学 with the comment 学而时习之 in the editor and saves it. */
    private static MomentEditOnlineActivity saveMoment() {
        // setup() runs the activity through create, start and resume. The order matters: the word
        // first, then the add-comment dialog is opened, typed into and closed, and only then is
        // save clicked.
        MomentEditOnlineActivity activity = Robolectric.buildActivity(MomentEditOnlineActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.moment_edit_word)).setText("学");
        activity.findViewById(R.id.moment_edit_add_comment).performClick();
        // The newest dialog is the one the add-comment click just opened.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.moment_dialog_comment_edit)).setText("学而时习之");
        dialog.findViewById(R.id.moment_dialog_done_container).performClick();
        activity.findViewById(R.id.moment_edit_save).performClick();
        return activity;
    }

    @Test
    public void aNewMomentIsPostedAndShownAmongMine() throws Exception {
        MomentEditOnlineActivity activity = saveMoment();
        // The editor finishes once the save has returned, so waiting on isFinishing waits for the
        // post.
        waitFor(activity::isFinishing);

        List<MomentMineModel> mine = mine();
        assertEquals(1, mine.size());
        // The stored word carries a pinyin part after '#', so only the prefix is checked.
        assertTrue(mine.get(0).getWord().startsWith("学#")); // word#pinyin
        // Only the start of the stored text is checked; whatever the save appends after the
        // comment is left out.
        assertTrue(mine.get(0).getDesc().startsWith("学而时习之"));
    }

    @Test
    public void aMomentTheServerRefusesStaysInTheEditor() throws Exception {
        CookieManager.saveCookie(context, ""); // the session has ended; the account is still on the phone
        MomentEditOnlineActivity activity = saveMoment();
        // Waits for the toast that matches the login-prompt string resource; until it appears, the
        // save request has not answered.
        waitFor(() -> activity.getString(R.string.moment_login_prompt).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));

        assertFalse(activity.isFinishing()); // the moment is not lost
        // The typed comment is still in the editor's comment view.
        assertEquals("学而时习之", ((android.widget.TextView) activity.findViewById(R.id.moment_edit_comment)).getText().toString());
    }

    @Test
    public void theMinePageLeavesItsLoadingWhenTheServerFailsTheList() throws Exception {
        // The list endpoint now answers 500 with an empty body.
        ServerControl.setAnswer("dailyword/myList.do", 500, "");
        androidx.fragment.app.FragmentActivity activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        com.kk.dict.view.MomentMineFragment fragment = new com.kk.dict.view.MomentMineFragment();
        // An empty callback, set before the fragment is attached.
        fragment.setActionCallback((action, params) -> {
        });
        // commitNow attaches the fragment at once, so its views exist before loadData runs and
        // before the loading view is looked up.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.loadData(activity);
        android.view.View loading = activity.findViewById(R.id.moment_loading_anim);
        // Passes only once the loading view is GONE after the failed list.
        waitFor(() -> loading.getVisibility() == android.view.View.GONE);
    }

    @Test
    public void anEditedMomentKeepsItsWordAndIsChangedOnTheServer() throws Exception {
        // The word and text are posted in the stored form, word#pinyin and text followed by #&#&,
        // with vstatus 1.
        java.util.Map<String, String> post = new java.util.HashMap<>();
        post.put("word", "学#xué");
        post.put("desc", "学而时习之#&#&");
        post.put("vstatus", "1");
        final Object[] posted = new Object[1];
        new com.kk.dict.net.request.MomentEditRequest("http://api.example/dailyword/pub.do", post,
                resp -> posted[0] = resp, error -> posted[0] = error).execute();
        waitFor(() -> posted[0] != null);
        // The server's copy supplies the wid that ties the card to this moment.
        MomentMineModel moment = mine().get(0);

        // the card as the mine page builds it: pinyin, word, then the moment's words
        com.kk.dict.view.card.MomentCard card = new com.kk.dict.view.card.MomentCard("3月5日", "xué", "学", moment.getDesc());
        // Carrying the wid makes the save change this moment rather than post a new one.
        card.setWid(moment.getWid());
        card.setStatus(1);
        MomentGalleryDrawerActivity drawer = Robolectric.buildActivity(MomentGalleryDrawerActivity.class).setup().get();
        // The drawer starts the editor for a result; the intent it started is taken below and
        // replayed into a fresh editor.
        drawer.onAction(6, card);
        android.content.Intent edit = shadowOf(drawer).getNextStartedActivityForResult().intent;
        MomentEditOnlineActivity activity = Robolectric.buildActivity(MomentEditOnlineActivity.class, edit).setup().get();
        // The editor shows the bare word and the comment without the #&#& ending.
        assertEquals("学", ((android.widget.TextView) activity.findViewById(R.id.moment_edit_word_result)).getText().toString());
        assertEquals("学而时习之", ((android.widget.TextView) activity.findViewById(R.id.moment_edit_comment)).getText().toString());
        activity.findViewById(R.id.moment_edit_add_comment).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.moment_dialog_comment_edit)).setText("温故而知新");
        dialog.findViewById(R.id.moment_dialog_done_container).performClick();
        activity.findViewById(R.id.moment_edit_save).performClick();
        waitFor(activity::isFinishing);

        List<MomentMineModel> mine = mine();
        // Still one moment: the save changed the existing one instead of adding another.
        assertEquals(1, mine.size());
        assertEquals("学#xué", mine.get(0).getWord());
        // The new comment replaces the old, and the #&#& ending is kept.
        assertTrue(mine.get(0).getDesc().startsWith("温故而知新#&#&"));
        assertEquals("1", mine.get(0).getVstatus()); // still public
    }
}
