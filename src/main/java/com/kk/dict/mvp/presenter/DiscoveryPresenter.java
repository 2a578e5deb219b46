/*
 * Loads the discovery page for an attached DiscoveryView: each load method builds an Rx chain from
 * DictApiService or NewsAgent, adds its subscription to disposables, and hands the result to the
 * view only while one is attached. Single-kind pages are rebuilt by convert into the same
 * list-of-discovery-items shape the mixed first page uses, so the screens get every page alike.
 * Praise and unpraise go through a Volley request instead and are not tracked by disposables. Each
 * result is sent to both names a screen may override, and any failure calls both onLoadFailed and
 * onNetworkError.
 */
package com.kk.dict.mvp.presenter;

import android.content.Context;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kk.common.utils.UUIDUtil;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.dict.mvp.contract.DiscoveryContract;
import com.kk.dict.net.DictApiService;
import com.kk.dict.net.ServiceManager;
import com.kk.dict.net.netbean.CizuJieshiBean;
import com.kk.dict.net.netbean.CizuSentenceBean;
import com.kk.dict.net.netbean.CommonResp;
import com.kk.dict.net.netbean.ConvertBasicBean;
import com.kk.dict.net.netbean.FoundDiscoveryResp;
import com.kk.dict.net.netbean.MaterialBean;
import com.kk.dict.net.netbean.MaterialListResp;
import com.kk.dict.net.netbean.MomentWordDetailList;
import com.kk.dict.net.request.MomentPraiseRequest;
import com.kk.dict.user.news.BannerInfo;
import com.kk.dict.user.news.NewsAgent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Loads the discovery page: the banner, the mixed first page, and pages of one kind (daily words,
 * explanations, sentences, materials), each turned into a list of discovery items of its type;
 * praises a daily word or takes the praise back. The screens call some loads under two names.
 */
public class DiscoveryPresenter {
    private static final String APP = "kkdict";
    /**
     * The success status is checked only for the banner and praise answers; page answers reach the
     * view whatever their status.
     */
    private static final int STATUS_OK = 200;
    private static final int BANNER_GROUP = 1;
    private static final String URL_LIKE = "http://user-api.example/dailyword/like.do";
    private static final String URL_UNLIKE = "http://user-api.example/dailyword/unlike.do";

    /** The discovery item types, as the server's mixed list gives them. */
    public static final int TYPE_WORD = 1;
    public static final int TYPE_JIESHI = 2;
    public static final int TYPE_SENTENCE = 3;
    public static final int TYPE_MATERIAL = 4;

