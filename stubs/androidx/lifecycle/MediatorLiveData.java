// Stand-in for androidx.lifecycle.MediatorLiveData (Lifecycle 2.6).
package androidx.lifecycle;

import java.util.LinkedHashMap;
import java.util.Map;

/** Follows its sources while it has active observers, passing their values to the given observers. */
public class MediatorLiveData<T> extends MutableLiveData<T> {
    private final Map<LiveData<?>, Source<?>> sources = new LinkedHashMap<>();

    public MediatorLiveData() {
    }

    public <S> void addSource(LiveData<S> source, u_2<? super S> onChanged) {
        // A source that is already present returns here even when it comes with a different
        // observer, where the library's addSource throws IllegalArgumentException for a different
        // observer.
        if (sources.containsKey(source)) {
            return;
        }
        Source<S> s = new Source<>(source, onChanged);
        sources.put(source, s);
        if (hasActiveObservers()) {
            source.observeForever(s);
        }
    }

    public <S> void removeSource(LiveData<S> source) {
        Source<?> s = sources.remove(source);
        if (s != null) {
            source.removeObserver(s);
        }
    }

    @Override
    protected void onActive() {
        for (Source<?> s : sources.values()) {
            s.plug();
        }
    }

    @Override
    protected void onInactive() {
        for (Source<?> s : sources.values()) {
            s.source.removeObserver(s);
        }
    }

    // Passes on only values the source set since this mediator last saw it.
    private static final class Source<S> implements Observer<S> {
        final LiveData<S> source;
        final u_2<? super S> onChanged;
        int seen = -1;

        Source(LiveData<S> source, u_2<? super S> onChanged) {
            this.source = source;
            this.onChanged = onChanged;
        }

        void plug() {
            source.observeForever(this);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onChanged(S value) {
            if (seen != source.version()) {
                seen = source.version();
                if (onChanged instanceof Observer) {
                    ((Observer<? super S>) onChanged).onChanged(value);
                } else {
                    onChanged.f(value);
                }
            }
        }
    }
}
