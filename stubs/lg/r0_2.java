// Stand-in for kotlinx.coroutines.GlobalScope under its obfuscated name (a = the instance).
package lg;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class r0_2 implements CoroutineScope {
    public static final r0_2 a = new r0_2();

    @Override
    public CoroutineContext getCoroutineContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
