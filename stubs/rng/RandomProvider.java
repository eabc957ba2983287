// Stand-in for Kotlin's platform random source (kotlin.random.AbstractPlatformRandom).
package rng;

import java.util.Random;

public abstract class RandomProvider {
    public abstract Random getRandom();
}
