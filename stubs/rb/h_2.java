// Stand-in for com.google.firebase.messaging.EnhancedIntentService (obfuscated rb.h_2, firebase-messaging 23).
package rb;

import android.content.Intent;

public class h_2 {
    // finishTask(intent): nothing is held for the intent here.
    public void a(Intent intent) {
    }
}
