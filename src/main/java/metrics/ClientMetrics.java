/*
 * Groups a time window, per-source drop lists, global storage figures and an app namespace into
 * one immutable report; the nested Builder holds the same values as mutable fields.
 */
package metrics;

import java.util.ArrayList;
import java.util.List;

/**
 * Metrics the client reports about its event store.
 */
public final class ClientMetrics {
    public final TimeWindow window;
    public final List<SourceMetrics> sourceMetrics;
    public final GlobalMetrics globalMetrics;
    public final String appNamespace;

    /**
     * Keeps the list reference as passed, so later changes to that list show through
     * sourceMetrics.
     */
    public ClientMetrics(TimeWindow window, List<SourceMetrics> sourceMetrics, GlobalMetrics globalMetrics, String appNamespace) {
        this.window = window;
        this.sourceMetrics = sourceMetrics;
        this.globalMetrics = globalMetrics;
        this.appNamespace = appNamespace;
    }

    /**
     * Starts with an empty source list and an empty namespace, while window and globalMetrics stay
     * null until set.
     */
    public static final class Builder {
        public TimeWindow window;
        public List<SourceMetrics> sourceMetrics = new ArrayList<>();
        public GlobalMetrics globalMetrics;
        public String appNamespace = "";
    }
}
