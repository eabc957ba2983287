/*
 * Extends the BaseItem fields with an integer score and has no methods.
 */
package app.model2;

@SuppressWarnings("unused")
public final class MuvModule extends BaseItem {

    public int score;

}
