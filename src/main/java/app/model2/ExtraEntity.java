/*
 * Adds an integer duration to the BaseItem fields; it has no behavior of its own.
 */
package app.model2;

@SuppressWarnings("unused")
public final class ExtraEntity extends BaseItem {

    public int duration;

}
