// Stand-in for androidx.work.WorkRequest (WorkManager 2.9).
package androidx.work;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import c5.s;

public abstract class WorkRequest {
    private final UUID id;
    private final s workSpec;
    private final Set<String> tags;

    protected WorkRequest(UUID id, s workSpec, Set<String> tags) {
        this.id = id;
        this.workSpec = workSpec;
        this.tags = tags;
    }

    public UUID getId() {
        return id;
    }

    public s getWorkSpec() {
        return workSpec;
    }

    public Set<String> getTags() {
        return tags;
    }

    /** a = id, b = work spec, c = tags; a(tag) = addTag, b() = build. */
    public abstract static class Builder<B extends Builder<B, W>, W extends WorkRequest> {
        public UUID a;
        public s b;
        public Set<String> c = new LinkedHashSet<>();

        public Builder(Class<?> workerClass) {
            a = UUID.randomUUID();
            b = new s(a.toString(), workerClass.getName());
            c.add(workerClass.getName());
        }

        /** buildInternal */
        public abstract W c();

        /** thisObject */
        public abstract B d();

        public final B addTag(String tag) {
            c.add(tag);
            return d();
        }

        public final B a(String tag) {
            return addTag(tag);
        }

        public final B setInputData(Data inputData) {
            b.e = inputData;
            return d();
        }

        /** Builds the request; the builder then starts a new one with a new id. */
        public W build() {
            W request = c();
            s spec = new s(UUID.randomUUID().toString(), b.workerClassName);
            spec.d = b.d;
            spec.e = b.e;
            a = UUID.fromString(spec.id);
            b = spec;
            c = new LinkedHashSet<>(c);
            return request;
        }

        public final W b() {
            return build();
        }
    }
}
