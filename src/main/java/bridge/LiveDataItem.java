/*
 * Wraps one value of any type; readers cast value to the type they expect.
 */
package bridge;

/** One value of the player's state that is handed to its observers. */
public final class LiveDataItem {
    public final Object value;

    public LiveDataItem(Object value) {
        this.value = value;
    }
}
