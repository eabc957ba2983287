// Stand-in for Kotlin's AbstractPlatformRandom base of platform random providers.
package platform;

public abstract class RandomProviderBase extends rng.RandomProvider {
}
