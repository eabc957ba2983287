/*
 * Never rethrows or retries; the failure becomes a warning log tagged FailureCallback, with the
 * code and the exception's stack trace.
 */
package callbacks;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/** Logs a failed task; code names the caller (12: the share sheet's short link). */
public final class FailureCallback implements OnFailureListener {
    public final int code;

    public FailureCallback(int code) {
        this.code = code;
    }

    @Override
    public void onFailure(Exception e) {
        Log.w("FailureCallback", "Task " + code + " failed", e);
    }
}
