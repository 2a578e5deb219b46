/*
 * Manages study plans on the server and reports each result through a dedicated MutableLiveData.
 * The operations are add, rename, delete a plan, delete one entry, list plans, and load every word
 * of one plan. The simple mutations publish a CommonResp; on error it is replaced by a local one
 * with status -1 and the network_disabled message. loadStudyWords is the one stateful call: it
 * fetches pages of pageSize into the shared words list until a short page arrives, then publishes
 * the accumulated list once. The plan list and word loads wrap replies in a Resource that echoes
 * request parameters, so observers can match a reply to its request.
 */
package com.kk.dict.mvvm.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.kk.common.utils.rxjava.RxUtil;
import com.kk.dict.R;
import com.kk.dict.bean.Resource;
import com.kk.dict.bean.Status;
import com.kk.dict.net.DictApiService;
import com.kk.dict.net.ServiceManager;
import com.kk.dict.net.netbean.CommonResp;
import com.kk.dict.net.netbean.ConvertBasicBean;
import com.kk.dict.net.netbean.StudyZiciResp;
import com.kk.dict.net.netbean.StudyZiciWordResp;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

public class MyStudyZiciViewModel extends BaseAndroidViewModel {

    /**
     * Page size used only by loadStudyWords. loadStudyPlans has a parameter of the same name that
     * shadows this field.
     */
    private final int pageSize = 10;
    private MutableLiveData<CommonResp> addPlanData;
    private MutableLiveData<CommonResp> updatePlanData;
    private MutableLiveData<CommonResp> deletePlanData;
    private MutableLiveData<CommonResp> deleteDetailData;
    private MutableLiveData<Resource<List<StudyZiciResp.StudyZici>>> planListData;
    private MutableLiveData<Resource<List<StudyZiciWordResp.StudyZiciWord>>> wordsData;
    /**
     * Accumulates the words of one loadStudyWords run across pages. This very list, not a copy, is
     * handed to observers as resource.data.
     */
    private ArrayList<StudyZiciWordResp.StudyZiciWord> words = new ArrayList<>();

    public MyStudyZiciViewModel(@NonNull Application application) {
        super(application);
        addPlanData = new MutableLiveData<>();
        updatePlanData = new MutableLiveData<>();
        deletePlanData = new MutableLiveData<>();
        planListData = new MutableLiveData<>();
        wordsData = new MutableLiveData<>();
        deleteDetailData = new MutableLiveData<>();
    }

    public void addMyStudyPlan(String name) {
        addDisposable(ServiceManager.getInstance(getApplication())
                .getService(DictApiService.class)
                .addMyStudyPlan(name, "kkdict")
                .compose(RxUtil.<CommonResp>observable_io2main())
                .subscribe(new Consumer<CommonResp>() {
                    @Override
                    public void accept(CommonResp commonResp) throws Exception {
                        addPlanData.setValue(commonResp);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are reported in the same CommonResp shape as server replies, with
                        // status -1 and a localized message; the other mutations below do the
                        // same.
                        CommonResp resp = new CommonResp();
                        resp.setStatus(-1);
                        resp.setMessage(getApplication().getString(R.string.network_disabled));
                        addPlanData.setValue(resp);
                    }
                }));
    }

    public void deleteMyStudyPlan(int id) {
        addDisposable(ServiceManager.getInstance(getApplication())
                .getService(DictApiService.class)
                .deleteMyStudyPlan(id, "kkdict")
                .compose(RxUtil.<CommonResp>observable_io2main())
                .subscribe(new Consumer<CommonResp>() {
                    @Override
                    public void accept(CommonResp commonResp) throws Exception {
                        deletePlanData.setValue(commonResp);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        CommonResp resp = new CommonResp();
                        resp.setStatus(-1);
                        resp.setMessage(getApplication().getString(R.string.network_disabled));
                        deletePlanData.setValue(resp);
                    }
                }));
    }

    /**
     * Removes the entry zici from plan id and publishes the reply or the local -1 failure to
     * deleteDetailData.
     */
    public void deleteDetailFromMyStudyPlan(int id, String zici) {
        addDisposable(ServiceManager.getInstance(getApplication())
                .getService(DictApiService.class)
                .deleteDetailFromMyStudyPlan(id, zici)
                .compose(RxUtil.<CommonResp>observable_io2main())
                .subscribe(new Consumer<CommonResp>() {
                    @Override
                    public void accept(CommonResp commonResp) throws Exception {
                        deleteDetailData.setValue(commonResp);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        CommonResp resp = new CommonResp();
                        resp.setStatus(-1);
                        resp.setMessage(getApplication().getString(R.string.network_disabled));
                        deleteDetailData.setValue(resp);
                    }
                }));
    }

    public MutableLiveData<CommonResp> getAddPlanData() {
        return addPlanData;
    }

    public MutableLiveData<CommonResp> getDeleteDetailData() {
        return deleteDetailData;
    }

    public MutableLiveData<CommonResp> getDeletePlanData() {
        return deletePlanData;
    }

