// Stand-in for real.droid.livebus (artifact not known/served): a small working replacement written
// from the app's calls. A lifetime token: observers registered with it are removed when it ends,
// either when its LifecycleOwner is destroyed or when destroy() is called.
package real.droid.livebus;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

public class BusLifecycle {
    private final List<Runnable> onDestroy = new ArrayList<>();
    private boolean destroyed;

    public BusLifecycle() {
    }

    public BusLifecycle(LifecycleOwner owner) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            destroyed = true;
            return;
        }
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner source) {
                source.getLifecycle().removeObserver(this);
                destroy();
            }
        });
    }

    public synchronized boolean isDestroyed() {
        return destroyed;
    }

    /** Ends this lifetime and removes every observer registered with it. */
    public void destroy() {
        List<Runnable> actions;
        synchronized (this) {
            if (destroyed) return;
            destroyed = true;
            actions = new ArrayList<>(onDestroy);
            onDestroy.clear();
        }
        for (Runnable action : actions) action.run();
    }

    synchronized boolean addOnDestroy(Runnable action) {
        if (destroyed) return false;
        onDestroy.add(action);
        return true;
    }
}
