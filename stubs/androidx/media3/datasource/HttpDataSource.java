// Stand-in for androidx.media3.datasource.HttpDataSource (Media3 1.1).
package androidx.media3.datasource;

import java.util.HashMap;
import java.util.Map;

public interface HttpDataSource extends DataSource {

    /** Request headers; callers change requestProperties under the object's lock. */
    final class RequestProperties {
        public final Map<String, String> requestProperties = new HashMap<>();
        public Map<String, String> requestPropertiesSnapshot;
    }
}
