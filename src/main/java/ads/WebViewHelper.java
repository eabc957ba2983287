/*
 * Exposes the remote config under this name without adding any members.
 */
package ads;

/** Web view settings read from remote config, under the name the web sheets use. */
public class WebViewHelper extends config.RemoteConfig {
    protected WebViewHelper() {
    }
}
