/*
 * Holds a remote binder and its descriptor; asBinder returns the stored binder unchanged, so the
 * proxy answers with the remote's binder.
 */
package binder;

import android.os.IBinder;
import android.os.IInterface;

/** The local side of a remote interface: its binder and the interface descriptor. */
public class BinderProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public BinderProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
