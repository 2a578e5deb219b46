/*
 * Plays lesson 101 in VodActivity against the test server behind ServerControl and ServiceManager.
 * setUp resets the server, signs in, reports Wi-Fi, counts the MediaPlayers created and registers
 * 30-second media for the low- and high-definition files of chapters 1011 and 1012. play fetches
 * the lesson from the server, builds the activity with it and waits until two players exist and
 * one is playing. Tests then move the main-looper clock past the chapter's end or click controller
 * buttons and dialog views, and check titles, visibility, saved preferences and the play mark the
 * server returns. tearDown destroys whichever controller the test built.
 */
package com.kk.dict.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.kk.dict.R;
import com.kk.dict.net.DictApiService;
import com.kk.dict.net.ServiceManager;
import com.kk.dict.net.netbean.LessonCoursePlayMark;
import com.kk.dict.net.netbean.LessonInfo;
import com.kk.dict.player.DefinitionUtils;
import com.kk.dict.player.NetworkPlayPrefs;
import com.kk.dict.server.ServerControl;
import com.kk.dict.user.CookieManager;
import com.kk.dict.utils.StorageUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import static com.kk.dict.Screens.waitForClock;

/** A chapter of a lesson played in the player: prepared, played to its end, the next chapter started. */
@RunWith(RobolectricTestRunner.class)
public class VodActivityTest {
    /**
     * Base of the chapter file addresses: each file is this plus the course id and _ld.mp4 or
     * _hd.mp4.
     */
    private static final String VIDEO = "https://lessons.example/video/101/";
    private final Context context = RuntimeEnvironment.getApplication();
    private DictApiService service;
    private ActivityController<VodActivity> controller;
    /**
     * Number of MediaPlayers created, raised by the create listener; play waits for it to reach 2.
     */
    private int players;

