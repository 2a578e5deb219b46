/*
 * Serves the learning-material screen: it posts a material check-in, loads one page of favorite
 * materials and loads the favorite check-in count of a material. The two loads publish to their
 * own LiveData, and only on a 200 response. Other codes and errors call no setValue, so the
 * previous value stays in place. Check-in responses and errors go only to the two static handlers
 * and reach no LiveData.
 */
package com.kk.dict.mvvm.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.kk.common.utils.UUIDUtil;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.dict.bean.Resource;
import com.kk.dict.bean.Status;
import com.kk.dict.net.DictApiService;
import com.kk.dict.net.ServiceManager;
import com.kk.dict.net.netbean.CommonResp;
import com.kk.dict.net.netbean.ConvertBasicBean;
import com.kk.dict.net.netbean.MaterialBean;
import com.kk.dict.net.netbean.MaterialFavoriteCount;
import com.kk.dict.net.netbean.MaterialListResp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import io.reactivex.functions.Consumer;

public class LearningMaterialDatabaseViewModel extends BaseAndroidViewModel {

    private MutableLiveData<Resource<MaterialFavoriteCount>> favoriteCountResult = new MutableLiveData<>();
    private MutableLiveData<Resource<List<MaterialBean>>> materialListResult = new MutableLiveData<>();

    public LearningMaterialDatabaseViewModel(@NonNull Application application) {
        super(application);
    }

    private static void onCheckinSuccess(CommonResp resp) throws Exception {
    }

    private static void onCheckinError(Throwable throwable) throws Exception {

    }

    /**
     * Sets the schedulers directly with subscribeOn and observeOn instead of RxUtil, so the
     * handlers run on the main thread like the other callbacks.
     */
    public void checkinMaterial(final int bookmarkId, int materialId, int resId, int checkin) {
        addDisposable(ServiceManager.getInstance(getApplication()).getService(DictApiService.class).materialCheckin(bookmarkId, materialId, resId, checkin, "kkdict")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonResp>() {
                    @Override
                    public void accept(CommonResp resp) throws Exception {
                        onCheckinSuccess(resp);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onCheckinError(throwable);
                    }
                }));
    }

    public MutableLiveData<Resource<MaterialFavoriteCount>> getFavoriteCountLiveData() {
        return favoriteCountResult;
    }

    public MutableLiveData<Resource<List<MaterialBean>>> getMaterialListLiveData() {
        return materialListResult;
    }

    public void loadFavoriteMaterials(final int page) {
        // A new UUIDUtil is created for each call, and its getUUID result for the application is
        // passed along with the page and the fixed arguments 1 and 50.
        addDisposable(ServiceManager.getInstance(getApplication()).getService(DictApiService.class).getMaterialFavoriteList(page, 1, 50, new UUIDUtil().getUUID(getApplication()), "kkdict")
                .compose(RxUtil.observable_io2main())
                .subscribe(new Consumer<ConvertBasicBean<MaterialListResp.MaterialListBean>>() {
                    @Override
                    public void accept(ConvertBasicBean<MaterialListResp.MaterialListBean> resp) throws Exception {
                        if (resp.getStatus() == 200) {
                            // Only data and arg1 are set here, and status, code and message keep
                            // the Resource defaults. arg1 carries the page, so the observer can
                            // tell a first page from a later one.
                            Resource<List<MaterialBean>> resource = new Resource<>();
                            resource.data = resp.getData().getMaterials();
                            resource.arg1 = page;
                            materialListResult.setValue(resource);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    public void loadFavoriteCheckinCount(final int materialId) {
        addDisposable(ServiceManager.getInstance(getApplication()).getService(DictApiService.class).getFavouriteCheckinCount(materialId, "kkdict")
                .compose(RxUtil.observable_io2main())
                .subscribe(new Consumer<ConvertBasicBean<MaterialFavoriteCount>>() {
                    @Override
                    public void accept(ConvertBasicBean<MaterialFavoriteCount> resp) throws Exception {
                        if (resp.getStatus() == 200) {
                            Resource<MaterialFavoriteCount> resource = new Resource<>();
                            resource.status = Status.SUCCESS;
                            resource.code = resp.getStatus();
                            resource.data = resp.getData();
                            // arg1 carries the material id, so when counts for several materials
                            // are in flight, each result can be matched to its own material.
                            resource.arg1 = materialId;
                            favoriteCountResult.setValue(resource);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }
}
