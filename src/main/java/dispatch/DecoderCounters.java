package dispatch;

/** Counts of a decoder's work (media3 DecoderCounters). */
public final class DecoderCounters {
}
