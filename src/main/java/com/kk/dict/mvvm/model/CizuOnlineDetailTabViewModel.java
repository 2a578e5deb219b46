/*
 * Network side of a phrase detail tab, publishing results through LiveData. loadCizuDetail signs
 * its request with an MD5 token and posts a Resource to the factory LiveData for TYPE_DETAIL_RESP.
 * searchCizuDetail hands the search to OnlineCizuUtil with an inner listener that posts to the
 * TYPE_DETAIL LiveData. searchCizuExists passes this object as the listener, so its answer lands
 * in existsLiveData, and loadCizuJieshiList posts user explanations to jieshiLiveData.
 */
package com.kk.dict.mvvm.model;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.kk.dict.utils.AppUtils;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.dict.bean.Resource;
import com.kk.dict.bean.Status;
import com.kk.dict.net.DictApiService;
import com.kk.dict.net.ServiceManager;
import com.kk.dict.net.netbean.CizuJieshiBean;
import com.kk.dict.net.netbean.ConvertBasicBean;
import com.kk.dict.utils.OnlineCizuUtil;

import java.util.List;

import io.reactivex.functions.Consumer;

public class CizuOnlineDetailTabViewModel extends BaseAndroidViewModel implements OnlineCizuUtil.OnSearchDetailListener {
    /**
     * Type keys passed to the factory to tell the two detail results apart: TYPE_DETAIL_RESP for
     * loadCizuDetail and TYPE_DETAIL for searchCizuDetail.
     */
    public static final int TYPE_DETAIL_RESP = 1;
    public static final int TYPE_DETAIL = 2;
    private OnlineCizuUtil onlineCizuUtil = new OnlineCizuUtil();
    private MutableLiveData<Boolean> existsLiveData = new MutableLiveData<>();
    private MutableLiveData<Integer> statusLiveData = new MutableLiveData<>();
    private MutableLiveData<List<CizuJieshiBean.UserJieshiBean>> jieshiLiveData = new MutableLiveData<>();

    public CizuOnlineDetailTabViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Boolean> getExistsLiveData() {
        return existsLiveData;
    }

    public MutableLiveData<Integer> getStatusLiveData() {
        return statusLiveData;
    }

    public MutableLiveData<List<CizuJieshiBean.UserJieshiBean>> getJieshiLiveData() {
        return jieshiLiveData;
    }

    /**
     * 远程网络请求词组详细
     */
    public void loadCizuDetail(final String word, final int tabIndex) {
        String key = "YOUR_SIGN_SALT";
        // The signed string is word, tab index and key joined with no separator. For example, word
        // "ab" and tabIndex 2 give "ab2" followed by the key, and the token is the MD5 of its
        // default-charset bytes. Changing the order or the charset changes every token.
        String sign = word + tabIndex + key;
        final String token = AppUtils.getMD5(sign.getBytes());
        addDisposable(ServiceManager.getInstance(getApplication()).getService(DictApiService.class)
                .getCizuDetail(word, tabIndex, token)
                .compose(RxUtil.<OnlineCizuUtil.CizuDetailResp>observable_io2main())
                .subscribe(new Consumer<OnlineCizuUtil.CizuDetailResp>() {
                    @Override
                    public void accept(OnlineCizuUtil.CizuDetailResp data) throws Exception {
                        Resource<OnlineCizuUtil.CizuDetailResp> resource = new Resource<>();
                        resource.status = Status.SUCCESS;
                        // Code and message are always copied, but data only when the status is
                        // 200. A reply with status 500 gives a SUCCESS resource with code 500 and
                        // null data, so observers must check code as well as status.
                        resource.code = data.getStatus();
                        resource.message = data.getMessage();
                        if (data.getStatus() == 200) {
                            resource.data = data;
                        }
                        // The LiveData is fetched from the factory inside the callback, by class
                        // and type. postValue may be called from any thread.
                        createResourceForType(OnlineCizuUtil.CizuDetailResp.class, TYPE_DETAIL_RESP).postValue(resource);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Resource<OnlineCizuUtil.CizuDetailResp> resource = new Resource<>();
                        resource.status = Status.FAILED;
                        // A transport error gives FAILED with no code, message or data.
                        createResourceForType(OnlineCizuUtil.CizuDetailResp.class, TYPE_DETAIL_RESP).postValue(resource);
                    }
                }));

    }

    /**
     * 在线搜索词组的解释信息
     */
    public void searchCizuDetail(String word, int tabIndex) {
        // A new DetailSearchListener per call sends the answer to the TYPE_DETAIL LiveData rather
        // than to this class's own onSearchDetailListener.
        onlineCizuUtil.searchSuggest(getApplication(), word, tabIndex, new DetailSearchListener());
    }

    /**
     * 查询词组百科是否存在
     */
    public void searchCizuExists(Context context, String cizu) {
        // Passing this means the answer arrives in onSearchCizuExistsBaike below.
        onlineCizuUtil.queryBaikeExists(context, cizu, this);
    }

    /**
     * 查询用户解释列表
     */
    public void loadCizuJieshiList(Context context, String word, int tabIndex) {
        // Always requests page 1 of the explanation list.
        addDisposable(ServiceManager.getInstance(context).getService(DictApiService.class)
                .getCizuJieshiList(word, 1, tabIndex)
                .compose(RxUtil.<ConvertBasicBean<CizuJieshiBean>>observable_io2main())
                .subscribe(new Consumer<ConvertBasicBean<CizuJieshiBean>>() {
                    @Override
                    public void accept(ConvertBasicBean<CizuJieshiBean> data) throws Exception {
                        // Only a 200 reply is posted; other statuses and transport errors leave
                        // jieshiLiveData unchanged.
                        if (data.getStatus() == 200) {
                            List<CizuJieshiBean.UserJieshiBean> dataList = data.getData().getUserJieshiList();
                            jieshiLiveData.postValue(dataList);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));
    }

    @Override
    protected void onCleared() {
        // Base disposal runs first, then OnlineCizuUtil's own work, which addDisposable does not
        // track.
        super.onCleared();
        onlineCizuUtil.dispose();
    }

    @Override
    public void onSearchCizuExistsBaike(boolean isExists) {
        existsLiveData.postValue(isExists);
    }

    @Override
    public void onSearchDetailListener(int status, OnlineCizuUtil.CizuDetail cizuDetail) {
    }

    private class DetailSearchListener implements OnlineCizuUtil.OnSearchDetailListener {
        @Override
        public void onSearchDetailListener(int status, OnlineCizuUtil.CizuDetail cizuDetail) {
            Resource<OnlineCizuUtil.CizuDetail> resource = new Resource<>();
            // -1 marks failure and yields code -1 with no message or data. Any other status
            // dereferences cizuDetail, so it must then be non-null, and the code comes from
            // cizuDetail.mStatus rather than from status.
            if (status == -1) {
                resource.status = Status.FAILED;
                resource.code = status;
            } else {
                resource.status = Status.SUCCESS;
                resource.code = cizuDetail.mStatus;
                resource.message = cizuDetail.mMessage;
                resource.data = cizuDetail;
            }
            // Unlike loadCizuDetail, this asks the factory with the flag set to true.
            createResourceForTypeWithFlag(OnlineCizuUtil.CizuDetail.class, TYPE_DETAIL, true).postValue(resource);
        }

        @Override
        public void onSearchCizuExistsBaike(boolean isExists) {

        }
    }
}
