/*
 * Drives lesson video playback. It holds LiveData for the playback sources and the play mark,
 * chooses one playback source by its definition, and reports playback progress to the server. A
 * progress report goes through DictApiService on a background thread and is handed on the main
 * thread to onReportSuccess or onReportError. showDialog opens the quality-picker dialog on the
 * given context.
 */
package com.kk.dict.mvvm.model;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.kk.common.utils.rxjava.RxUtil;
import com.kk.dict.bean.Resource;
import com.kk.dict.net.DictApiService;
import com.kk.dict.net.ServiceManager;
import com.kk.dict.net.netbean.CommonResp;
import com.kk.dict.net.netbean.LessonCoursePlayMark;
import com.kk.dict.net.netbean.LessonPlayInfo;
import com.kk.dict.utils.AudioVolumeHelper;
import com.kk.dict.view.PlayQualityDialog;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 视频媒体播放ViewModel
 */
public class VodMediaViewModel extends BaseAndroidViewModel {

    private MutableLiveData<Resource<List<LessonPlayInfo.PlayInfosBean>>> playInfoData;
    private MutableLiveData<LessonCoursePlayMark> playMarkData;
    private LessonCoursePlayMark playMark;

    public VodMediaViewModel(@NonNull Application application) {
        super(application);
        playInfoData = new MutableLiveData<>();
        playMarkData = new MutableLiveData<>();
    }

    public void showDialog(Context context) {
        PlayQualityDialog dialog = new PlayQualityDialog(context, new AudioVolumeHelper.OnQualitySelectedListener() {
            @Override
            public void onQualitySelected(int definition) {

            }
        });
        dialog.show(true);
    }

    /**
     * Returns the first source whose definition matches case-insensitively, otherwise the first
     * source in the list. For example, with definitions "HD" and "SD", the request "hd" returns
     * the HD entry, and "4K" falls back to the HD entry because it is first.
     */
    public LessonPlayInfo.PlayInfosBean findPlayInfoByDefinition(List<LessonPlayInfo.PlayInfosBean> playInfoList, String definition) {
        boolean find = false;
        LessonPlayInfo.PlayInfosBean result = null;
        for (LessonPlayInfo.PlayInfosBean playInfo : playInfoList) {
            // The break stops at the first match, so a later entry with the same definition is
            // never returned; a source whose getDefinition() is null throws here.
            if (playInfo.getDefinition().equalsIgnoreCase(definition)) {
                result = playInfo;
                find = true;
                break;
            }
        }
        if (find) {
            return result;
        }
        // This fallback needs a non-empty list, because get(0) on an empty list throws
        // IndexOutOfBoundsException.
        return playInfoList.get(0);
    }


    /**
     * Posts the lesson id, course id, play time and progress together with a fixed client tag
     * string. The subscription is registered through addDisposable, and the outcome is routed on
     * the main thread to the two private callbacks below.
     */
    public void reportPlayProgress(int lessonId, int courseId, long playTime, int progress) {
        DictApiService dictApiService = ServiceManager.getInstance(getApplication()).getService(DictApiService.class);
        addDisposable(dictApiService.reportLesson(lessonId, courseId, playTime, progress, "kkdict")
                .compose(RxUtil.<CommonResp>observable_io2main())
                .subscribe(new Consumer<CommonResp>() {
                    @Override
                    public void accept(@NonNull CommonResp commonResp) throws Exception {
                        onReportSuccess(commonResp);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        onReportError(throwable);
                    }
                }));
    }

    private void onReportSuccess(CommonResp commonResp) throws Exception {
    }

    private void onReportError(Throwable throwable) throws Exception {

    }
}
