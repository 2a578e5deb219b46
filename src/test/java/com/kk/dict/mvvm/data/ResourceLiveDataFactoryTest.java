/*
 * Checks ResourceLiveDataFactory. It hands back one cached MutableLiveData per class and type key,
 * and with single delivery on, a value reaches one observer once rather than every observer that
 * attaches later.
 */
package com.kk.dict.mvvm.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.MutableLiveData;

import com.kk.dict.bean.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ResourceLiveDataFactoryTest {

    @Test
    public void oneLiveDataPerClassAndType() {
        ResourceLiveDataFactory factory = new ResourceLiveDataFactory();
        // The same class and type give the same instance. A different type, or create without a
        // type, gives another instance.
        assertSame(factory.createForType(String.class, 1, false), factory.createForType(String.class, 1, false));
        assertNotSame(factory.createForType(String.class, 1, false), factory.createForType(String.class, 2, false));
        assertNotSame(factory.create(String.class, false), factory.createForType(String.class, 1, false));
    }

    @Test
    public void singleDeliveryHandsEachValueToOneObserverOnce() {
        MutableLiveData<Resource<String>> liveData = new ResourceLiveDataFactory().create(String.class, true);
        // the registry holds its owner weakly: the owner is a local that lives through the test
        LifecycleRegistry[] registry = new LifecycleRegistry[1];
        // The array indirection lets the owner return the registry built from it afterwards.
        // RESUMED makes observers active, so setValue dispatches at once.
        LifecycleOwner[] owner = {() -> registry[0]};
        LifecycleRegistry lifecycle = new LifecycleRegistry(owner[0]);
        registry[0] = lifecycle;
        lifecycle.setCurrentState(Lifecycle.State.RESUMED);
        List<Resource<String>> seen = new ArrayList<>();
        liveData.observe(owner[0], seen::add);
        liveData.setValue(new Resource<>());
        // A screen observing later (e.g. after a rotation) does not get the value again.
        liveData.observe(owner[0], seen::add);
        // Only the first observer got the value. The second was active when it attached and still
        // received nothing.
        assertEquals(1, seen.size());
    }
}
