package app.support;

/** The clock that a standalone media clock reads (media3 Clock). */
public class TimeSource extends Clock {
}
