// Stand-in for a Kotlin lambda class under its obfuscated name.
package kg;

import kotlin.jvm.functions.Function1;

public abstract class l_2<P, R> implements Function1<P, R> {
}
