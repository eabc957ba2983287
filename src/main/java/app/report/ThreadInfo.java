/*
 * Holds one thread's name, importance and frames. frames is a raw ReadOnlyList, so the element
 * type is not checked.
 */
package app.report;

/**
 * One thread of a crash report: name, importance and stack frames.
 */
public final class ThreadInfo {
    public final String name;
    public final int importance;
    public final ReadOnlyList frames;

    public ThreadInfo(String name, int importance, ReadOnlyList frames) {
        this.name = name;
        this.importance = importance;
        this.frames = frames;
    }
}
