package com.kk.dict.kt;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * In-process events of the VIP screens, numbered by type (9 a VIP package was paid, with the
 * package; 10 a member number was picked, with the number). Listeners get each event of their
 * type posted after they subscribed, on the thread that posted it.
 */
public final class EventTracker {
    public static final EventTracker INSTANCE = new EventTracker();

    public interface Listener {
        void onEvent(int event, Object data);
    }

    private static final class Event {
        final int type;
        final Object data;

        Event(int type, Object data) {
            this.type = type;
            this.data = data;
        }
    }

    private final Subject<Event> events = PublishSubject.<Event>create().toSerialized();

    private EventTracker() {
    }

    public void track(int type, Object data) {
        events.onNext(new Event(type, data));
    }

    public static void report(int type, Object data) {
        INSTANCE.track(type, data);
    }

    /**
     * Dispose the result to stop listening.
     */
    public static Disposable subscribe(final int type, final Listener listener) {
        return INSTANCE.events.filter(e -> e.type == type).subscribe(e -> listener.onEvent(e.type, e.data));
    }

    public static Disposable register(int type, Listener listener) {
        return subscribe(type, listener);
    }
}
