// Stand-in for Kotlin's FallbackThreadLocalRandom: one java.util.Random per thread.
package rng;

import java.util.Random;

public class FallbackRandomProvider extends RandomProvider {
    private final ThreadLocal<Random> random = ThreadLocal.withInitial(Random::new);

    @Override
    public Random getRandom() {
        return random.get();
    }
}
