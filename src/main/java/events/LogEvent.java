/*
 * An immutable record of three values set once in the constructor: an int type, an untyped column
 * object and an int code.
 */
package events;

/**
 * A logged event: type, its column value and code.
 */
public final class LogEvent {
    public final int type;
    public final Object column;
    public final int code;

    public LogEvent(int type, Object column, int code) {
        this.type = type;
        this.column = column;
        this.code = code;
    }
}
