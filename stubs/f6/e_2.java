// Stand-in for Glide's Executors under its obfuscated name: a runs on the main thread, b directly.
package f6;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class e_2 {
    public static final Executor a = command -> new Handler(Looper.getMainLooper()).post(command);
    public static final Executor b = Runnable::run;
}
