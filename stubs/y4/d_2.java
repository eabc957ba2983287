// Stand-in for androidx.work.impl.constraints.WorkConstraintsTracker (WorkManager 2.9, obfuscated as y4.d_2): d = replace, c = areAllConstraintsMet.
package y4;

import java.util.HashSet;
import java.util.Set;

import c5.s;

public class d_2 {
    private final Set<String> tracked = new HashSet<>();

    /** trackers: the constraint controllers; the stand-in manager runs work without constraints. */
    public d_2(Object trackers, Object callback) {
    }

    /**
     * The callback is never called, unlike WorkManager, which reports constraint changes to it.
     */
    public void d(Iterable<s> workSpecs) {
        synchronized (tracked) {
            tracked.clear();
            for (s spec : workSpecs) {
                tracked.add(spec.id);
            }
        }
    }

    /** The specs carry no constraints here, so a tracked spec has all of its constraints met. */
    public boolean c(String workSpecId) {
        synchronized (tracked) {
            return tracked.contains(workSpecId);
        }
    }
}
