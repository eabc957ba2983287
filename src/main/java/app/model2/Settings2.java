/*
 * Holds an integer level, start and end long values, and a name that starts empty.
 */
package app.model2;

@SuppressWarnings("unused")
public final class Settings2 {

    public int level;

    public long startTime;

    public long endTime;

    public String name = "";

}
