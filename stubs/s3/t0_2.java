// Stand-in for androidx.paging.SuspendingPagingSourceFactory (Paging 3, obfuscated as s3.t0_2).
package s3;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineDispatcher;

public final class t0_2<K, V> implements Function0<f_2<K, V>> {
    /**
     * The dispatcher goes unused in this stub, while the real class also has a suspending create()
     * that runs the delegate on it.
     */
    public final CoroutineDispatcher dispatcher;
    public final Function0<? extends f_2<K, V>> delegate;

    public t0_2(CoroutineDispatcher dispatcher, Function0<? extends f_2<K, V>> delegate) {
        this.dispatcher = dispatcher;
        this.delegate = delegate;
    }

    @Override
    public f_2<K, V> invoke() {
        return delegate.invoke();
    }
}
