/*
 * Bridges okhttp3's Interceptor to this package's types: the okhttp3 entry point wraps the chain
 * in a RealInterceptorChain, calls the package-level intercept, and returns the raw okhttp3
 * response of the resulting HttpResponse.
 */
package app.net.http;

import vg.RealInterceptorChain;

import java.io.IOException;

public interface Interceptor extends okhttp3.Interceptor {

    HttpResponse intercept(final RealInterceptorChain chain) throws IOException;

    @Override
    default okhttp3.Response intercept(final okhttp3.Interceptor.Chain chain) throws IOException {
        return intercept(new RealInterceptorChain(chain)).raw;
    }
}
