/*
 * Deprecated final subclass of LegacyCarouselBase that adds no members.
 */
package app.compat;

import e9.LegacyCarouselBase;

@Deprecated
public final class DeprecatedCarouselAliasB extends LegacyCarouselBase {
}
