/*
 * Loads a lesson's detail and the user's last play position, and places lesson purchase orders.
 * Each action makes one DictApiService call, registers it with addDisposable and publishes the
 * result to a MutableLiveData that the screen observes. RxUtil.observable_io2main delivers the
 * results on the main thread, which the setValue calls need. Both purchase methods publish to the
 * same buy-order LiveData in the same Resource shape, so an observer cannot tell which method
 * produced a value. For the detail and purchase calls, a non-200 response still arrives as SUCCESS
 * with the server code and message, and only a thrown error yields FAILED.
 */
package com.kk.dict.mvvm.model;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.kk.common.utils.DebugUtil;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.dict.bean.LessonStatusEvent;
import com.kk.dict.bean.Resource;
import com.kk.dict.bean.Status;
import com.kk.dict.net.DictApiService;
import com.kk.dict.net.ServiceManager;
import com.kk.dict.net.netbean.BuyPrivilegeOrder;
import com.kk.dict.net.netbean.ConvertBasicBean;
import com.kk.dict.net.netbean.LessonCoursePlayMark;
import com.kk.dict.net.netbean.LessonInfo;
import com.kk.dict.net.netbean.LessonInfoResp;
import com.kk.dict.utils.PriceFormatter;
import com.kk.dict.utils.StorageUtils;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.functions.Consumer;

public class LearningLessonDetailViewModel extends BaseAndroidViewModel {

    private MutableLiveData<Resource<LessonInfo>> lessonDetailResult = new MutableLiveData<>();
    private MutableLiveData<LessonStatusEvent> lessonStatusEvent = new MutableLiveData<>();
    private MutableLiveData<LessonCoursePlayMark> lastPlayMark = new MutableLiveData<>();
    private MutableLiveData<Resource<BuyPrivilegeOrder>> buyOrderResult = new MutableLiveData<>();

    public LearningLessonDetailViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Resource<BuyPrivilegeOrder>> getBuyOrderLiveData() {
        return buyOrderResult;
    }

    public MutableLiveData<LessonCoursePlayMark> getLastPlayMarkLiveData() {
        return lastPlayMark;
    }

