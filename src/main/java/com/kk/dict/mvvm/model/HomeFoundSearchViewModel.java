/*
 * Builds the results of a discovery search for one word from four requests: daily words, user
 * explanations, user sentences and materials. Each fetch method maps its reply to a plain list,
 * and a non-200 status or a missing list becomes an empty list. search joins the four with
 * Observable.zip into one flat list of DiscoverysBean, whose type field, 1 to 4, records the
 * section. The list is wrapped in a Resource and set on foundLiveData, while an error from any
 * request sets a FAILED resource instead.
 */
package com.kk.dict.mvvm.model;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.kk.common.utils.UUIDUtil;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.dict.bean.Resource;
import com.kk.dict.bean.Status;
import com.kk.dict.net.DictApiService;
import com.kk.dict.net.ServiceManager;
import com.kk.dict.net.netbean.CizuJieshiBean;
import com.kk.dict.net.netbean.CizuSentenceBean;
import com.kk.dict.net.netbean.ConvertBasicBean;
import com.kk.dict.net.netbean.FoundDiscoveryResp;
import com.kk.dict.net.netbean.MaterialBean;
import com.kk.dict.net.netbean.MaterialListResp;
import com.kk.dict.net.netbean.MomentWordDetailList;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function4;
import io.reactivex.functions.Function;

public class HomeFoundSearchViewModel extends BaseAndroidViewModel {
    /**
     * Holds the merged search result and is written only by search.
     */
    private MutableLiveData<Resource<List<FoundDiscoveryResp.DiscoverysBean>>> foundLiveData = new MutableLiveData<>();

    public HomeFoundSearchViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Each daily word becomes one entry with type 1; a null or empty list adds nothing.
     */
    private void appendDailyWords(List<MomentWordDetailList.DailywordsBean> dailywords, List<FoundDiscoveryResp.DiscoverysBean> resultList) {
        if (dailywords == null || dailywords.isEmpty()) {
            return;
        }
        for (MomentWordDetailList.DailywordsBean word : dailywords) {
            FoundDiscoveryResp.DiscoverysBean bean = new FoundDiscoveryResp.DiscoverysBean();
            bean.setType(1);
            bean.setDailyword(word);
            resultList.add(bean);
        }
    }

    /**
     * Same pattern for user explanations, tagged type 2.
     */
    private void appendJieshi(List<CizuJieshiBean.UserJieshiBean> jieshi, List<FoundDiscoveryResp.DiscoverysBean> resultList) {
        if (jieshi == null || jieshi.isEmpty()) {
            return;
        }
        for (CizuJieshiBean.UserJieshiBean bean : jieshi) {
            FoundDiscoveryResp.DiscoverysBean discoverysBean = new FoundDiscoveryResp.DiscoverysBean();
            discoverysBean.setType(2);
            discoverysBean.setJieshi(bean);
            resultList.add(discoverysBean);
        }
    }

    /**
     * Same pattern for user sentences, tagged type 3.
     */
    private void appendSentences(List<CizuSentenceBean.UserSentenceBean> sentences, List<FoundDiscoveryResp.DiscoverysBean> resultList) {
        if (sentences == null || sentences.isEmpty()) {
            return;
        }
        for (CizuSentenceBean.UserSentenceBean bean : sentences) {
            FoundDiscoveryResp.DiscoverysBean discoverysBean = new FoundDiscoveryResp.DiscoverysBean();
            discoverysBean.setType(3);
            discoverysBean.setCiSentence(bean);
            resultList.add(discoverysBean);
        }
    }

    /**
     * Same pattern for materials, tagged type 4.
     */
    private void appendMaterials(List<MaterialBean> materials, List<FoundDiscoveryResp.DiscoverysBean> resultList) {
        if (materials == null || materials.isEmpty()) {
            return;
        }
        for (MaterialBean bean : materials) {
            FoundDiscoveryResp.DiscoverysBean discoverysBean = new FoundDiscoveryResp.DiscoverysBean();
            discoverysBean.setType(4);
            discoverysBean.setMaterial(bean);
            resultList.add(discoverysBean);
        }
    }

    /**
     * A non-200 status becomes an empty list rather than an error, so this section drops out of
     * the merged result. On 200 the server list is returned as is, or an empty list when it is
     * absent. appendDailyWords also accepts a null list.
     */
    private Observable<List<MomentWordDetailList.DailywordsBean>> fetchDailyWords(Context context,final String word, final int page, final int pageSize) {
        return ServiceManager.getInstance(context).getService(DictApiService.class).getDiscoveryDailyWord(word, page, pageSize)
                .map(new Function<ConvertBasicBean<MomentWordDetailList>, List<MomentWordDetailList.DailywordsBean>>() {
                    @Override
                    public List<MomentWordDetailList.DailywordsBean> apply(ConvertBasicBean<MomentWordDetailList> data) throws Exception {
                        if (data.getStatus() == 200) {
                            // A 200 reply is expected to carry data because getData() is
                            // dereferenced without a check. An exception thrown here errors the
                            // zip in search, and the whole search then reports FAILED.
                            MomentWordDetailList item = data.getData();
                            if (item.getDailywords() != null) {
                                return item.getDailywords();
                            }
                        }
                        return new ArrayList<>();
                    }
                });

    }

