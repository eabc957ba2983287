// Stand-in for com.google.android.datatransport.Priority (obfuscated b7.d_2, transport-api 3).
package b7;

public enum d_2 {
    DEFAULT, VERY_LOW, HIGHEST
}