    /**
     * Publishes only on status 200; a non-200 response or an error sets nothing, so observers keep
     * whatever mark they had before.
     */
    public void loadLastLessonCourse(int lessonId) {
        addDisposable(ServiceManager.getInstance(getApplication()).getService(DictApiService.class).getLastLessonCourse(lessonId, "kkdict")
                .compose(RxUtil.observable_io2main())
                .subscribe(new Consumer<ConvertBasicBean<LessonCoursePlayMark>>() {
                    @Override
                    public void accept(ConvertBasicBean<LessonCoursePlayMark> resp) throws Exception {
                        if (resp.getStatus() == 200) {
                            LessonCoursePlayMark mark = resp.getData();
                            // A mark with no valid lesson id (zero or negative) is stamped with
                            // the requested id, so observers can always match the mark to a
                            // lesson. For example, a request for lesson 42 that returns lessonId 0
                            // is published with lessonId 42.
                            if (mark.getLessonId() <= 0)
                                mark.setLessonId(lessonId);
                            lastPlayMark.setValue(mark);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));
    }

    public MutableLiveData<Resource<LessonInfo>> getLessonDetailLiveData() {
        return lessonDetailResult;
    }

    public MutableLiveData<LessonStatusEvent> getLessonStatusLiveData() {
        return lessonStatusEvent;
    }

    /**
     * LOADING is published synchronously before the request starts, so this must be called on the
     * main thread. The response later replaces it with SUCCESS or FAILED.
     */
    public void loadLessonDetail(int lessonId) {
        Resource<LessonInfo> resource = new Resource<>();
        resource.status = Status.LOADING;
        lessonDetailResult.setValue(resource);

        addDisposable(ServiceManager.getInstance(getApplication()).getService(DictApiService.class).getLessonDetail(lessonId, "kkdict")
                .compose(RxUtil.observable_io2main())
                .subscribe(new Consumer<ConvertBasicBean<LessonInfoResp>>() {
                    @Override
                    public void accept(ConvertBasicBean<LessonInfoResp> resp) throws Exception {
                        Resource<LessonInfo> resource = new Resource<>();
                        resource.status = Status.SUCCESS;
                        resource.code = resp.getStatus();
                        resource.message = resp.getMessage();
                        // The status stays SUCCESS whatever the code, so observers must check
                        // code; data is filled only on 200 and stays null otherwise.
                        if (resource.code == 200) {
                            resource.data = resp.getData().getLesson();
                        }
                        lessonDetailResult.setValue(resource);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A thrown error carries neither code nor message, only the FAILED status.
                        Resource<LessonInfo> resource = new Resource<>();
                        resource.status = Status.FAILED;
                        lessonDetailResult.setValue(resource);
                    }
                }));

    }

    /**
     * Sends empty phone and contact strings; buyLessonWithContact is the variant that supplies
     * them.
     */
    public void buyLesson2(int lessonId) {
        addDisposable(ServiceManager.getInstance(getApplication()).getService(DictApiService.class).buyLesson(lessonId, "weixin", "", "", "kkdict")
                .compose(RxUtil.observable_io2main())
                .subscribe(new Consumer<ConvertBasicBean<BuyPrivilegeOrder>>() {
                    @Override
                    public void accept(ConvertBasicBean<BuyPrivilegeOrder> resp) throws Exception {
                        Resource<BuyPrivilegeOrder> resource = new Resource<>();
                        resource.status = Status.SUCCESS;
                        resource.code = resp.getStatus();
                        resource.message = resp.getMessage();
                        if (resp.getStatus() == 200) {
                            resource.data = resp.getData();
                        }
                        buyOrderResult.setValue(resource);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Resource<BuyPrivilegeOrder> resource = new Resource<>();
                        resource.status = Status.FAILED;
                        buyOrderResult.setValue(resource);
                    }
                }));
    }

    public void buyLessonWithContact(int lessonId, String phone, String contact) {
        // Debug and snapshot builds talk to the test API
        String url;
        // && binds tighter than ||, so this reads as "debug package, or (non-empty version name
        // and it contains SNAPSHOT)". The isEmpty check keeps contains from running on an empty or
        // null name.
        if (DebugUtil.isDebugPackage() || ! TextUtils.isEmpty(StorageUtils.getVersionName()) && StorageUtils.getVersionName().contains("SNAPSHOT")) {
            url = "http://testapi.dictservice.example/";
        } else {
            url = "https://api.dictservice.example/";
        }

        // Appends the buy path to the chosen base, giving "<base>api/lesson/buy". The full URL is
        // passed to the encryptor together with the parameters below.
        url = url + "api" + "/" + "lesson" + "/" + "buy";

        // Every value is a String; lessonId is converted with string concatenation, e.g. 7 becomes
        // "7". phone and contact go in exactly as passed.
        Map<String,String> map = new HashMap<>();
        map.put("lessonId", ""+lessonId);
        map.put("paytype", "weixin");
        map.put("phone", phone);
        map.put("contact", contact);
        map.put("app", "kkdict");

        // Only the string returned by encryptRequest is sent to buyLessonEncrypt. The URL, method
        // and map are inputs to that call and are not sent separately.
        String encrypt = PriceFormatter.encryptRequest(url, "POST", map);
        addDisposable(ServiceManager.getInstance(getApplication()).getService(DictApiService.class).buyLessonEncrypt(encrypt)
                .compose(RxUtil.observable_io2main())
                .subscribe(new Consumer<ConvertBasicBean<BuyPrivilegeOrder>>() {
                    @Override
                    public void accept(ConvertBasicBean<BuyPrivilegeOrder> resp) throws Exception {
                        Resource<BuyPrivilegeOrder> resource = new Resource<>();
                        resource.status = Status.SUCCESS;
                        resource.code = resp.getStatus();
                        resource.message = resp.getMessage();
                        if (resp.getStatus() == 200) {
                            resource.data = resp.getData();
                        }
                        buyOrderResult.setValue(resource);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Resource<BuyPrivilegeOrder> resource = new Resource<>();
                        resource.status = Status.FAILED;
                        buyOrderResult.setValue(resource);
                    }
                }));
    }
}
