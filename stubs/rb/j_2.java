// Stand-in for com.google.firebase.messaging.FcmBroadcastProcessor (obfuscated rb.j_2, firebase-messaging 23).
package rb;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class j_2 {
    // bindToMessagingService: push is not rebuilt, so there is no service and the call completes.
    public static Task<Integer> a(Context context, Intent intent) {
        return Tasks.forResult(null);
    }
}
