// Stand-in for the obfuscated androidx.core.view.MenuProvider (r0.n_2, Core 1.12).
package r0;

/** MenuProvider under its obfuscated name. */
public interface n_2 extends androidx.core.view.MenuProvider {
}
