package com.kk.dict.mvp.contract;

import com.kk.dict.net.netbean.LessonCoursePlayMark;
import com.kk.dict.net.netbean.LessonPlayInfo;

import java.util.List;

/**
 * The lesson player's view as its presenter sees it: the last play mark of the lesson, the
 * streams of a chapter with the position to start at, and a failed request.
 */
public interface LessonPlayContract {

    interface MediaPlayerStateListener {
        void onPlayMarkReceived(LessonCoursePlayMark mark);

        void onPlayInfoLoaded(List<LessonPlayInfo.PlayInfosBean> infos, int courseId, long position);

        void onError(int errorCode, int extra, String errorMsg);
    }
}
