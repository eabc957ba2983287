// Stand-in for com.google.android.datatransport.Transport (obfuscated b7.f_2, transport-api 3).
package b7;

public interface f_2<T> {
}
