// Stand-in for com.google.android.datatransport.runtime.TransportContext (obfuscated e7.s, transport-runtime 3).
package e7;

public abstract class s {
}
