package com.kk.dict.kt;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.ObservableConverter;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Ends a stream when its screen reaches a lifecycle event: {@code observable.as(scope(owner,
 * ON_DESTROY)).subscribe(...)} disposes the subscription at that event, so no callback runs on a
 * destroyed screen. The result must be subscribed on the main thread; the lifecycle observer is
 * removed on the main thread.
 */
public final class AutoDisposeScopes {

    private AutoDisposeScopes() {
    }

    public static <T> ObservableConverter<T, Observable<T>> scope(final LifecycleOwner owner, final Lifecycle.Event event) {
        return upstream -> upstream.takeUntil(untilEvent(owner, event));
    }

    public static <T> ObservableConverter<T, Observable<T>> bind(LifecycleOwner owner, Lifecycle.Event event) {
        return scope(owner, event);
    }

    public static <T> ObservableConverter<T, Observable<T>> autoDisposable(LifecycleOwner owner, Lifecycle.Event event) {
        return scope(owner, event);
    }

    /**
     * Emits once at the event; a screen already destroyed emits at once.
     */
    private static Observable<Lifecycle.Event> untilEvent(final LifecycleOwner owner, final Lifecycle.Event event) {
        return Observable.<Lifecycle.Event>create(emitter -> {
            final Lifecycle lifecycle = owner.getLifecycle();
            if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                emitter.onNext(event);
                return;
            }
            final LifecycleEventObserver observer = (source, e) -> {
                if (e == event || e == Lifecycle.Event.ON_DESTROY) {
                    emitter.onNext(e);
                }
            };
            lifecycle.addObserver(observer);
            emitter.setCancellable(() -> lifecycle.removeObserver(observer));
        }).unsubscribeOn(AndroidSchedulers.mainThread());
    }
}
