// Stand-in for androidx.media3.datasource.DefaultDataSource (Media3 1.1): its factory holds the upstream factory, reads nothing.
package androidx.media3.datasource;

import android.content.Context;

public class DefaultDataSource implements DataSource {

    public static final class Factory implements DataSource.Factory {
        public final Context context;
        public final DataSource.Factory baseDataSourceFactory;

        public Factory(Context context, DataSource.Factory baseDataSourceFactory) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            this.baseDataSourceFactory = baseDataSourceFactory;
        }
    }
}
