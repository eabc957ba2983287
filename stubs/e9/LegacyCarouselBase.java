// Stand-in for a deprecated Material carousel base class (Material Components 1.11), obfuscated package.
package e9;

/** Declares nothing; the app only names it as a base class. */
public class LegacyCarouselBase {
}
