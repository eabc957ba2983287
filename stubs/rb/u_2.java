// Stand-in for com.google.firebase.messaging.RequestDeduplicator (obfuscated rb.u_2, firebase-messaging 23).
package rb;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public final class u_2 {
    public final Map<String, Task<?>> b = new HashMap<>();   // requests in flight
}
