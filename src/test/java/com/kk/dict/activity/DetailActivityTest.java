/*
 * Drives DetailActivity through Robolectric for several characters. Each test loads the local data
 * with LocalDataInitializer.init and opens the page with the character's code point as the int
 * extra "id". Because the content shows up only after setup, each test then waits on the page's
 * visible text or text size through Screens.waitFor and LookupIndexTest.texts before it acts.
 * Header actions are clicked and checked through what they leave behind: a started intent, a
 * popup, a dialog, a toast or a finished activity. The last test runs from the download prompt to
 * BiShunActivity and compares the movie bytes played with those stored in the package.
 */
package com.kk.dict.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.kk.dict.R;
import com.kk.dict.data.LocalDataInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import static com.kk.dict.Screens.waitFor;

/** The character page of the real app: meanings, words and homophones, the encyclopedia link, the header's back, more, share, font size and collect, the stroke order. */
@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    @Test
    public void aCharacterShowsItsMeaningsWordsAndHomophonesAndOpensItsEncyclopediaPage() {
        Application app = RuntimeEnvironment.getApplication();
        LocalDataInitializer.init(app);
        // The extra is an int code point, not a string: "中".codePointAt(0) is 0x4E2D, that is
        // 20013.
        Intent intent = new Intent(app, DetailActivity.class).putExtra("id", "中".codePointAt(0));
        // setup() takes the activity through create, start and resume, so its views are laid out
        // and clickable.
        DetailActivity page = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        page.findViewById(R.id.button_other).performClick();
        // Polls until 忠 shows among the page texts after the button_other click; without this wait
        // the assertions below could read a page that is still loading.
        waitFor(() -> LookupIndexTest.texts(root).contains("忠"));
        String shown = LookupIndexTest.texts(root);
        // The whole page text is the failure message, so a failing check prints what was actually
        // on screen.
        assertTrue(shown, shown.contains("和四方、上下或两端距离同等的地位") && shown.contains("独体字"));
        assertTrue(shown, shown.contains("中国") && shown.contains("中流砥柱") && shown.contains("钟"));

        root.findViewById(R.id.text_header_baidubaike_id).performClick();
        // getNextStartedActivity removes the intent it returns from the queue, so each started
        // activity can be checked only once.
        Intent baike = shadowOf(page).getNextStartedActivity();
        assertEquals(HudongBaikeActivity.class.getName(), baike.getComponent().getClassName());
        assertEquals("中", baike.getStringExtra("word"));

        page.findViewById(R.id.header_back_button_id).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void theHeadersMoreMenuSharesTheCharacterOnThePickedPlatform() {
        Application app = RuntimeEnvironment.getApplication();
        LocalDataInitializer.init(app);
        // Registers an installed package under the name the share is expected to target, so the
        // package manager reports it present when the platform dialog is built.
        android.content.pm.PackageInfo qq = new android.content.pm.PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(app.getPackageManager()).installPackage(qq);
        Intent intent = new Intent(app, DetailActivity.class).putExtra("id", "天".codePointAt(0));
        DetailActivity page = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        // The pinyin [tiān] appearing marks the character's data as loaded before the header is
        // used.
        waitFor(() -> LookupIndexTest.texts(page.getWindow().getDecorView()).contains("[tiān]"));

        page.findViewById(R.id.header_more_button_id).performClick();
        android.widget.PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        menu.getContentView().findViewById(R.id.header_share_button_id).performClick();
        // Picking share closes the more menu before the platform dialog opens.
        assertTrue(!menu.isShowing());
        android.app.Dialog platforms = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(platforms.isShowing());
        platforms.findViewById(R.id.relative_qq).performClick();
        // The share goes out through startActivityForResult, so it is read from the for-result
        // queue rather than with getNextStartedActivity.
        Intent sent = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals("com.tencent.mobileqq", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT), sent.getStringExtra(Intent.EXTRA_TEXT).contains("天"));
    }

    @Test
    public void theHeadersCollectButtonAddsTheCharacterUnderANewLabel() {
        Application app = RuntimeEnvironment.getApplication();
        LocalDataInitializer.init(app);
        Intent intent = new Intent(app, DetailActivity.class).putExtra("id", "木".codePointAt(0));
        DetailActivity page = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        waitFor(() -> LookupIndexTest.texts(page.getWindow().getDecorView()).contains("[mù]"));

        page.findViewById(R.id.header_collection_button_id).performClick();
        android.app.Dialog labels = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The same option button is pressed twice: once before the new label's name can be typed,
        // and once more to submit it.
        labels.findViewById(R.id.lable_dialog_option_button_id).performClick();
        ((android.widget.EditText) labels.findViewById(R.id.lable_dialog_edittext_new_lable)).setText("我的字");
        labels.findViewById(R.id.lable_dialog_option_button_id).performClick();
        // Waiting for the dialog to close lets the work started by the second press finish before
        // the toast is read.
        waitFor(() -> !labels.isShowing());
        assertEquals("已添加到“我的字”", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theLargestFontSizeFromTheHeadersMoreMenuEnlargesTheMeanings() {
        Application app = RuntimeEnvironment.getApplication();
        LocalDataInitializer.init(app);
        Intent intent = new Intent(app, DetailActivity.class).putExtra("id", "中".codePointAt(0));
        View page = Robolectric.buildActivity(DetailActivity.class, intent).setup().get().getWindow().getDecorView();
        // Waits for the meanings of 中 to be shown at a nonzero size, since meaningsSize reports 0
        // until they are.
        waitFor(() -> meaningsSize(page) > 0);
        float before = meaningsSize(page);

        page.findViewById(R.id.header_more_button_id).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.header_fontsize_button_id).performClick();
        // The size dialog's seek bar is set to progress 3, the largest step by the test's name,
        // before OK applies it.
        android.app.Dialog sizes = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.SeekBar) sizes.findViewById(R.id.setting_font_size_dialog_seekbar)).setProgress(3);
        sizes.findViewById(R.id.setting_font_size_dialog_button_ok).performClick();
        // Requires exactly twice the earlier pixel size: meanings at 16 px must end at 32 px, and
        // any other value keeps the wait going.
        waitFor(() -> meaningsSize(page) == 2 * before);
    }

    /** The text size of the shown meanings of 中 (0 while none show). */
    private static float meaningsSize(View root) {
        // Depth-first search: a shown TextView containing 和四方 gives its size in pixels. Otherwise
        // each child of a ViewGroup is searched in order and the first nonzero result wins, and a
        // plain View or an empty group yields 0.
        if (root instanceof android.widget.TextView && root.isShown() && ((android.widget.TextView) root).getText().toString().contains("和四方")) {
            return ((android.widget.TextView) root).getTextSize();
        }
        // The instanceof test in the loop condition makes a non-group view skip the loop before
        // any cast happens.
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            float size = meaningsSize(((android.view.ViewGroup) root).getChildAt(i));
            if (size > 0) {
                return size;
            }
        }
        return 0;
    }

    @Test
    public void theBigCharacterDownloadsTheStrokeOrderPackageThenPlaysTheCharactersMovie() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalDataInitializer.init(app);
        com.kk.dict.data.video.VideoDataManager.getInstance().close(); // reopened on this test's package
        Intent intent = new Intent(app, DetailActivity.class).putExtra("id", "人".codePointAt(0));
        DetailActivity page = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        // Tapping the big character before the stroke order package is installed opens a dialog
        // asking to download it.
        page.findViewById(R.id.text_big_word).performClick();
        android.app.Dialog ask = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // LookupIndexTest.find locates the button by its text 是 in the dialog's view tree.
        LookupIndexTest.find(ask.getWindow().getDecorView(), "是").performClick();
        // Polls the package store for "movie" up to 1000 times with 10 ms sleeps, about 10
        // seconds; the loop itself does not fail on timeout.
        for (int i = 0; i < 1000 && !com.kk.dict.download.DictPackageManager.isInstalled("movie"); i++) {
            Thread.sleep(10);
        }
        waitFor(() -> { // a tap before the page has heard of the package only says so
            // The tap is repeated on every poll, and peekNextStartedActivity leaves the intent in
            // place for the getNextStartedActivity call after the wait.
            page.findViewById(R.id.text_big_word).performClick();
            return shadowOf(page).peekNextStartedActivity() != null;
        });

        Intent movie = shadowOf(page).getNextStartedActivity();
        assertEquals(BiShunActivity.class.getName(), movie.getComponent().getClassName());
        // The player is built from the exact intent the page started, so its extras reach
        // BiShunActivity as sent.
        BiShunActivity player = Robolectric.buildActivity(BiShunActivity.class, movie).setup().get();
        android.widget.VideoView video = player.findViewById(R.id.video_bishun);
        // The video path is set only after setup, so it is polled before the file is read.
        waitFor(() -> shadowOf(video).getVideoPath() != null);
        byte[] played = java.nio.file.Files.readAllBytes(new java.io.File(shadowOf(video).getVideoPath()).toPath());
        byte[] packaged = com.kk.dict.data.video.VideoDataManager.getInstance().query("人".codePointAt(0), 0L).content;
        assertTrue(packaged.length > 0);
        // The bytes played must equal the package's stored content for 人, so a wrong or truncated
        // file fails.
        org.junit.Assert.assertArrayEquals(packaged, played);
    }
}
