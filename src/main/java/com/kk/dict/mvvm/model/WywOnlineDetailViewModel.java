/*
 * Loads word data for a detail screen. searchWord fetches a word's detail and loadJieshiList
 * fetches a list of its explanations, and each publishes into its own LiveData. searchWord signs
 * its request with an MD5 of the word plus a fixed suffix. It publishes a Resource for both
 * outcomes: SUCCESS carrying the server's status and message when any response arrives, and FAILED
 * on a transport error, so the view can tell them apart. loadJieshiList publishes only on status
 * 200.
 */
package com.kk.dict.mvvm.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.kk.dict.utils.AppUtils;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.dict.bean.Resource;
import com.kk.dict.bean.Status;
import com.kk.dict.net.DictApiService;
import com.kk.dict.net.ServiceManager;
import com.kk.dict.net.netbean.ConvertBasicBean;
import com.kk.dict.net.netbean.SearchWordBean;
import com.kk.dict.net.netbean.WywJieshiBean;

import io.reactivex.functions.Consumer;

import java.util.List;

public class WywOnlineDetailViewModel extends BaseAndroidViewModel {
    /**
     * Each value carries the server's code and message, and data is filled only when that code is
     * 200.
     */
    private MutableLiveData<Resource<SearchWordBean>> searchData;
    private MutableLiveData<List<WywJieshiBean.GuhanyuJieshiBean>> jieshiListData;
    private MutableLiveData<Integer> jieshiCount;

    public WywOnlineDetailViewModel(@NonNull Application application) {
        super(application);
        searchData = new MutableLiveData<>();
        jieshiListData = new MutableLiveData<>();
        jieshiCount = new MutableLiveData<>();
    }

    public MutableLiveData<Integer> getJieshiCount() {
        return jieshiCount;
    }

    public MutableLiveData<Resource<SearchWordBean>> getSearchData() {
        return searchData;
    }


    /**
     * Fetches the explanations for wordName with the fixed argument 1 and the caller's pageSize,
     * and on status 200 posts getUserJieshiList(); other statuses and errors leave jieshiListData
     * unchanged.
     */
    public void loadJieshiList(String wordName, final int pageSize) {
        addDisposable(ServiceManager.getInstance(getApplication())
                .getService(DictApiService.class).getWywJieshiList(wordName, 1, pageSize)
                .compose(RxUtil.<ConvertBasicBean<WywJieshiBean>>observable_io2main())
                .subscribe(new Consumer<ConvertBasicBean<WywJieshiBean>>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull ConvertBasicBean<WywJieshiBean> wywJieshiBeanConvertBasicBean) throws Exception {
                        if (wywJieshiBeanConvertBasicBean.getStatus() == 200) {
                            List<WywJieshiBean.GuhanyuJieshiBean> beans = wywJieshiBeanConvertBasicBean.getData().getUserJieshiList();
                            // postValue works from any thread, and if several values are posted
                            // before the main thread runs, only the last one reaches observers.
                            jieshiListData.postValue(beans);
                        }
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {

                    }
                }));
    }

    public MutableLiveData<List<WywJieshiBean.GuhanyuJieshiBean>> getJieshiListData() {
        return jieshiListData;
    }

    public void searchWord(final String word) {
        // The sign is the MD5 of the word with a fixed suffix appended, so the same word always
        // produces the same sign.
        String signText = word + "SIGN_SALT_PLACEHOLDER";
        // getBytes() without a charset uses the platform default charset, which is UTF-8 on
        // Android, and that decides the bytes hashed for non-ASCII words.
        byte[] bytes = signText.getBytes();
        String sign = AppUtils.getMD5(bytes);
        addDisposable(ServiceManager.getInstance(getApplication())
                .getService(DictApiService.class).getWordDetailWywKkc(word, sign, 4)
                .compose(RxUtil.<ConvertBasicBean<SearchWordBean>>observable_io2main()).subscribe(new Consumer<ConvertBasicBean<SearchWordBean>>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull ConvertBasicBean<SearchWordBean> result) throws Exception {
                        Resource<SearchWordBean> resource = new Resource<>();
                        // SUCCESS is set for every response that arrives, even a non-200 one, so
                        // observers must check code to know whether data was filled.
                        resource.status = Status.SUCCESS;
                        resource.code = result.getStatus();
                        resource.message = result.getMessage();
                        if (result.getStatus() == 200) {
                            resource.data = result.getData();
                        }
                        searchData.setValue(resource);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        // A transport or parsing error publishes FAILED, with code, message and
                        // data left at their defaults.
                        Resource<SearchWordBean> resource = new Resource<>();
                        resource.status = Status.FAILED;
                        searchData.setValue(resource);
                    }
                }));
    }
}
