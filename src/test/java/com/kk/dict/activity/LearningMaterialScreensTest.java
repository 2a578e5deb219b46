/*
 * Drives the learning-material screens under Robolectric against the server state that
 * ServerControl resets before each test: range, topic and search lists, favourite folders and
 * their paging, article notes, and material reports, including one submitted after the host
 * activity is recreated. Each test starts screens through start, which builds the activity class
 * an intent names and drains the main looper. It then follows the intent a click records with
 * getNextStartedActivity. Rows are located by text through find, and dialog fragments by tag
 * through dialog. Tests that need an account call signIn first.
 */
package com.kk.dict.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.dict.R;
import com.kk.dict.net.DictApiService;
import com.kk.dict.net.ServiceManager;
import com.kk.dict.net.netbean.MaterialBean;
import com.kk.dict.server.ServerControl;
import com.kk.dict.user.CookieManager;
import com.kk.dict.user.MemberInfo;
import com.kk.dict.user.account.AccountInstance;
import com.kk.dict.user.account.AccountUtil;
import com.kk.dict.utils.ParamStore;
import com.kk.dict.utils.StorageUtils;
import com.kk.dict.view.learnmaterial.MaterialReportDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import static com.kk.dict.Screens.waitForClock;
import static com.kk.dict.Screens.row;

