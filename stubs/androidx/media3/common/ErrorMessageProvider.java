// Stand-in for androidx.media3.common.ErrorMessageProvider (Media3 1.1).
package androidx.media3.common;

public interface ErrorMessageProvider<T extends Throwable> {
}
