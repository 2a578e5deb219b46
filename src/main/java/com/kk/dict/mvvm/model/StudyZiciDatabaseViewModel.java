/*
 * Backs a study-plan screen with three LiveData holders that the view observes. The plan's
 * favorite count and its word list come from the remote DictApiService, and the word groups are
 * read from the local WordDao. Each load method starts an Rx chain, does the network or database
 * work off the main thread, and sets the matching LiveData on the main thread. Network results are
 * published only when their status is 200, and the requested plan id is copied into the Resource's
 * arg1 so an observer can tell which plan a value belongs to.
 */
package com.kk.dict.mvvm.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.kk.common.utils.rxjava.RxUtil;
import com.kk.dict.bean.Resource;
import com.kk.dict.bean.Status;
import com.kk.dict.net.DictApiService;
import com.kk.dict.net.ServiceManager;
import com.kk.dict.net.netbean.CommonResp;
import com.kk.dict.net.netbean.ConvertBasicBean;
import com.kk.dict.net.netbean.MaterialFavoriteCount;
import com.kk.dict.net.netbean.StudyZiciWordResp;
import com.kk.dict.provider.FavoriteDao;
import com.kk.dict.provider.WordDao;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class StudyZiciDatabaseViewModel extends BaseAndroidViewModel {
    /**
     * Latest favorite count for a plan, with arg1 holding the plan id it was loaded for; it stays
     * unset until a 200 response arrives.
     */
    private MutableLiveData<Resource<MaterialFavoriteCount>> studyPlanCount;
    /**
     * Word list of a plan; only data and arg1 are filled, so status and code keep whatever
     * defaults Resource gives them.
     */
    private MutableLiveData<Resource<List<StudyZiciWordResp.StudyZiciWord>>> studyWords;
    /**
     * Local records for one group id, replaced as a whole on each loadWordGroups call.
     */
    private MutableLiveData<List<WordDao.StudyZiciRecord>> wordGroups;

    public StudyZiciDatabaseViewModel(@NonNull Application application) {
        super(application);
        // All three holders are created here, so the getters return a usable LiveData even before
        // any load has run.
        studyPlanCount = new MutableLiveData<>();
        studyWords = new MutableLiveData<>();
        wordGroups = new MutableLiveData<>();
    }

    /**
     * Sends a check-in for one word of a plan to the server, using the same
     * RxUtil.observable_io2main transformer as the other network calls here.
     */
    public void checkinStudyPlan(final int planId, String word, int groupType) {
        DictApiService service = ServiceManager.getInstance(getApplication()).getService(DictApiService.class);
        service.checkinDetailMyStudyPlan(planId, word, groupType).compose(RxUtil.<CommonResp>observable_io2main()).subscribe(new Consumer<CommonResp>() {
            @Override
            public void accept(@NonNull CommonResp commonResp) throws Exception {

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
            }
        });
    }

    /**
     * Asks FavoriteDao whether the word is a favorite; Observable.just only starts the chain and
     * the map reads wordId from the closure, so the database query runs on the single-thread
     * scheduler rather than on the caller's thread.
     */
    public void checkWordFavorite(final int wordId) {
        addDisposable(Observable.just(wordId).map(new Function<Integer, Boolean>() {
            @Override
            public Boolean apply(@NonNull Integer integer) throws Exception {
                return FavoriteDao.isFavorite(getApplication(), wordId);
            }
        }).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(@NonNull Boolean aBoolean) throws Exception {
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
            }
        }));
    }


    public MutableLiveData<Resource<List<StudyZiciWordResp.StudyZiciWord>>> getStudyWords() {
        return studyWords;
    }

    public MutableLiveData<Resource<MaterialFavoriteCount>> getStudyPlanCount() {
        return studyPlanCount;
    }

    public MutableLiveData<List<WordDao.StudyZiciRecord>> getWordGroups() {
        return wordGroups;
    }


    /**
     * Fetches the plan's favorite count and, on status 200, wraps it in a SUCCESS Resource with
     * code 200 and arg1 set to planId; for example, planId 7 publishes a Resource whose arg1 is 7.
     * Non-200 responses and errors leave studyPlanCount unchanged.
     */
    public void loadStudyPlanCount(final int planId) {
        DictApiService remoteRepository = ServiceManager.getInstance(getApplication()).getService(DictApiService.class);
        addDisposable(remoteRepository.getMyStudyPlanCount(planId).compose(RxUtil.<ConvertBasicBean<MaterialFavoriteCount>>observable_io2main())
                .subscribe(new Consumer<ConvertBasicBean<MaterialFavoriteCount>>() {
                    @Override
                    public void accept(@NonNull ConvertBasicBean<MaterialFavoriteCount> materialFavoriteCountConvertBasicBean) throws Exception {
                        if (materialFavoriteCountConvertBasicBean.getStatus() == 200) {
                            Resource<MaterialFavoriteCount> planCount = new Resource<>();
                            planCount.status = Status.SUCCESS;
                            planCount.code = 200;
                            planCount.data = materialFavoriteCountConvertBasicBean.getData();
                            planCount.arg1 = planId;
                            studyPlanCount.setValue(planCount);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {

                    }
                }));
    }

    /**
     * Requests the plan detail with the fixed arguments 1 and 200 and publishes its word list only
     * on status 200; other statuses and errors leave studyWords unchanged.
     */
    public void loadStudyWords(final int planId) {
        DictApiService remoteRepository = ServiceManager.getInstance(getApplication()).getService(DictApiService.class);
        addDisposable(remoteRepository.getMyStudyPlanDetail(planId, 1, 200).compose(RxUtil.<ConvertBasicBean<StudyZiciWordResp>>observable_io2main())
                .subscribe(new Consumer<ConvertBasicBean<StudyZiciWordResp>>() {
                    @Override
                    public void accept(@NonNull ConvertBasicBean<StudyZiciWordResp> studyZiciWordRespConvertBasicBean) throws Exception {
                        if (studyZiciWordRespConvertBasicBean.getStatus() == 200) {
                            Resource<List<StudyZiciWordResp.StudyZiciWord>> words = new Resource<>();
                            // getData() is dereferenced directly, so a 200 response without data
                            // throws inside this consumer, and the error consumer receives it
                            // instead of studyWords being updated.
                            words.data = studyZiciWordRespConvertBasicBean.getData().getWords();
                            words.arg1 = planId;
                            studyWords.setValue(words);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                    }
                }));
    }

    /**
     * Reads the records of groupId from the local database on the single-thread scheduler and
     * publishes the list on the main thread; the 0 fed to just is ignored and only starts the
     * chain.
     */
    public void loadWordGroups(final int groupId) {
        addDisposable(Observable.just(0).map(new Function<Integer, List<WordDao.StudyZiciRecord>>() {
            @Override
            public List<WordDao.StudyZiciRecord> apply(@NonNull Integer integer) throws Exception {
                return WordDao.queryRecords(getApplication(), groupId);
            }
        }).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<WordDao.StudyZiciRecord>>() {
            @Override
            public void accept(@NonNull List<WordDao.StudyZiciRecord> favoriteRecords) throws Exception {
                // setValue is allowed here because observeOn has already moved delivery to the
                // main thread.
                wordGroups.setValue(favoriteRecords);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {

            }
        }));
    }
}