    private DiscoveryContract.DiscoveryView view;
    /**
     * Holds every load subscription; detachView clears it, which disposes pending loads but leaves
     * the container usable, so init replaces it only if it was disposed.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public void attachView(DiscoveryContract.DiscoveryView view) {
        this.view = view;
    }

    public void detachView() {
        // Clearing first stops pending loads before the view is dropped; praise callbacks are not
        // in disposables and rely on the null view check instead.
        disposables.clear();
        view = null;
    }

    public void start() {
        init();
    }

    public void init() {
        if (disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
    }

    private DictApiService service(Context context) {
        return ServiceManager.getInstance(context).getService(DictApiService.class);
    }

    public void loadBanner(Context context) {
        final Context appContext = context.getApplicationContext();
        // fromCallable may not return null in RxJava 2, so a missing banner becomes an empty
        // BannerInfo, which then reaches the view only if its mStatus is 200.
        disposables.add(Observable.fromCallable(() -> {
            BannerInfo info = NewsAgent.getInstance().getBannerNews(appContext, BANNER_GROUP);
            return info != null ? info : new BannerInfo();
        }).compose(RxUtil.<BannerInfo>observable_io2main())
                .subscribe(info -> {
                    if (view != null && info.mStatus == STATUS_OK) {
                        view.onBannerLoaded(info);
                    }
                }, this::failed));
    }

    public void loadDiscoverys(Context context, int cursor) {
        // Same load under the other screen's name.
        loadDailyPage(context, cursor);
    }

    public void loadDailyPage(Context context, int cursor) {
        disposables.add(service(context).getDiscoveryList(cursor, APP)
                .compose(RxUtil.<ConvertBasicBean<FoundDiscoveryResp>>observable_io2main())
                .subscribe(resp -> {
                    if (view != null) {
                        // The mixed list is passed as the server gave it; both names are called so
                        // whichever screen is attached gets it.
                        view.onFirstPageLoaded(resp);
                        view.onDiscoverysLoaded(resp);
                    }
                }, this::failed));
    }

    public void loadMomentPage(Context context, String keyword, int page, int pageSize, boolean isLoadMore) {
        loadWordPage(context, keyword, page, pageSize, isLoadMore);
    }

    public void loadWordPage(Context context, String keyword, final int page, int pageSize, final boolean isLoadMore) {
        // A null data body gives a null item list, which convert turns into an empty page with the
        // answer's status and message, so the view still gets a callback.
        disposables.add(service(context).getDiscoveryDailyWord(keyword, page, pageSize)
                .map(resp -> convert(resp, resp.getData() == null ? null : resp.getData().getDailywords(), TYPE_WORD))
                .compose(RxUtil.<ConvertBasicBean<FoundDiscoveryResp>>observable_io2main())
                .subscribe(resp -> {
                    if (view != null) {
                        // page and isLoadMore are echoed from the call, not read from the answer.
                        view.onWordPageLoaded(resp, page, isLoadMore);
                        view.onMomentPageLoaded(resp, page, isLoadMore);
                    }
                }, this::failed));
    }

    public void loadCizuPage(Context context, String keyword, int page, int pageSize, boolean isLoadMore) {
        loadCiyuPage(context, keyword, page, pageSize, isLoadMore);
    }

    public void loadCiyuPage(Context context, String keyword, final int page, int pageSize, final boolean isLoadMore) {
        // Same shape as loadWordPage, reading the user explanation list and typing its items as
        // TYPE_JIESHI.
        disposables.add(service(context).getDiscoveryJieshi(keyword, page, pageSize)
                .map(resp -> convert(resp, resp.getData() == null ? null : resp.getData().getUserJieshiList(), TYPE_JIESHI))
                .compose(RxUtil.<ConvertBasicBean<FoundDiscoveryResp>>observable_io2main())
                .subscribe(resp -> {
                    if (view != null) {
                        view.onJieshiPageLoaded(resp, page, isLoadMore);
                        view.onCizuPageLoaded(resp, page, isLoadMore);
                    }
                }, this::failed));
    }

    public void loadSentencePage(Context context, String keyword, final int page, int pageSize, final boolean isLoadMore) {
        // There is one callback name for sentences, so only onSentencePageLoaded is called.
        disposables.add(service(context).getDiscoverySentence(keyword, page, pageSize)
                .map(resp -> convert(resp, resp.getData() == null ? null : resp.getData().getUserSentenceList(), TYPE_SENTENCE))
                .compose(RxUtil.<ConvertBasicBean<FoundDiscoveryResp>>observable_io2main())
                .subscribe(resp -> {
                    if (view != null) {
                        view.onSentencePageLoaded(resp, page, isLoadMore);
                    }
                }, this::failed));
    }

    public void loadMaterialPage(Context context, int range, final int page, int pageSize, final boolean isLoadMore) {
        // A new UUIDUtil is created on each call to read the UUID from context; range is passed to
        // the service untouched.
        disposables.add(service(context).getMaterialList(range, page, pageSize, new UUIDUtil().getUUID(context), APP)
                .map(resp -> convert(resp, resp.getData() == null ? null : resp.getData().getMaterials(), TYPE_MATERIAL))
                .compose(RxUtil.<ConvertBasicBean<FoundDiscoveryResp>>observable_io2main())
                .subscribe(resp -> {
                    if (view != null) {
                        view.onMaterialPageLoaded(resp, page, isLoadMore);
                    }
                }, this::failed));
    }

    /**
     * One page of a single kind as discovery items of the given type, with the answer's status
     * and message kept.
     */
    static ConvertBasicBean<FoundDiscoveryResp> convert(ConvertBasicBean<?> resp, List<?> items, int type) {
        // Status and message are copied so the view can check them as it does on the mixed page.
        ConvertBasicBean<FoundDiscoveryResp> out = new ConvertBasicBean<>();
        out.setStatus(resp.getStatus());
        out.setMessage(resp.getMessage());
        List<FoundDiscoveryResp.DiscoverysBean> list = new ArrayList<>();
        // Example: three explanation items with type 2 become three DiscoverysBean of type 2, each
        // with only its jieshi set; null items give an empty, non-null discoverys list.
        if (items != null) {
            for (Object item : items) {
                FoundDiscoveryResp.DiscoverysBean bean = new FoundDiscoveryResp.DiscoverysBean();
                bean.setType(type);
                // Each item is cast to the class its type expects, so the list must match type or
                // the cast throws ClassCastException; any type other than 1, 2 or 3 is treated as
                // a material.
                if (type == TYPE_WORD) {
                    bean.setDailyword((MomentWordDetailList.DailywordsBean) item);
                } else if (type == TYPE_JIESHI) {
                    bean.setJieshi((CizuJieshiBean.UserJieshiBean) item);
                } else if (type == TYPE_SENTENCE) {
                    bean.setCiSentence((CizuSentenceBean.UserSentenceBean) item);
                } else {
                    bean.setMaterial((MaterialBean) item);
                }
                list.add(bean);
            }
        }
        FoundDiscoveryResp data = new FoundDiscoveryResp();
        data.setDiscoverys(list);
        out.setData(data);
        return out;
    }

