// Stand-in for the obfuscated media3 CueGroup (o1.b_2, Media3 1.1).
package o1;

/** The subtitle cues shown at one time; nothing decodes subtitles here, so none is made. */
public final class b_2 {
}
