/*
 * Fetches and reports lesson playback data for a view that implements MediaPlayerStateListener,
 * and passes replies to the view only while it is attached. Each request goes through the
 * DictApiService from ServiceManager, composed with RxUtil.observable_io2main. Call bindContext
 * and subscribe before any load, because service() needs the context and both loads add to the
 * CompositeDisposable that subscribe creates. detachView disposes pending loads and drops the
 * view. The playMark field is the shared state: loadPlayMark fills it, savePlayProgress overwrites
 * it, and loadPlayInfo reads it through startPosition, so a chapter resumes only if the mark reply
 * arrived before the play info reply.
 */
package com.kk.dict.mvp.presenter;

import android.content.Context;

import com.kk.common.utils.rxjava.RxUtil;
import com.kk.dict.mvp.contract.LessonPlayContract;
import com.kk.dict.net.DictApiService;
import com.kk.dict.net.ServiceManager;
import com.kk.dict.net.netbean.CommonResp;
import com.kk.dict.net.netbean.ConvertBasicBean;
import com.kk.dict.net.netbean.LessonCoursePlayMark;
import com.kk.dict.net.netbean.LessonPlayInfo;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/**
 * Loads what the lesson player needs from the lesson server: the last play mark of a lesson (the
 * chapter and position where the user stopped), the streams of a chapter, and reports the
 * position reached. A chapter whose mark is unfinished starts again at the marked position.
 */
public class LessonPlayPresenter {
    /**
     * Sent as the app argument of every lesson request.
     */
    private static final String APP = "kkdict";
    /**
     * Each reply handler here treats this status as success and any other value as a failed reply.
     */
    private static final int STATUS_OK = 200;

    /**
     * Null before attachView and after detachView; the load callbacks check it, so replies that
     * arrive after detaching are dropped.
     */
    private LessonPlayContract.MediaPlayerStateListener view;
    private Context context;
    private CompositeDisposable disposables;
    /**
     * Null until a mark reply or a progress save sets it.
     */
    private LessonCoursePlayMark playMark;

    public void attachView(LessonPlayContract.MediaPlayerStateListener view) {
        this.view = view;
    }

    public void bindContext(Context context) {
        // Keeps the application context, so holding it for the presenter's life does not keep an
        // activity alive.
        this.context = context.getApplicationContext();
    }

    public void subscribe() {
        // A new container on each call; once detachView disposes it, a later load needs subscribe
        // again, because a disposed CompositeDisposable disposes anything added to it.
        disposables = new CompositeDisposable();
    }

    public void detachView() {
        if (disposables != null) {
            disposables.dispose();
        }
        view = null;
    }

    private DictApiService service() {
        return ServiceManager.getInstance(context).getService(DictApiService.class);
    }

    public void loadPlayMark(final int lessonId, int courseId) {
        // disposables is dereferenced here, so subscribe must run first; courseId is not sent.
        disposables.add(service().getLastLessonCourse(lessonId, APP)
                .compose(RxUtil.<ConvertBasicBean<LessonCoursePlayMark>>observable_io2main())
                .subscribe(new Consumer<ConvertBasicBean<LessonCoursePlayMark>>() {
                    @Override
                    public void accept(ConvertBasicBean<LessonCoursePlayMark> resp) throws Exception {
                        // A non-200 status, missing data or a detached view leaves playMark
                        // unchanged and tells the view nothing.
                        if (resp.getStatus() == STATUS_OK && resp.getData() != null && view != null) {
                            playMark = resp.getData();
                            // A mark whose lesson id is 0 or less takes the requested lessonId
                            // instead.
                            if (playMark.getLessonId() <= 0) {
                                playMark.setLessonId(lessonId);
                            }
                            view.onPlayMarkReceived(playMark);
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Failures are ignored, and startPosition then uses whatever playMark already
                    // held, or 0 when it is null.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    public void loadPlayInfo(int lessonId, final int courseId) {
        disposables.add(service().getLessonPlayInfo(lessonId, courseId, APP)
                .compose(RxUtil.<ConvertBasicBean<LessonPlayInfo>>observable_io2main())
                .subscribe(new Consumer<ConvertBasicBean<LessonPlayInfo>>() {
                    @Override
                    public void accept(ConvertBasicBean<LessonPlayInfo> resp) throws Exception {
                        if (view == null) {
                            return;
                        }
                        // A server-side failure passes the reply's status and message to onError,
                        // with 0 as the second argument.
                        if (resp.getStatus() != STATUS_OK || resp.getData() == null) {
                            view.onError(resp.getStatus(), 0, resp.getMessage());
                            return;
                        }
                        // startPosition is read when the reply arrives, so it uses whatever mark
                        // is known at that moment.
                        view.onPlayInfoLoaded(resp.getData().getPlayInfos(), courseId, startPosition(courseId));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            // -1 stands apart from any server status, and no message is given.
                            view.onError(-1, 0, null);
                        }
                    }
                }));
    }

    /** The marked position of this chapter, unless the mark says it was played to the end. */
    long startPosition(int courseId) {
        // Example: a mark with courseId 7, progress 40 and time 125000 gives 125000 for course 7,
        // but 0 for course 8 or once progress reaches 100.
        if (playMark == null || playMark.getCourseId() != courseId || playMark.getCoursePlayProgress() >= 100) {
            return 0;
        }
        return playMark.getCoursePlayTime();
    }

    public void savePlayProgress(int lessonId, int courseId, long position, int percent) {
        if (playMark == null) {
            // With no mark loaded, this one lets a later startPosition call resume from the saved
            // position.
            playMark = new LessonCoursePlayMark();
        }
        playMark.setLessonId(lessonId);
        playMark.setCourseId(courseId);
        // The mark stores the position as an int, while reportLesson gets the full long value.
        playMark.setCoursePlayTime((int) position);
        playMark.setCoursePlayProgress(percent);
        // Without bindContext there is no service, so only the local mark is updated.
        if (context == null) {
            return;
        }
        // Not added to disposables, so detachView does not cancel it; its result and errors are
        // ignored.
        service().reportLesson(lessonId, courseId, position, percent, APP)
                .compose(RxUtil.<CommonResp>observable_io2main())
                .subscribe(new Consumer<CommonResp>() {
                    @Override
                    public void accept(CommonResp resp) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /** The stream of the given definition, or the first one when the chapter has no such stream. */
    public LessonPlayInfo.PlayInfosBean selectPlayInfo(List<LessonPlayInfo.PlayInfosBean> infos, String definition) {
        // Definitions match case-insensitively, and a stream with a null definition is skipped.
        for (LessonPlayInfo.PlayInfosBean info : infos) {
            if (info.getDefinition() != null && info.getDefinition().equalsIgnoreCase(definition)) {
                return info;
            }
        }
        // infos must hold at least one stream, because get(0) on an empty list throws
        // IndexOutOfBoundsException.
        return infos.get(0);
    }
}
