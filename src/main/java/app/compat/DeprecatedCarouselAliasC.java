/*
 * Deprecated final subclass of LegacyCarouselBaseAlt that adds no members.
 */
package app.compat;

import d9.LegacyCarouselBaseAlt;

@Deprecated
public final class DeprecatedCarouselAliasC extends LegacyCarouselBaseAlt {
}
