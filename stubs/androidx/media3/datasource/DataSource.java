// Stand-in for androidx.media3.datasource.DataSource (Media3 1.1).
package androidx.media3.datasource;

public interface DataSource {

    interface Factory {
    }
}
