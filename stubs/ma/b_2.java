// Stand-in for com.google.firebase.components.Component (obfuscated ma.b_2, firebase-components 17).
package ma;

import java.util.Set;

public final class b_2<T> {
    public final String a;        // name
    public final Set<?> b;        // provided interfaces
    public final Set<?> c;        // dependencies
    public final int d;           // instantiation
    public final int e;           // type
    public final e_2 f;           // factory
    public final Set<?> g;        // published events

    /**
     * Stores the sets as given; Firebase's Component wraps each one unmodifiable.
     */
    public b_2(String name, Set<?> providedInterfaces, Set<?> dependencies, int instantiation, int type,
            e_2 factory, Set<?> publishedEvents) {
        this.a = name;
        this.b = providedInterfaces;
        this.c = dependencies;
        this.d = instantiation;
        this.e = type;
        this.f = factory;
        this.g = publishedEvents;
    }
}