    /**
     * Loads all words of plan id by calling itself page after page from the given page, and
     * publishes once at the end of the run.
     */
    public void loadStudyWords(final int id, final int page) {
        // Clearing only on page 1 lets the recursive calls for pages 2, 3 and so on keep appending
        // to the same list. Starting at a later page appends to whatever an earlier run left.
        if (page == 1) {
            words.clear();
        }
        addDisposable(ServiceManager.getInstance(getApplication())
                .getService(DictApiService.class)
                .getMyStudyPlanDetail(id, page, pageSize)
                .compose(RxUtil.<ConvertBasicBean<StudyZiciWordResp>>observable_io2main())
                .subscribe(new Consumer<ConvertBasicBean<StudyZiciWordResp>>() {
                    @Override
                    public void accept(ConvertBasicBean<StudyZiciWordResp> bean) throws Exception {
                        // Only a 200 reply adds words. Any other code ends the run and publishes
                        // what was gathered so far together with the server code.
                        if (bean.getStatus() == 200) {
                            List<StudyZiciWordResp.StudyZiciWord> wordList = bean
                                    .getData().getWords();
                            words.addAll(wordList);
                            // A page shorter than pageSize counts as the last. With pageSize 10,
                            // pages of 10 and then 4 words publish one Resource of 14 words after
                            // two requests. A plan with exactly 20 words needs a third request,
                            // returning an empty page, before anything is published.
                            if (wordList.size() < pageSize) {
                                Resource<List<StudyZiciWordResp.StudyZiciWord>> resource = new Resource<>();
                                resource.status = Status.SUCCESS;
                                resource.code = 200;
                                resource.message = bean.getMessage();
                                // data is the shared words list, so a later call with page 1 also
                                // empties the list already delivered to observers.
                                resource.data = words;
                                resource.arg1 = id;
                                wordsData.setValue(resource);
                            } else {
                                // A full page means there may be more: fetch the next one
                                loadStudyWords(id, page + 1);
                            }
                        } else {
                            // A non-200 reply is still marked SUCCESS, but code carries the server
                            // status and page marks where the run stopped.
                            Resource<List<StudyZiciWordResp.StudyZiciWord>> resource = new Resource<>();
                            resource.status = Status.SUCCESS;
                            resource.code = bean.getStatus();
                            resource.message = bean.getMessage();
                            resource.data = words;
                            resource.page = page;
                            resource.arg1 = id;
                            wordsData.setValue(resource);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // If earlier pages succeeded, an error is published as SUCCESS with code
                        // 200 and the partial list. For example, 20 words from pages 1 and 2
                        // followed by a failure on page 3 delivers those 20 words with page 3.
                        if (!words.isEmpty()) {
                            Resource<List<StudyZiciWordResp.StudyZiciWord>> resource = new Resource<>();
                            resource.status = Status.SUCCESS;
                            resource.code = 200;
                            resource.message = "";
                            resource.data = words;
                            resource.page = page;
                            resource.arg1 = id;
                            wordsData.setValue(resource);
                        } else {
                            // Nothing was collected, so the failure carries only FAILED and the
                            // plan id.
                            Resource<List<StudyZiciWordResp.StudyZiciWord>> resource = new Resource<>();
                            resource.status = Status.FAILED;
                            resource.arg1 = id;
                            wordsData.setValue(resource);
                        }
                    }
                }));
    }

    public MutableLiveData<Resource<List<StudyZiciWordResp.StudyZiciWord>>> getWordsData() {
        return wordsData;
    }

    /**
     * Loads one page of the plan list. page and silent are echoed in page and arg3 so the observer
     * can tell which request a reply answers.
     */
    public void loadStudyPlans(final int page, final int pageSize, final boolean silent) {
        addDisposable(ServiceManager.getInstance(getApplication())
                .getService(DictApiService.class)
                .getMyStudyPlanList(page, pageSize)
                .compose(RxUtil.<ConvertBasicBean<StudyZiciResp>>observable_io2main())
                .subscribe(new Consumer<ConvertBasicBean<StudyZiciResp>>() {
                    @Override
                    public void accept(ConvertBasicBean<StudyZiciResp> bean) throws Exception {
                        Resource<List<StudyZiciResp.StudyZici>> resource = new Resource<>();
                        resource.status = Status.SUCCESS;
                        resource.code = bean.getStatus();
                        resource.message = bean.getMessage();
                        // Plans are unwrapped only on code 200; other codes leave data unassigned.
                        if (resource.code == 200) {
                            resource.data = bean.getData().getPlans();
                        }
                        resource.page = page;
                        resource.arg3 = silent;
                        planListData.setValue(resource);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Resource<List<StudyZiciResp.StudyZici>> resource = new Resource<>();
                        // The failure still echoes page and silent, so the observer can tie it to
                        // its request.
                        resource.status = Status.FAILED;
                        resource.page = page;
                        resource.arg3 = silent;
                        planListData.setValue(resource);
                    }
                }));
    }

    public MutableLiveData<Resource<List<StudyZiciResp.StudyZici>>> getPlanListData() {
        return planListData;
    }

    public MutableLiveData<CommonResp> getUpdatePlanData() {
        return updatePlanData;
    }

    /**
     * Renames plan id and publishes the reply or the local -1 failure to updatePlanData.
     */
    public void updateMyStudyPlan(int id, String name) {
        addDisposable(ServiceManager.getInstance(getApplication())
                .getService(DictApiService.class)
                .updateMyStudyPlan(id, name, "kkdict")
                .compose(RxUtil.<CommonResp>observable_io2main())
                .subscribe(new Consumer<CommonResp>() {
                    @Override
                    public void accept(CommonResp commonResp) throws Exception {
                        updatePlanData.setValue(commonResp);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        CommonResp resp = new CommonResp();
                        resp.setStatus(-1);
                        resp.setMessage(getApplication().getString(R.string.network_disabled));
                        updatePlanData.setValue(resp);
                    }
                }));
    }
}