    public void praiseWord(ImageView imageView, int position, String uid, String wid) {
        praise(imageView, position, uid, wid);
    }

    public void praise(final ImageView imageView, final int position, String uid, String wid) {
        sendPraise(URL_LIKE, uid, wid, () -> {
            // view needs no check here: sendPraise runs onDone only when view is non-null.
            view.onPraiseSucceeded(imageView, position);
            view.onLikeSuccess(imageView, position);
        });
    }

    public void cancelPraiseWord(ImageView imageView, int position, String uid, String wid) {
        cancelPraise(imageView, position, uid, wid);
    }

    public void cancelPraise(final ImageView imageView, final int position, String uid, String wid) {
        sendPraise(URL_UNLIKE, uid, wid, () -> {
            view.onPraiseCancelled(imageView, position);
            view.onUnlikeSuccess(imageView, position);
        });
    }

    /** Posts uid and wid as form fields; a status 200 answer runs onDone while a view is attached. */
    private void sendPraise(String url, String uid, String wid, final Runnable onDone) {
        // LinkedHashMap keeps uid before wid in the posted form.
        Map<String, String> fields = new LinkedHashMap<String, String>();
        fields.put("uid", uid);
        fields.put("wid", wid);
        new MomentPraiseRequest(url, fields, new Response.Listener<CommonResp>() {
            @Override
            public void onResponse(CommonResp resp) {
                // Non-200 answers are dropped without a callback: neither success nor failure
                // reaches the view.
                if (resp.getStatus() == STATUS_OK && view != null) {
                    onDone.run();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley errors share the load failure path, so a rejected praise looks to the
                // view like a failed page.
                failed(error);
            }
        }).execute();
    }

    private void failed(Throwable error) {
        // Both names are called so whichever screen is attached reacts.
        if (view != null) {
            view.onLoadFailed();
            view.onNetworkError();
        }
    }
}
