// Stand-in for the factory lambda of androidx.paging DataSource.Factory.asPagingSourceFactory (Paging 3, obfuscated as s3.g).
package s3;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineDispatcher;

public final class g<K, V> implements Function0<f_2<K, V>> {
    public final CoroutineDispatcher fetchDispatcher;
    public final f_2.b_2<K, V> factory;

    public g(CoroutineDispatcher fetchDispatcher, f_2.b_2<K, V> factory) {
        this.fetchDispatcher = fetchDispatcher;
        this.factory = factory;
    }

    @Override
    public f_2<K, V> invoke() {
        // Returns the created source itself, leaving fetchDispatcher unused; Paging wraps it in a
        // LegacyPagingSource that loads on fetchDispatcher.
        return factory.a();
    }
}
