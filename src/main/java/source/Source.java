package source;

/** A listener of media source events (media3 MediaSourceEventListener). */
public interface Source {
}