    @Before
    public void setUp() {
        // DictApplication sets this at the app's start; the network cache lives under it.
        StorageUtils.appContext = context;
        // Server state is cleared so sign-ins and play marks of other tests don't reach this one.
        ServerControl.reset();
        CookieManager.saveCookie(context, ServerControl.signIn("13800009001"));
        wifi(true);
        // The listener is set on ShadowMediaPlayer, but players is an instance field, so each
        // test's new instance counts from 0.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players++);
        service = ServiceManager.getInstance(context).getService(DictApiService.class);
        for (String course : new String[]{"1011", "1012"}) {
            // A shadow player can only prepare a data source with registered media info; MediaInfo
            // takes a 30000 ms duration and a 0 ms preparation delay, and both definitions are
            // registered so a switch to HD can also play.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO + course + "_ld.mp4"), new ShadowMediaPlayer.MediaInfo(30000, 0));
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO + course + "_hd.mp4"), new ShadowMediaPlayer.MediaInfo(30000, 0));
        }
    }

    /** Ends the player's requests still running, so none answers into the next test. */
    @After
    public void tearDown() {
        // Relies on every test assigning controller before it ends.
        controller.pause().stop().destroy();
    }

    private void wifi(boolean on) {
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        // Connected either way; only the network type differs, Wi-Fi or mobile, and mobile is the
        // case where the consent dialog appears.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                on ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
    }

    private VodActivity play(int courseId) throws InterruptedException {
        // blockingFirst waits for the server's answer, so the intent carries the lesson as the
        // server holds it.
        LessonInfo lesson = service.getLessonDetail(101, "kkdict").blockingFirst().getData().getLesson();
        Intent intent = new Intent(context, VodActivity.class).putExtra("param_lesson", lesson).putExtra("param_lesson_course", courseId);
        controller = Robolectric.buildActivity(VodActivity.class, intent).setup();
        final VodActivity activity = controller.get();
        // The intent's chapter and the play mark's (asked alongside) each load and start a player.
        waitForClock(() -> players == 2 && activity.videoView.isPlaying());
        return activity;
    }

    @Test
    public void chapterPlaysToItsEndAndTheNextOneStarts() throws InterruptedException {
        final VodActivity activity = play(1011);
        assertEquals("单韵母", ((TextView) activity.findViewById(R.id.video_title)).getText().toString());

        // 31 seconds of looper time runs past the 30000 ms duration registered in setUp, so the
        // chapter reaches its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        waitForClock(() -> "声母".equals(((TextView) activity.findViewById(R.id.video_title)).getText().toString()));
        // Course 1011 at progress 100 is the play mark saved for the finished chapter.
        waitForClock(() -> {
            LessonCoursePlayMark mark = service.getLastLessonCourse(101, "kkdict").blockingFirst().getData();
            return mark.getCourseId() == 1011 && mark.getCoursePlayProgress() == 100;
        });
    }

    @Test
    public void withAutoPlayOffTheEndPanelOffersAReplay() throws InterruptedException {
        // Set before play, so the activity reads auto-play as off from its start.
        NetworkPlayPrefs.setAutoPlayEnabled(context, false);
        final VodActivity activity = play(1011);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        waitForClock(() -> activity.nextButton.isShown());
        // With auto-play off the title stays on the finished chapter instead of moving on.
        assertEquals("单韵母", ((TextView) activity.findViewById(R.id.video_title)).getText().toString());
    }

    @Test
    public void onMobileDataTheChapterWaitsForConsent() throws InterruptedException {
        wifi(false);
        LessonInfo lesson = service.getLessonDetail(101, "kkdict").blockingFirst().getData().getLesson();
        Intent intent = new Intent(context, VodActivity.class).putExtra("param_lesson", lesson).putExtra("param_lesson_course", 1012);
        controller = Robolectric.buildActivity(VodActivity.class, intent).setup();
        final VodActivity activity = controller.get();
        // The play mark's chapter (单韵母) replaces the intent's and asks; the intent's chapter,
        // no longer current, asks nothing once the mark has arrived.
        waitForClock(() -> "单韵母".contentEquals(activity.chapterTitle.getText()) && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Nothing plays before consent is given.
        assertFalse(activity.videoView.isPlaying());
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_positive).performClick();
        waitForClock(() -> activity.videoView.isPlaying());
        // Confirming the dialog stores mobile play as allowed in NetworkPlayPrefs.
        assertTrue(NetworkPlayPrefs.isMobilePlayAllowed(context));
        // One consent is enough: no earlier prompt is left over the playing chapter.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    /**
     * Returns the first direct child TextView whose text equals text; deeper children are not
     * searched, and no match fails the test with the text as its message.
     */
    private static TextView button(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.equals(((TextView) child).getText().toString())) {
                return (TextView) child;
            }
        }
        throw new AssertionError(text);
    }

    @Test
    public void speedDefinitionAndAudioOnlySettingsApply() throws InterruptedException {
        final VodActivity activity = play(1011);
        // Clicking the speed button changes its label; finding 1.25X afterwards is itself the
        // check, since button throws when no child shows it.
        button(activity.mediaController, "1.0X").performClick();
        button(activity.mediaController, "1.25X");

        button(activity.mediaController, "标清").performClick();
        // The definition menu opens as a PopupWindow, taken as the latest one recorded on the
        // application shadow.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        button((ViewGroup) menu.getContentView(), "高清").performClick();
        assertEquals("HD", DefinitionUtils.getDefinition(context));
        // After choosing HD the player must be playing again, and the controller's label must now
        // read the new definition.
        waitForClock(() -> activity.videoView.isPlaying());
        button(activity.mediaController, "高清");

        activity.findViewById(R.id.btn_video_setting).performClick();
        // Runs the posted work so the settings dialog is showing before its button is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // With audio-only turned on, playback goes on and the chapter list stays shown.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_audio_only_enable).performClick();
        waitForClock(() -> activity.videoView.isPlaying());
        assertTrue(activity.chapterListContainer.isShown());
    }
}