    /**
     * Same mapping as fetchDailyWords, applied to user explanations: a non-200 status or a missing
     * list gives an empty list.
     */
    private Observable<List<CizuJieshiBean.UserJieshiBean>> fetchJieshi(Context context, final String word, final int page, final int pageSize) {
        return ServiceManager.getInstance(context).getService(DictApiService.class).getDiscoveryJieshi(word, page, pageSize)
                .map(new Function<ConvertBasicBean<CizuJieshiBean>, List<CizuJieshiBean.UserJieshiBean>>() {
                    @Override
                    public List<CizuJieshiBean.UserJieshiBean> apply(ConvertBasicBean<CizuJieshiBean> data) throws Exception {
                        if (data.getStatus() == 200) {
                            CizuJieshiBean jieshiBean = data.getData();
                            if (jieshiBean.getUserJieshiList() != null) {
                                return jieshiBean.getUserJieshiList();
                            }
                        }
                        return new ArrayList<>();
                    }
                });

    }

    /**
     * Same mapping applied to user sentences.
     */
    private Observable<List<CizuSentenceBean.UserSentenceBean>> fetchSentences(Context context, final String word, final int page, final int pageSize) {
        return ServiceManager.getInstance(context).getService(DictApiService.class).getDiscoverySentence(word, page, pageSize)
                .map(new Function<ConvertBasicBean<CizuSentenceBean>, List<CizuSentenceBean.UserSentenceBean>>() {
                    @Override
                    public List<CizuSentenceBean.UserSentenceBean> apply(ConvertBasicBean<CizuSentenceBean> data) throws Exception {
                        if (data.getStatus() == 200) {
                            CizuSentenceBean sentenceBean = data.getData();
                            if (sentenceBean.getUserSentenceList() != null) {
                                return sentenceBean.getUserSentenceList();
                            }
                        }
                        return new ArrayList<>();
                    }
                });

    }

    /**
     * Unlike the other fetchers, this call also passes a fixed 0, a device UUID and a fixed source
     * string. It maps a non-200 status or a missing list to an empty list in the same way.
     */
    private Observable<List<MaterialBean>> fetchMaterials(Context context, String word, int page, int pageSize) {
        // A fresh UUIDUtil is created on every search.
        return ServiceManager.getInstance(context).getService(DictApiService.class).searchMaterial(word, 0, page, pageSize, new UUIDUtil().getUUID(context), "kkdict")
                .map(new Function<ConvertBasicBean<MaterialListResp.MaterialListBean>, List<MaterialBean>>() {
                    @Override
                    public List<MaterialBean> apply(ConvertBasicBean<MaterialListResp.MaterialListBean> data) throws Exception {
                        if (data.getStatus() == 200) {
                            if (data.getData().getMaterials() != null) {
                                return data.getData().getMaterials();
                            }
                        }
                        return new ArrayList<>();
                    }
                });
    }

    /**
     * Returns the Disposable instead of passing it to addDisposable, so onCleared does not end it.
     * The caller owns it and must dispose it to stop a pending search.
     */
    public Disposable search(final Context context ,final String word, final int page, final int pageSize) {
        // zip combines the first item of each source, so the merged list is built only once all
        // four requests have answered. An error from any one of them ends the zip with that error
        // and discards the others.
        return Observable.zip(fetchDailyWords(context, word, page, pageSize), fetchJieshi(context, word, page, pageSize),
                fetchSentences(context, word, page, pageSize), fetchMaterials(context, word, page, pageSize),
                new Function4<List<MomentWordDetailList.DailywordsBean>, List<CizuJieshiBean.UserJieshiBean>, List<CizuSentenceBean.UserSentenceBean>, List<MaterialBean>, List<FoundDiscoveryResp.DiscoverysBean>>() {
                    @Override
                    public List<FoundDiscoveryResp.DiscoverysBean> apply(List<MomentWordDetailList.DailywordsBean> dailywords, List<CizuJieshiBean.UserJieshiBean> jieshi, List<CizuSentenceBean.UserSentenceBean> sentences, List<MaterialBean> materials) throws Exception {
                        // Order is fixed by the append calls: all daily words, then explanations,
                        // sentences and materials. For example, 2 daily words, 0 explanations, 1
                        // sentence and 3 materials give 6 entries typed 1,1,3,4,4,4.
                        ArrayList<FoundDiscoveryResp.DiscoverysBean> resultList = new ArrayList<>();
                        appendDailyWords(dailywords, resultList);
                        appendJieshi(jieshi, resultList);
                        appendSentences(sentences, resultList);
                        appendMaterials(materials, resultList);
                        return resultList;
                    }
                }).compose(RxUtil.<List<FoundDiscoveryResp.DiscoverysBean>>observable_io2main())
                .subscribe(new Consumer<List<FoundDiscoveryResp.DiscoverysBean>>() {
                    @Override
                    public void accept(List<FoundDiscoveryResp.DiscoverysBean> data) throws Exception {
                        Resource<List<FoundDiscoveryResp.DiscoverysBean>> resource = new Resource<>();
                        resource.status = Status.SUCCESS;
                        // Code 200 and an empty message are set even when some sections came back
                        // non-200 and were dropped as empty lists.
                        resource.code = 200;
                        resource.message = "";
                        resource.data = data;
                        foundLiveData.setValue(resource);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any request error lands here; the resource carries no code, message or
                        // data.
                        Resource<List<FoundDiscoveryResp.DiscoverysBean>> resource = new Resource<>();
                        resource.status = Status.FAILED;
                        foundLiveData.setValue(resource);
                    }
                });

    }

    /**
     * Observers read the merged result here; it stays unset until the first search completes.
     */
    public MutableLiveData<Resource<List<FoundDiscoveryResp.DiscoverysBean>>> getFoundLiveData() {
        return foundLiveData;
    }
}
