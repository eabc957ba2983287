package app.feed2;

import s3.f0_2;

/**
 * The boundary callback of the related posts list: it asks for nothing, the related posts load
 * when the player opens.
 */
public final class ScriptUtils extends f0_2.a_2 {
}
