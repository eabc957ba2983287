// Stand-in for androidx.lifecycle.MutableLiveData under its obfuscated name r_2 (Lifecycle 2.6).
package androidx.lifecycle;

public class r_2<T> extends MediatorLiveData<T> {
}
