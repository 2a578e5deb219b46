package com.kk.dict.mvvm.data;

import androidx.lifecycle.MutableLiveData;

import com.kk.dict.bean.Resource;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out one LiveData per data class (and type key) for a view model, so the view model posts
 * to and the screen observes the same object. singleDelivery makes it a SingleLiveEvent that
 * delivers each value once; the first call for a key decides it.
 */
public class ResourceLiveDataFactory {
    private final Map<String, MutableLiveData<?>> liveDataMap = new HashMap<>();

    public <T> MutableLiveData<Resource<T>> create(Class<T> clazz, boolean singleDelivery) {
        return get(clazz.getName(), singleDelivery);
    }

    public <T> MutableLiveData<Resource<T>> createForType(Class<T> clazz, int type, boolean singleDelivery) {
        return get(clazz.getName() + "#" + type, singleDelivery);
    }

    @SuppressWarnings("unchecked")
    private synchronized <T> MutableLiveData<Resource<T>> get(String key, boolean singleDelivery) {
        MutableLiveData<?> liveData = liveDataMap.get(key);
        if (liveData == null) {
            liveData = new SingleLiveEvent<Resource<T>>(singleDelivery);
            liveDataMap.put(key, liveData);
        }
        return (MutableLiveData<Resource<T>>) liveData;
    }
}
