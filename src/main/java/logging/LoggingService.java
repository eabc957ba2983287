/*
 * Adds nothing to BinderProxy; the remote binder and its interface descriptor go straight to its
 * constructor.
 */
package logging;

import android.os.IBinder;

import binder.BinderProxy;

/** The remote logging service that app.dispatch.DataHolder sends its data to. */
public class LoggingService extends BinderProxy {

    public LoggingService(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
