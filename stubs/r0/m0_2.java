// Stand-in for the obfuscated androidx.core.view.ViewPropertyAnimatorCompat (r0.m0_2, Core 1.12).
package r0;

/** A view's animator, as ViewCompat keeps them per view. */
public final class m0_2 {
}
