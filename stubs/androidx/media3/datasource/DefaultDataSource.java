// Stand-in for androidx.media3.datasource.DefaultDataSource (Media3 1.1): holds its upstream, reads nothing.
package androidx.media3.datasource;

import android.content.Context;

public class DefaultDataSource implements DataSource {
    public final DataSource baseDataSource;

    DefaultDataSource(DataSource baseDataSource) {
        this.baseDataSource = baseDataSource;
    }

    public static final class Factory implements DataSource.Factory {
        public final Context context;
        public final DataSource.Factory baseDataSourceFactory;

        public Factory(Context context, DataSource.Factory baseDataSourceFactory) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            this.baseDataSourceFactory = baseDataSourceFactory;
        }

        @Override
        public DefaultDataSource createDataSource() {
            return new DefaultDataSource(baseDataSourceFactory.createDataSource());
        }
    }
}
