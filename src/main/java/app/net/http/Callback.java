/*
 * Receives the HttpResponse of a RealCall; handling it may throw IOException.
 */
package app.net.http;

import com.google.android.gms.internal.ads.ot;

import java.io.IOException;

public interface Callback {

    ot DEFAULT = new ot();

    void onResponse(final RealCall call, final HttpResponse response) throws IOException;
}
