/*
 * Extends MutableLiveData so that, when built with singleDelivery true, each setValue reaches at
 * most one observer registered through observe; with false it acts as a plain MutableLiveData. In
 * single mode every wrapped observer shares one pending flag: setValue arms it and the first
 * wrapper to run clears it, so the other observers get nothing. A redelivery when a lifecycle
 * becomes active again is dropped the same way.
 */
package com.kk.dict.mvvm.data;

import android.util.Log;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 简单消息事件，用于同一个消息仅仅需要被消费一次的情况，例如Toast、Dializ、显示错误消息等情况
 * 默认的 LiveData 在设置 setValue 之后，总是会通知活跃的 observer对象，这样就无法处理以上的情况
 * 所以需要这样一个类来特殊处理，存在两种情况，1.接收所有对象的消息；2.只接收第一次注册的的对象消息
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {
    private final boolean singleDelivery;
    /**
     * Shared by every wrapper of this instance; it is only read or armed when singleDelivery is
     * true.
     */
    private final AtomicBoolean pending = new AtomicBoolean(false);

    public SingleLiveEvent(boolean singleDelivery) {
        this.singleDelivery = singleDelivery;
    }

    @MainThread
    public void setNull() {
        setValue(null);
    }

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        if (singleDelivery) {
            // Registration still goes ahead; the log only warns that the observers will compete
            // for each value.
            if (hasActiveObservers()) {
                Log.d("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
            }
            // Observe the internal MutableLiveData
            super.observe(owner, new Observer<T>() {
                @Override
                public void onChanged(@Nullable T t) {
                    // 观察者observer是否被 setValue 触发了onChange 过
                    if (pending.compareAndSet(true, false)) {
                        observer.onChanged(t);
                    }
                }
            });
        } else {
            super.observe(owner, observer);
        }
    }

    @MainThread
    @Override
    public void setValue(@Nullable T t) {
        if (singleDelivery) {
            // Armed before super.setValue because dispatch to active observers happens inside that
            // call, and the wrappers must already see the flag set.
            pending.set(true);
        }
        super.setValue(t);
    }
}
