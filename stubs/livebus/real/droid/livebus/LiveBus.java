// Stand-in for real.droid.livebus (artifact not known/served): a small working replacement written
// from the app's calls. One event channel per event class: setValue/postValue deliver the event to
// the observers registered at that moment (not sticky), on the thread their ThreadMode names.
package real.droid.livebus;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LiveBus<T> {
    private static final Map<Class<?>, LiveBus<?>> CHANNELS = new ConcurrentHashMap<>();
    private static Handler mainHandler;

    private final CopyOnWriteArrayList<Entry<T>> observers = new CopyOnWriteArrayList<>();
    private volatile T value;

    private LiveBus() {
    }

    @SuppressWarnings("unchecked")
    public static <T> LiveBus<T> get(Class<T> eventType) {
        LiveBus<?> bus = CHANNELS.get(eventType);
        if (bus == null) {
            LiveBus<?> created = new LiveBus<T>();
            bus = CHANNELS.putIfAbsent(eventType, created);
            if (bus == null) bus = created;
        }
        return (LiveBus<T>) bus;
    }

    /** The last event sent on this channel, or null. */
    public T getValue() {
        return value;
    }

    /** Sends an event to every current observer. */
    public void setValue(T event) {
        value = event;
        for (Entry<T> entry : observers) entry.deliver(event);
    }

    public void postValue(T event) {
        setValue(event);
    }

    /** Observes until removeObserver is called. */
    public void observe(ThreadMode mode, IObserver<T> observer) {
        observers.add(new Entry<>(mode, observer));
    }

    /** Observes until the lifecycle ends. */
    public void observe(ThreadMode mode, BusLifecycle lifecycle, IObserver<T> observer) {
        final Entry<T> entry = new Entry<>(mode, observer);
        if (lifecycle != null && !lifecycle.addOnDestroy(() -> observers.remove(entry))) return;
        observers.add(entry);
    }

    public void removeObserver(IObserver<T> observer) {
        for (Entry<T> entry : observers) {
            if (entry.observer == observer) observers.remove(entry);
        }
    }

    private static synchronized Handler main() {
        if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        return mainHandler;
    }

    private final class Entry<E> {
        final ThreadMode mode;
        final IObserver<E> observer;

        Entry(ThreadMode mode, IObserver<E> observer) {
            this.mode = mode;
            this.observer = observer;
        }

        void deliver(E event) {
            if (mode == ThreadMode.MAIN && Looper.myLooper() != Looper.getMainLooper()) {
                main().post(() -> {
                    if (observers.contains(this)) observer.onChanged(event);
                });
            } else {
                observer.onChanged(event);
            }
        }
    }
}
