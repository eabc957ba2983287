package app.net.http;

import vg.RealInterceptorChain;

import java.io.IOException;

public interface Interceptor {

    /**
     * Either returns a response built from the chain or throws IOException.
     */
    HttpResponse intercept(final RealInterceptorChain chain) throws IOException;
}
