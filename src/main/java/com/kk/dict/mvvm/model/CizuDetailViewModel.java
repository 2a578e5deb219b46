/*
 * Runs local database lookups for a phrase through RxJava and publishes each result on its own
 * LiveData for the view. checkVoiceExists feeds flagLiveData, and loadWordDetail feeds
 * resourceLiveData with a Resource tagged by the caller's status. loadFullWordDetail feeds
 * detailLiveData. Every chain is composed with RxUtil.observable_io2main and registered with
 * addDisposable, so it ends when the ViewModel is cleared.
 */
package com.kk.dict.mvvm.model;

import android.app.Application;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.kk.common.utils.rxjava.RxUtil;
import com.kk.dict.bean.Resource;
import com.kk.dict.bean.Status;
import com.kk.dict.db.ciku.CikuDatabase;
import com.kk.dict.db.ciku.CikuWordResult;
import com.kk.dict.db.ciku_full.CikuFullDatabase;
import com.kk.dict.db.ciku_full.CikuFullResult;
import com.kk.dict.db.voice.VoiceDatabase;

import io.reactivex.Observable;

import java.util.ArrayList;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class CizuDetailViewModel extends BaseAndroidViewModel {
    private MutableLiveData<CikuFullResult.CikuFullEntry> detailLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> flagLiveData = new MutableLiveData<>();
    private MutableLiveData<Resource<CikuWordResult.CikuWordEntry>> resourceLiveData = new MutableLiveData<>();
    private MutableLiveData<Integer> countLiveData = new MutableLiveData<>();

    public CizuDetailViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<CikuFullResult.CikuFullEntry> getDetailLiveData() {
        return detailLiveData;
    }

    public MutableLiveData<Resource<CikuWordResult.CikuWordEntry>> getResourceLiveData() {
        return resourceLiveData;
    }

    public MutableLiveData<Integer> getCountLiveData() {
        return countLiveData;
    }

    public MutableLiveData<Boolean> getFlagLiveData() {
        return flagLiveData;
    }


    public void checkVoiceExists(ArrayList<String> pathList) {
        // Observable.just captures the list at call time, but the lookup inside map runs only
        // after the chain is subscribed, on the scheduler chosen by the composed transformer.
        addDisposable(Observable.just(pathList)
                .map(new Function<ArrayList<String>, Boolean>() {
                    @Override
                    public Boolean apply(@NonNull ArrayList<String> paths) throws Exception {
                        // One answer for the whole list: the result is a single Boolean, not one
                        // value per path.
                        return VoiceDatabase.getInstance().checkExists(paths);
                    }
                })
                .compose(RxUtil.<Boolean>observable_io2main())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean flag) throws Exception {
                        // setValue is only legal on the main thread, so this relies on the
                        // transformer delivering results there.
                        flagLiveData.setValue(flag);
                    }
                }, new Consumer<Throwable>() {
                    // A failed lookup is dropped here, so flagLiveData keeps its previous value.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));
    }

    /**
     * 查询词组
     */
    public void loadWordDetail(final int wordStatus, final String word, final long order) {
        // wordStatus only seeds the chain and is echoed back in arg1; the lookup itself uses word
        // and order.
        addDisposable(Observable.just(wordStatus)
                .map(new Function<Integer, CikuWordResult.CikuWordEntry>() {
                    @Override
                    public CikuWordResult.CikuWordEntry apply(@NonNull Integer status) throws Exception {
                        // RxJava 2 does not let map return null, so a null from queryWord becomes
                        // an error and reaches the failure consumer below, which posts a FAILED
                        // resource.
                        return CikuDatabase.getInstance().queryWord(word, order);
                    }
                })
                .compose(RxUtil.<CikuWordResult.CikuWordEntry>observable_io2main())
                .subscribe(new Consumer<CikuWordResult.CikuWordEntry>() {
                    @Override
                    public void accept(CikuWordResult.CikuWordEntry data) throws Exception {
                        Resource resource = new Resource();
                        resource.status = Status.SUCCESS;
                        resource.data = data;
                        // arg1 lets an observer tell which request an answer belongs to. For
                        // example, a call with wordStatus 3 yields arg1 3 on both success and
                        // failure.
                        resource.arg1 = wordStatus;
                        resourceLiveData.setValue(resource);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The failure resource has no data, only the status and arg1.
                        Resource resource = new Resource();
                        resource.status = Status.FAILED;
                        resource.arg1 = wordStatus;
                        resourceLiveData.setValue(resource);
                    }
                }));
    }

    /**
     * 查询词组详情
     */
    public void loadFullWordDetail(String word, final long order) {
        // The Pair bundles word and order into the single item that the chain carries into map.
        addDisposable(Observable.just(new Pair<String, Long>(word, order))
                .map(new Function<Pair<String, Long>, CikuFullResult.CikuFullEntry>() {
                    @Override
                    public CikuFullResult.CikuFullEntry apply(@NonNull Pair<String, Long> wordAndOrder) throws Exception {
                        // A null from queryWord is an error here too. Because the failure consumer
                        // is empty, detailLiveData then keeps its previous value.
                        return CikuFullDatabase.getInstance().queryWord(wordAndOrder.first, wordAndOrder.second);
                    }
                })
                .compose(RxUtil.<CikuFullResult.CikuFullEntry>observable_io2main())
                .subscribe(new Consumer<CikuFullResult.CikuFullEntry>() {
                    @Override
                    public void accept(CikuFullResult.CikuFullEntry data) throws Exception {
                        detailLiveData.setValue(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));
    }

}
