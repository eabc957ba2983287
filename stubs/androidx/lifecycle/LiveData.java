// Stand-in for androidx.lifecycle.LiveData (Lifecycle 2.6).
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds a value and hands each new one, on the main looper, to the observers that are active:
 * those whose owner is at least STARTED, and those added by observeForever.
 */
public abstract class LiveData<T> {
    private static final Object NOT_SET = new Object();
    private static Handler mainHandler;

    private final Map<Object, Binding> observers = new LinkedHashMap<>();
    private final Object postLock = new Object();
    private Object data = NOT_SET;
    private Object pending = NOT_SET;
    private int version = -1;
    private int activeCount;

    public LiveData() {
    }

    public LiveData(T value) {
        data = value;
        version = 0;
    }

    static Handler mainHandler() {
        synchronized (LiveData.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            return mainHandler;
        }
    }

    /** Takes an Observer or its obfuscated form u_2; an Observer hears through onChanged. */
    public void observe(LifecycleOwner owner, u_2<? super T> observer) {
        bind(owner, observer, target(observer));
    }

    /** observe(owner, observer) under its obfuscated name. */
    public void d(LifecycleOwner owner, u_2<? super T> observer) {
        observe(owner, observer);
    }

    public void observeForever(u_2<? super T> observer) {
        bind(null, observer, target(observer));
    }

    @SuppressWarnings("unchecked")
    private Observer<? super T> target(u_2<? super T> observer) {
        if (observer instanceof Observer) {
            return (Observer<? super T>) observer;
        }
        return observer::f;
    }

    private void bind(LifecycleOwner owner, Object key, Observer<? super T> target) {
        if (owner != null && owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        // The library throws IllegalArgumentException when a key already bound is added with a
        // different owner, or once with an owner and once forever; this stub returns silently in
        // every duplicate case.
        if (observers.containsKey(key)) {
            return;
        }
        Binding binding = new Binding(owner, target);
        observers.put(key, binding);
        if (owner == null) {
            binding.setActive(true);
        } else {
            owner.getLifecycle().addObserver(binding);
        }
    }

    public void removeObserver(Object observer) {
        Binding binding = observers.remove(observer);
        if (binding != null) {
            binding.detach();
        }
    }

    @SuppressWarnings("unchecked")
    public T getValue() {
        return data == NOT_SET ? null : (T) data;
    }

    int version() {
        return version;
    }

    public boolean hasActiveObservers() {
        return activeCount > 0;
    }

    /**
     * The library's setValue, observe and observeForever throw IllegalStateException when called
     * off the main thread; this stub checks no thread, so calls from any thread run directly.
     */
    protected void setValue(T value) {
        data = value;
        version++;
        for (Binding binding : new ArrayList<>(observers.values())) {
            binding.deliver();
        }
    }

    protected void postValue(T value) {
        boolean post;
        synchronized (postLock) {
            post = pending == NOT_SET;
            pending = value;
        }
        if (!post) {
            return;
        }
        mainHandler().post(() -> {
            Object next;
            synchronized (postLock) {
                next = pending;
                pending = NOT_SET;
            }
            @SuppressWarnings("unchecked")
            T cast = (T) next;
            setValue(cast);
        });
    }

    protected void onActive() {
    }

    protected void onInactive() {
    }

    private void changeActiveCount(int delta) {
        int before = activeCount;
        activeCount += delta;
        if (before == 0 && activeCount > 0) {
            onActive();
        } else if (before > 0 && activeCount == 0) {
            onInactive();
        }
    }

    private final class Binding implements LifecycleEventObserver {
        final LifecycleOwner owner;
        final Observer<? super T> target;
        boolean active;
        int lastVersion = -1;

        Binding(LifecycleOwner owner, Observer<? super T> target) {
            this.owner = owner;
            this.target = target;
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            Lifecycle.State state = source.getLifecycle().getCurrentState();
            if (state == Lifecycle.State.DESTROYED) {
                for (Map.Entry<Object, Binding> e : new ArrayList<>(observers.entrySet())) {
                    if (e.getValue() == this) {
                        removeObserver(e.getKey());
                    }
                }
                return;
            }
            setActive(state.isAtLeast(Lifecycle.State.STARTED));
        }

        void setActive(boolean now) {
            if (active == now) {
                return;
            }
            active = now;
            changeActiveCount(now ? 1 : -1);
            if (now) {
                deliver();
            }
        }

        void detach() {
            if (owner != null) {
                owner.getLifecycle().removeObserver(this);
            }
            setActive(false);
        }

        @SuppressWarnings("unchecked")
        void deliver() {
            if (!active || data == NOT_SET || lastVersion >= version) {
                return;
            }
            lastVersion = version;
            target.onChanged((T) data);
        }
    }
}
