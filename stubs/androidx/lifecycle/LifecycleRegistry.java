// Stand-in for androidx.lifecycle.LifecycleRegistry (Lifecycle 2.6).
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/** Moves its owner through the states one event at a time and tells each observer. */
public class LifecycleRegistry extends Lifecycle {
    private final LifecycleOwner owner;
    private final Map<LifecycleObserver, State> observers = new LinkedHashMap<>();
    private State state = State.INITIALIZED;

    /**
     * The library checks that calls arrive on the main thread and throws IllegalStateException
     * otherwise; this stub checks no thread and holds the owner strongly.
     */
    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        if (observers.containsKey(observer)) {
            return;
        }
        State initial = state == State.DESTROYED ? State.DESTROYED : State.INITIALIZED;
        observers.put(observer, initial);
        sync(observer);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    public void setCurrentState(State next) {
        if (state == next) {
            return;
        }
        state = next;
        for (LifecycleObserver observer : new ArrayList<>(observers.keySet())) {
            sync(observer);
        }
    }

    public void handleLifecycleEvent(Event event) {
        setCurrentState(event.getTargetState());
    }

    // Steps one observer up or down to the current state, sending each event between.
    private void sync(LifecycleObserver observer) {
        State at = observers.get(observer);
        while (at != null && at != state) {
            Event event;
            if (at.compareTo(state) < 0) {
                event = at == State.INITIALIZED ? Event.ON_CREATE
                        : at == State.CREATED ? Event.ON_START : Event.ON_RESUME;
            } else {
                event = at == State.RESUMED ? Event.ON_PAUSE
                        : at == State.STARTED ? Event.ON_STOP : Event.ON_DESTROY;
            }
            if (at == State.INITIALIZED && state == State.DESTROYED) {
                observers.put(observer, State.DESTROYED);
                return;
            }
            at = event.getTargetState();
            observers.put(observer, at);
            // Only a LifecycleEventObserver hears events in this stub; the library also delivers
            // them to a DefaultLifecycleObserver, which here is stored but never called.
            if (observer instanceof LifecycleEventObserver) {
                ((LifecycleEventObserver) observer).onStateChanged(owner, event);
            }
            at = observers.get(observer);
        }
    }
}
