/*
 * Base ViewModel that collects the Rx subscriptions its subclasses register through addDisposable
 * and disposes them in onCleared. It also hands out Resource-typed LiveData from a
 * ResourceLiveDataFactory. The four create methods only forward to that factory, with the flag
 * false unless the caller passes one.
 */
package com.kk.dict.mvvm.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.kk.common.utils.rxjava.DisposableUtil;
import com.kk.dict.bean.Resource;
import com.kk.dict.mvvm.data.ResourceLiveDataFactory;

import io.reactivex.disposables.Disposable;

public class BaseAndroidViewModel extends AndroidViewModel {
    private ResourceLiveDataFactory resourceFactory = new ResourceLiveDataFactory();
    /**
     * Protected so subclasses can reach the collection directly, though addDisposable is the usual
     * entry point.
     */
    protected DisposableUtil disposables = new DisposableUtil();

    public BaseAndroidViewModel(@NonNull Application application) {
        super(application);
    }

    protected void addDisposable(Disposable d) {
        disposables.addDisposable(d);
    }

    /**
     * 创建Resource类型的LiveData对象
     */
    public <T> MutableLiveData<Resource<T>> createResource(Class<T> clazz) {
        return resourceFactory.create(clazz, false);
    }

    public <T> MutableLiveData<Resource<T>> createResourceForType(Class<T> clazz, int type) {
        return resourceFactory.createForType(clazz, type, false);
    }

    public <T> MutableLiveData<Resource<T>> createResourceForTypeWithFlag(Class<T> clazz, int type, boolean flag) {
        return resourceFactory.createForType(clazz, type, flag);
    }

    public <T> MutableLiveData<Resource<T>> createResourceWithFlag(Class<T> clazz, boolean flag) {
        return resourceFactory.create(clazz, flag);
    }

    @Override
    protected void onCleared() {
        // Ends the subscriptions added through addDisposable, so their callbacks stop writing to
        // LiveData once the ViewModel is cleared. Subclasses that override this must call super or
        // nothing is disposed.
        disposables.disposeAll();
    }
}
