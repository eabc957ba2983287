// Stand-in for an obfuscated task continuation of Firebase Messaging (m1.b, shared lambda class).
package m1;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/** kind 11: after the fallback bind to the messaging service, the result is 403 (bound instead). */
public final class b_2 implements Continuation<Integer, Integer> {
    public final int kind;

    public b_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Integer then(Task<Integer> task) {
        // kind and the task are ignored: the result is always 403.
        return 403;
    }
}
