/*
 * Checks LessonPlayPresenter's resume position and its lock on paid chapters. The open helper
 * follows the player's order: it loads the play mark, then asks for play info with the course id
 * the mark returns, and waits for either streams or an error. Progress is saved through one
 * presenter and read back through fresh opens until the mark shows it, because the save gives no
 * callback here.
 */
package com.kk.dict.mvp.presenter;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.kk.dict.mvp.contract.LessonPlayContract;
import com.kk.dict.net.netbean.LessonCoursePlayMark;
import com.kk.dict.net.netbean.LessonPlayInfo;
import com.kk.dict.server.ServerControl;
import com.kk.dict.user.CookieManager;
import com.kk.dict.utils.StorageUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import static com.kk.dict.Screens.waitFor;

/** The player's position memory and the lock on paid chapters, against the lesson server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LessonPlayPresenterTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static class View implements LessonPlayContract.MediaPlayerStateListener {
        LessonCoursePlayMark mark;
        List<LessonPlayInfo.PlayInfosBean> infos;
        /**
         * Starts at -1 so that an answer of position 0 can be told apart from no answer.
         */
        long position = -1;
        String error;

        public void onPlayMarkReceived(LessonCoursePlayMark mark) {
            this.mark = mark;
        }

        public void onPlayInfoLoaded(List<LessonPlayInfo.PlayInfosBean> infos, int courseId, long position) {
            this.infos = infos;
            this.position = position;
        }

        public void onError(int errorCode, int extra, String errorMsg) {
            error = errorMsg;
        }
    }

    @Before
    public void setUp() {
        StorageUtils.appContext = context;
        ServerControl.reset();
        CookieManager.saveCookie(context, ServerControl.signIn("13800009002"));
    }

    private View open(LessonPlayPresenter presenter, int lessonId, int courseId) throws InterruptedException {
        final View view = new View();
        presenter.attachView(view);
        presenter.subscribe();
        presenter.bindContext(context);
        presenter.loadPlayMark(lessonId, courseId);
        waitFor(() -> view.mark != null);
        // The info request uses the mark's course id rather than the argument, so a caller passing
        // 0 still gets the course the mark names.
        presenter.loadPlayInfo(lessonId, view.mark.getCourseId());
        // A locked chapter answers with an error instead of streams, so either one ends the wait.
        waitFor(() -> view.infos != null || view.error != null);
        return view;
    }

    private void report(int lessonId, int courseId, long position, int percent) throws InterruptedException {
        LessonPlayPresenter presenter = new LessonPlayPresenter();
        open(presenter, lessonId, courseId);
        presenter.savePlayProgress(lessonId, courseId, position, percent);
        final LessonPlayPresenter check = new LessonPlayPresenter();
        // Reopens the lesson until the mark shows the saved position. An interrupt counts as not
        // saved yet.
        waitFor(() -> {
            try {
                return open(check, lessonId, courseId).mark.getCoursePlayTime() == position;
            } catch (InterruptedException e) {
                return false;
            }
        });
    }

    @Test
    public void anUnfinishedChapterResumesWhereItStopped() throws InterruptedException {
        // At 40 percent the chapter is unfinished, so the reopened lesson takes course 1012 from
        // the mark and resumes at 12000.
        report(101, 1012, 12000, 40);
        View view = open(new LessonPlayPresenter(), 101, 0);
        assertEquals(1012, view.mark.getCourseId());
        assertEquals(12000, view.position);
    }

    @Test
    public void aFinishedChapterStartsAgainFromTheBeginning() throws InterruptedException {
        report(101, 1011, 0, 100);
        assertEquals(0, open(new LessonPlayPresenter(), 101, 0).position);
    }

    @Test
    public void aPaidChapterStaysLockedWhilePaymentAnswersUnpaid() throws InterruptedException {
        report(102, 1022, 5000, 10);
        // Progress exists for course 1022, but the info load still ends in the purchase error
        // instead of streams.
        View view = open(new LessonPlayPresenter(), 102, 0);
        assertEquals("请先购买课程", view.error);
    }

    @Test
    public void theSavedDefinitionIsPlayedOrElseTheFirstStream() throws InterruptedException {
        LessonPlayPresenter presenter = new LessonPlayPresenter();
        List<LessonPlayInfo.PlayInfosBean> infos = open(presenter, 101, 1011).infos;
        // The match ignores case, so hd picks HD. FD matches nothing and yields LD.
        assertEquals("HD", presenter.selectPlayInfo(infos, "hd").getDefinition());
        assertEquals("LD", presenter.selectPlayInfo(infos, "FD").getDefinition());
    }
}
