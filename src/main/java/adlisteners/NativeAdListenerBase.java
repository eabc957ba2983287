package adlisteners;

/**
 * nativeads.NativeAdListenerBase under the name NativeAdListener2 extends.
 */
public class NativeAdListenerBase extends nativeads.NativeAdListenerBase {
}
