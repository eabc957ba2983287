// Stand-in for androidx.media3.datasource.DefaultHttpDataSource (Media3 1.1): its factory holds the settings, reads nothing.
package androidx.media3.datasource;

public class DefaultHttpDataSource implements HttpDataSource {

    public static final class Factory implements DataSource.Factory {
        public final RequestProperties defaultRequestProperties = new RequestProperties();
        public int connectTimeoutMs = 8000;
        public int readTimeoutMs = 8000;
        public boolean allowCrossProtocolRedirects;

        public Factory() {
        }
    }
}
