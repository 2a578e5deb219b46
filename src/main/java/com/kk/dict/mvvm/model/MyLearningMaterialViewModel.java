/*
 * Sends favourite-tag create and delete requests to DictApiService and reports each outcome
 * through LiveData. Both requests run through RxUtil's io2main transformer and are registered with
 * addDisposable. On error, each builds a local CommonResp with status -1 and the network_disabled
 * string, so observers read server replies and network failures through the same status field.
 */
package com.kk.dict.mvvm.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.kk.common.utils.rxjava.RxUtil;
import com.kk.dict.R;
import com.kk.dict.bean.Resource;
import com.kk.dict.net.DictApiService;
import com.kk.dict.net.ServiceManager;
import com.kk.dict.net.netbean.CommonResp;

import io.reactivex.functions.Consumer;

public class MyLearningMaterialViewModel extends BaseAndroidViewModel {

    /**
     * Receives create-tag results as raw CommonResp objects, whether they came from the server or
     * were built locally after an error.
     */
    private MutableLiveData<CommonResp> responseData;
    private MutableLiveData<Resource<CommonResp>> resourceData;

    public MyLearningMaterialViewModel(@NonNull Application application) {
        super(application);
        responseData = new MutableLiveData<>();
        resourceData = new MutableLiveData<>();
    }

    public void createFavouriteTag(String name) {
        addDisposable(ServiceManager.getInstance(getApplication())
                .getService(DictApiService.class)
                .createFavouriteTagByName(name, "kkdict")
                .compose(RxUtil.<CommonResp>observable_io2main())
                .subscribe(new Consumer<CommonResp>() {
                    @Override
                    public void accept(CommonResp resp) throws Exception {
                        responseData.setValue(resp);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        CommonResp resp = new CommonResp();
                        // Status -1 with the localized network_disabled message is what observers
                        // receive when the request errors.
                        resp.setStatus(-1);
                        resp.setMessage(getApplication().getString(R.string.network_disabled));
                        responseData.setValue(resp);
                    }
                }));
    }

    public MutableLiveData<Resource<CommonResp>> getResourceData() {
        return resourceData;
    }

    /**
     * Deletes a tag and echoes tagId in arg1. resourceData is one field shared by every delete
     * call, so observers need arg1 to know which tag a reply belongs to.
     */
    public void deleteFavouriteTag(final int tagId) {
        addDisposable(ServiceManager.getInstance(getApplication())
                .getService(DictApiService.class)
                .deleteFavouriteTag(tagId, "kkdict")
                .compose(RxUtil.<CommonResp>observable_io2main())
                .subscribe(new Consumer<CommonResp>() {
                    @Override
                    public void accept(CommonResp data) throws Exception {
                        Resource<CommonResp> resource = new Resource<>();
                        // Only arg1 and data are set, and status is never assigned. The outcome
                        // must therefore be read from data's own status.
                        resource.arg1 = tagId;
                        resource.data = data;
                        resourceData.setValue(resource);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        CommonResp data = new CommonResp();
                        data.setStatus(-1);
                        data.setMessage(getApplication().getString(R.string.network_disabled));
                        Resource<CommonResp> resource = new Resource<>();
                        resource.arg1 = tagId;
                        resource.data = data;
                        resourceData.setValue(resource);
                    }
                }));
    }

    public MutableLiveData<CommonResp> getResponseData() {
        return responseData;
    }
}
