// Stand-in for androidx.lifecycle.ViewModelProvider under its obfuscated name k0_2 (Lifecycle 2.6).
package androidx.lifecycle;

public class k0_2 extends ViewModelProvider {

    public k0_2(ViewModelStoreOwner owner) {
        super(owner);
    }
}