/** The learning materials against the server stand-in: browse, search, open, favorite, notes and report. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class LearningMaterialScreensTest {
    /**
     * The Robolectric application, used for intents, string lookups and the account and cookie
     * storage that signIn writes.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // StorageUtils holds a static context, so it is set before any screen starts.
        // ServerControl.reset then clears server state, so folders, notes and favourites made by
        // one test don't appear in another; the folder-paging test relies on starting with none.
        StorageUtils.appContext = context;
        ServerControl.reset();
    }

    @After
    public void tearDown() {
        // Privilege is static state that aMaterialFavoritedInANewFolderIsListedThere raises to 1,
        // so it is put back to 0 after every test.
        MemberInfo.setMemberPrivilegeType(0);
    }

    @Test
    public void aRangeListsItsMaterialsAndOneOpensWithItsArticle() throws InterruptedException {
        // Range 1 is passed under RANGE_PARAM_KEY, and the list it loads must include the
        // first-grade word table titled 一年级上册生字表.
        Activity range = start(new Intent(context, LearningMaterialRangeActivity.class).putExtra(LearningMaterialRangeActivity.RANGE_PARAM_KEY, 1));
        waitForClock(() -> find(range, "一年级上册生字表") != null);
        find(range, "一年级上册生字表").performClick();
        // A click only records the intent, so start has to build and run the activity it names.
        Activity material = start(shadowOf(range).getNextStartedActivity());
        waitForClock(() -> find(material, "1. 第一单元") != null);
        find(material, "1. 第一单元").performClick();
        Intent article = shadowOf(material).getNextStartedActivity();
        assertEquals(LearningMaterialArticleListActivity2.class.getName(), article.getComponent().getClassName());
        Activity articles = start(article);
        // The article screen's title is the unit name without the "1. " numbering the material
        // list shows.
        waitForClock(() -> "第一单元".contentEquals(((TextView) articles.findViewById(R.id.title_text)).getText()));
    }

    @Test
    public void aTopicOpensWithItsMaterials() throws InterruptedException {
        Activity topics = start(new Intent(context, LearningMaterialTopicListActivity.class));
        waitForClock(() -> find(topics, "古诗文") != null);
        find(topics, "古诗文").performClick();
        Activity topic = start(shadowOf(topics).getNextStartedActivity());
        waitForClock(() -> find(topic, "小学必背古诗") != null);
        // A title that belongs to another material must be absent, so the topic lists only its own
        // materials.
        assertNull(find(topic, "拼音卡片"));
    }

    @Test
    public void aSearchListsMatchesOrShowsItsEmptyViewAndAnEmptySearchAsksForWords() throws InterruptedException {
        Activity search = start(new Intent(context, LearningMaterialSearchActivity.class));
        // An empty search field doesn't query anything; the screen answers with the hint toast
        // instead.
        search.findViewById(R.id.button_do_search).performClick();
        assertEquals(context.getString(R.string.learn_material_search_hint_text), ShadowToast.getTextOfLatestToast());

        ((EditText) search.findViewById(R.id.edit_search_input)).setText("古诗");
        search.findViewById(R.id.button_do_search).performClick();
        waitForClock(() -> find(search, "小学必背古诗") != null);
        assertNull(find(search, "拼音卡片"));

        ((EditText) search.findViewById(R.id.edit_search_input)).setText("作文");
        search.findViewById(R.id.button_do_search).performClick();
        // 作文 is expected to match nothing, so the screen must switch to its empty view.
        waitForClock(() -> search.findViewById(R.id.empty_view).isShown());
    }

    @Test
    public void aMaterialFavoritedInANewFolderIsListedThere() throws InterruptedException {
        // Favouriting runs with a signed-in account and member privilege 1.
        signIn();
        MemberInfo.setMemberPrivilegeType(1);
        FragmentActivity material = openMaterial(202);
        material.findViewById(R.id.header_fav_button_id).performClick();
        // The favourite button shows a dialog fragment tagged learning_material_append_dialog. Its
        // view is kept because the folder row appears in it after the nested name dialog closes.
        View dialog = dialog(material, "learning_material_append_dialog");
        dialog.findViewById(R.id.btn_create).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.plan_name_edit)).setText("拼音");
        ShadowDialog.getLatestDialog().findViewById(R.id.plan_name_ok).performClick();
        // The new folder only shows up in the append dialog once the server has created it.
        // Clicking it adds the material and ends in the add-ok toast.
        waitForClock(() -> row(dialog, "拼音") != null);
        row(dialog, "拼音").performClick();
        waitForClock(() -> context.getString(R.string.my_study_plan_content_add_ok).equals(ShadowToast.getTextOfLatestToast()));

        Activity folders = start(new Intent(context, LearningMaterialFavoriteListActivity.class));
        waitForClock(() -> find(folders, "拼音") != null);
        find(folders, "拼音").performClick();
        Activity folder = start(shadowOf(folders).getNextStartedActivity());
        // The new folder must list the favourited material, shown as 拼音卡片.
        waitForClock(() -> find(folder, "拼音卡片") != null);
    }

    @Test
    public void favoriteFoldersComeTenAPageAndTheFooterLoadsTheNext() throws InterruptedException {
        signIn();
        // The folders are created straight through the API service, and blockingFirst waits for
        // each call, so all eleven exist before the list opens.
        DictApiService service = ServiceManager.getInstance(context).getService(DictApiService.class);
        for (int i = 1; i <= 11; i++) {
            service.createFavouriteTagByName("收藏夹" + i, "kkdict").blockingFirst();
        }
        Activity folders = start(new Intent(context, LearningMaterialFavoriteListActivity.class));
        RecyclerView list = folders.findViewById(R.id.fav_list);
        // The first page holds ten folders plus one footer item, so 10 + 1 adapter items.
        waitForClock(() -> list.getAdapter().getItemCount() == 10 + 1);
        // Scrolling to position 10 and idling lays out the footer, so
        // findViewHolderForAdapterPosition returns a holder rather than null.
        list.scrollToPosition(10);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(10).itemView.findViewById(R.id.footer_tip).performClick();
        // The footer click loads the eleventh folder, so the count becomes 11 + 1.
        waitForClock(() -> list.getAdapter().getItemCount() == 11 + 1);
    }

    @Test
    public void aNoteAddedToAnArticleIsListed() throws InterruptedException {
        signIn();
        MaterialBean material = ServiceManager.getInstance(context).getService(DictApiService.class)
                .getMaterialDetail(201, "device-1", "kkdict").blockingFirst().getData();
        // The article screen takes its articles from ParamStore under param_article_list and the
        // material id from the intent. Both are in place before start.
        ParamStore.getInstance().put("param_article_list", new ArrayList<>(material.getMaterialResList()));
        FragmentActivity articles = (FragmentActivity) start(new Intent(context, LearningMaterialArticleListActivity2.class)
                .putExtra("param_material_id", 201));
        articles.findViewById(R.id.btn_add_note).performClick();
        // The add-note button shows a fragment tagged add_note_dialog, and its content field and
        // commit button are reached through that fragment's view.
        View add = dialog(articles, "add_note_dialog");
        ((EditText) add.findViewById(R.id.edit_content)).setText("天地人要连起来读");
        add.findViewById(R.id.btn_commit).performClick();
        // The note-added toast shows only after the server has accepted the note, so the list is
        // opened after it.
        waitForClock(() -> context.getString(R.string.my_study_zici_add_note_ok).equals(ShadowToast.getTextOfLatestToast()));

        articles.findViewById(R.id.btn_view_notes).performClick();
        View list = dialog(articles, "view_notes_dialog");
        // The notes list loads asynchronously, so the test waits until the committed text appears
        // as a row.
        waitForClock(() -> row(list, "天地人要连起来读") != null);
    }

    @Test
    public void aMaterialIsReportedFromItsMoreMenu() throws InterruptedException {
        // Reporting is tested without signIn.
        FragmentActivity material = openMaterial(201);
        material.findViewById(R.id.material_btn_more).performClick();
        // The more button opens a PopupWindow rather than a dialog, so its report button is found
        // through the application shadow's latest popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_report).performClick();
        View report = dialog(material, "material_report");
        // A reason tag is picked before submitting, and the 提交成功 toast confirms the server
        // answered.
        report.findViewById(R.id.text_tag_1).performClick();
        report.findViewById(R.id.btn_submit).performClick();
        waitForClock(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aReportSentAfterTheScreenTurnsNamesItsMaterial() throws InterruptedException {
        // A bare FragmentActivity hosts the dialog, so the test alone decides when the activity is
        // rebuilt.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        MaterialReportDialog report = new MaterialReportDialog();
        report.setMaterialId(201);
        report.show(host.get().getSupportFragmentManager(), "material_report");
        shadowOf(Looper.getMainLooper()).idle();
        // recreate rebuilds the activity, and its fragment manager restores the dialog under the
        // same tag. The restored dialog must still submit for material 201, which was set before
        // the rebuild.
        host.recreate();
        View dialog = dialog(host.get(), "material_report");
        dialog.findViewById(R.id.text_tag_1).performClick();
        dialog.findViewById(R.id.btn_submit).performClick();
        waitForClock(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    private void signIn() {
        // The cookie ServerControl.signIn returns for this phone number makes the API calls run as
        // that user. The local user id and account type 1 mark the app as signed in.
        CookieManager.saveCookie(context, ServerControl.signIn("13800009010"));
        AccountUtil.setLocalUserId(context, "openid-9010", 9010);
        AccountUtil.setAccountType(context, 1);
        AccountInstance.getInstance().setAccount(null); // an earlier test's cached account
    }

    /** The material screen as a list opens it: the list in ParamStore, the index in the intent. */
    private FragmentActivity openMaterial(int id) throws InterruptedException {
        // The detail is fetched through the same API service the screen uses, and blockingFirst
        // waits for the response before the list is built.
        MaterialBean material = ServiceManager.getInstance(context).getService(DictApiService.class)
                .getMaterialDetail(id, "device-1", "kkdict").blockingFirst().getData();
        ArrayList<MaterialBean> list = new ArrayList<>();
        list.add(material);
        // The material screen reads its list from ParamStore under param_material_list. Here that
        // list is just the one fetched material.
        ParamStore.getInstance().put("param_material_list", list);
        FragmentActivity activity = (FragmentActivity) start(new Intent(context, LearningMaterialActivity.class));
        // The screen counts as ready once the fetched material's title is shown.
        waitForClock(() -> find(activity, material.getTitle()) != null);
        return activity;
    }

    private Activity start(Intent intent) throws InterruptedException {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            // Idling runs the main-thread work that setup posted before the caller inspects views.
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            // A component naming no loadable class fails the test as an AssertionError.
            throw new AssertionError(e);
        }
    }

    private View dialog(FragmentActivity activity, String tag) throws InterruptedException {
        // DialogFragment.show commits its transaction asynchronously, so the looper is drained
        // before findFragmentByTag looks the fragment up.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        // A fragment shown as a dialog yields its window's decor view. One without a dialog yields
        // its own view, and requireView throws if it has none.
        return fragment.getDialog() != null ? fragment.getDialog().getWindow().getDecorView() : fragment.requireView();
    }

    private static View find(Activity activity, String text) {
        // The search covers the whole window, so rows in lists, headers and toolbars all match.
        return row(activity.getWindow().getDecorView(), text);
    }
}
