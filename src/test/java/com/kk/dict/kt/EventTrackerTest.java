/*
 * Checks three small helpers: EventTracker hands tracked events to listeners registered for one
 * type until their Disposable is disposed, AutoDisposeScopes ends an Rx subscription when a
 * lifecycle passes a chosen event, and UiHelper turns a price in fen into a yuan label.
 */
package com.kk.dict.kt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

@RunWith(RobolectricTestRunner.class)
public class EventTrackerTest {

    @Test
    public void listenersGetOnlyTheirTypeUntilDisposed() {
        List<Object> numbers = new ArrayList<>();
        // The listener stores each payload it receives. Only the type-10 event sent before dispose
        // reaches it, so the list ends with exactly one entry.
        Disposable registration = EventTracker.register(10, (type, data) -> numbers.add(data));
        EventTracker.INSTANCE.track(10, "8888");
        EventTracker.report(9, "package");
        registration.dispose();
        EventTracker.INSTANCE.track(10, "6666");
        assertEquals(List.of("8888"), numbers);
    }

    @Test
    public void scopedStreamEndsAtTheLifecycleEvent() {
        // the registry holds its owner weakly: the owner is a local that lives through the test
        LifecycleRegistry[] registry = new LifecycleRegistry[1];
        // The one-element arrays let the owner's lambda return a registry that is built from that
        // same owner on the next lines.
        LifecycleOwner[] owner = {() -> registry[0]};
        LifecycleRegistry lifecycle = new LifecycleRegistry(owner[0]);
        registry[0] = lifecycle;
        lifecycle.setCurrentState(Lifecycle.State.RESUMED);
        PublishSubject<Integer> source = PublishSubject.create();
        List<Integer> got = new ArrayList<>();
        source.as(AutoDisposeScopes.<Integer>scope(owner[0], Lifecycle.Event.ON_DESTROY)).subscribe(got::add);
        source.onNext(1);
        // Going from RESUMED to DESTROYED passes through ON_DESTROY. That ends the scoped
        // subscription, so 2 is never added and the subject keeps no observers.
        lifecycle.setCurrentState(Lifecycle.State.DESTROYED);
        source.onNext(2);
        assertEquals(List.of(1), got);
        assertTrue(!source.hasObservers());
    }

    @Test
    public void pricesInFenShowAsYuan() {
        // Fen are hundredths of a yuan, and trailing zeros are dropped: 1800 gives 18, 990 gives
        // 9.9 and 5 gives 0.05.
        assertEquals("¥18", UiHelper.formatPrice(1800));
        assertEquals("¥9.9", UiHelper.formatPrice(990));
        assertEquals("¥0.05", UiHelper.formatPrice(5));
    }
}
