/*
 * Fetches purchasable privilege packages, the caller's own privileges and a good-number value from
 * DictApiService, can submit a privilege order, and publishes each result into its own
 * MutableLiveData for observers. Each call is built from the ServiceManager singleton, composed
 * through RxUtil's io2main transformer and registered with the base class's addDisposable. The
 * method returns at once, and the result arrives later through setValue. Packages, own privileges
 * and orders are wrapped in a Resource: SUCCESS when a reply arrives, FAILED on error. The
 * good-number load publishes a bare string, and only when the server status is 200. The LiveData
 * fields are created once in the constructor and handed out by the getters, so observers can
 * attach before any load starts.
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
import com.kk.dict.net.netbean.BuyPrivilegeList;
import com.kk.dict.net.netbean.BuyPrivilegeOrder;
import com.kk.dict.net.netbean.BuyPrivilegePackages;
import com.kk.dict.net.netbean.ConvertBasicBean;
import com.kk.dict.net.netbean.MemberGoodNumber;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * LiveData.setValue must be called on the main thread, so every callback below relies on the
 * composed transformer to deliver there.
 */
public class MemberVipViewModel extends BaseAndroidViewModel {

    private MutableLiveData<Resource<List<BuyPrivilegePackages.Package>>> packagesData;
    private MutableLiveData<Resource<BuyPrivilegeList>> privilegeListData;
    private MutableLiveData<Resource<BuyPrivilegeOrder>> orderData;
    /**
     * Unlike the other three fields, this carries a plain string with no status wrapper.
     */
    private MutableLiveData<String> goodNumberData;

    public MemberVipViewModel(@NonNull Application application) {
        super(application);
        packagesData = new MutableLiveData<>();
        privilegeListData = new MutableLiveData<>();
        orderData = new MutableLiveData<>();
        goodNumberData = new MutableLiveData<>();
    }

    /**
     * Requests the package list and publishes it to packagesData. The literal arguments are passed
     * to the service as they stand.
     */
    public void loadPrivilegePackages() {
        addDisposable(ServiceManager.getInstance(getApplication())
                .getService(DictApiService.class)
                .getPrivilegeList(18, "kkdict")
                .compose(RxUtil.<ConvertBasicBean<BuyPrivilegePackages>>observable_io2main())
                .subscribe(new Consumer<ConvertBasicBean<BuyPrivilegePackages>>() {
                    @Override
                    public void accept(ConvertBasicBean<BuyPrivilegePackages> bean) throws Exception {
                        Resource<List<BuyPrivilegePackages.Package>> resource = new Resource<>();
                        // SUCCESS only means a reply was received. A server-side rejection still
                        // arrives as SUCCESS with a non-200 code, so observers must check code as
                        // well.
                        resource.status = Status.SUCCESS;
                        resource.code = bean.getStatus();
                        resource.message = bean.getMessage();
                        // Packages are unwrapped only for code 200. For any other code, data is
                        // never assigned and message holds the server's text.
                        if (resource.code == 200) {
                            resource.data = bean.getData().getPackages();
                        }
                        packagesData.setValue(resource);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Resource<List<BuyPrivilegePackages.Package>> resource = new Resource<>();
                        // Any error signalled by the stream yields a FAILED Resource with no code,
                        // message or data.
                        resource.status = Status.FAILED;
                        packagesData.setValue(resource);
                    }
                }));
    }

    /**
     * Loads the caller's own privilege list into privilegeListData, with the same SUCCESS/FAILED
     * wrapping as loadPrivilegePackages.
     */
    public void loadMinePrivileges() {
        addDisposable(ServiceManager.getInstance(getApplication())
                .getService(DictApiService.class)
                .getMinePrivilegeList("kkdict")
                .compose(RxUtil.<ConvertBasicBean<BuyPrivilegeList>>observable_io2main())
                .subscribe(new Consumer<ConvertBasicBean<BuyPrivilegeList>>() {
                    @Override
                    public void accept(ConvertBasicBean<BuyPrivilegeList> bean) throws Exception {
                        Resource<BuyPrivilegeList> resource = new Resource<>();
                        resource.status = Status.SUCCESS;
                        resource.code = bean.getStatus();
                        resource.message = bean.getMessage();
                        // Unlike the package and order loads, data is copied whatever the server
                        // code, so observers should read code before trusting it.
                        resource.data = bean.getData();
                        privilegeListData.setValue(resource);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Resource<BuyPrivilegeList> resource = new Resource<>();
                        resource.status = Status.FAILED;
                        privilegeListData.setValue(resource);
                    }
                }));
    }

    public MutableLiveData<String> getGoodNumberData() {
        return goodNumberData;
    }

    /**
     * Fetches good numbers and publishes one of them as a plain string to goodNumberData.
     */
    public void loadGoodNumbers() {
        addDisposable(ServiceManager.getInstance(getApplication())
                .getService(DictApiService.class)
                .getGoodNumbers(1, "kkdict")
                .compose(RxUtil.<ConvertBasicBean<MemberGoodNumber>>observable_io2main())
                .subscribe(new Consumer<ConvertBasicBean<MemberGoodNumber>>() {
                    @Override
                    public void accept(ConvertBasicBean<MemberGoodNumber> bean) throws Exception {
                        if (bean.getStatus() == 200) {
                            // Only index 0 of the returned list is published. A reply listing
                            // three numbers delivers just the first.
                            goodNumberData.setValue(bean.getData().getNos().get(0));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));
    }

    public MutableLiveData<Resource<List<BuyPrivilegePackages.Package>>> getPackagesData() {
        return packagesData;
    }

    public MutableLiveData<Resource<BuyPrivilegeOrder>> getOrderData() {
        return orderData;
    }

    public MutableLiveData<Resource<BuyPrivilegeList>> getPrivilegeListData() {
        return privilegeListData;
    }

    /**
     * Submits an order built from qn, wayCode and platform, passed through unchanged, and
     * publishes the reply to orderData.
     */
    public void createOrder(int qn, String wayCode, String platform) {
        addDisposable(ServiceManager.getInstance(getApplication())
                .getService(DictApiService.class)
                .createPrivilegeOrder(qn, wayCode, platform, "kkdict")
                .compose(RxUtil.<ConvertBasicBean<BuyPrivilegeOrder>>observable_io2main())
                .subscribe(new Consumer<ConvertBasicBean<BuyPrivilegeOrder>>() {
                    @Override
                    public void accept(ConvertBasicBean<BuyPrivilegeOrder> bean) throws Exception {
                        Resource<BuyPrivilegeOrder> resource = new Resource<>();
                        resource.status = Status.SUCCESS;
                        resource.code = bean.getStatus();
                        resource.message = bean.getMessage();
                        // Order details are exposed only on code 200. Otherwise observers get just
                        // code and message.
                        if (resource.code == 200) {
                            resource.data = bean.getData();
                        }
                        orderData.setValue(resource);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Resource<BuyPrivilegeOrder> resource = new Resource<>();
                        resource.status = Status.FAILED;
                        orderData.setValue(resource);
                    }
                }));
    }
}
