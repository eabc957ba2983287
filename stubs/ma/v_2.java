// Stand-in for com.google.firebase.components.ComponentContainer (obfuscated ma.v_2, firebase-components 17).
package ma;

public interface v_2 {
    <T> T get(Class<T> type);
}
