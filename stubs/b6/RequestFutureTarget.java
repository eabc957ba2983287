// Stand-in for Glide's RequestFutureTarget: a target whose get() waits for the loaded resource.
package b6;

import android.graphics.drawable.Drawable;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

public class RequestFutureTarget<R> extends c6.c_2<R> {
    private final CountDownLatch done = new CountDownLatch(1);
    private Object resource;
    private boolean failed;

    @Override
    public void e(Drawable errorDrawable) {
        failed = true;
        done.countDown();
    }

    @Override
    public void d(Object resource) {
        this.resource = resource;
        done.countDown();
    }

    @SuppressWarnings("unchecked")
    public R get() throws InterruptedException, ExecutionException {
        // Waits even when called on the main thread; Glide's RequestFutureTarget throws there if
        // the load is not yet done.
        done.await();
        if (failed) {
            throw new ExecutionException(new Exception("Image load failed"));
        }
        return (R) resource;
    }
}
