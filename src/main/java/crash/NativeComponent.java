package crash;

/**
 * The native crash reporter component. Native crash reports are not rebuilt.
 */
public final class NativeComponent {
}
