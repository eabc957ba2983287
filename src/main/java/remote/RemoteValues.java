package remote;

/**
 * Remote config under the name these callers use; see config.RemoteConfig.
 */
public class RemoteValues extends config.RemoteConfig {
    protected RemoteValues() {
    }
}
