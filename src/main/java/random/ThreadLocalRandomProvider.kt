package random

import platform.RandomProviderBase
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * A [java.util.Random] based provider which uses [java.util.concurrent.ThreadLocalRandom]
 * as a source.
 */
class ThreadLocalRandomProvider : RandomProviderBase() {
    /**
     * A getter, so each read returns the calling thread's instance.
     */
    override fun getRandom(): Random = ThreadLocalRandom.current()
}
