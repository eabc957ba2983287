/*
 * Extends the BaseItem fields with an integer rank and a category string.
 */
package app.model2;

@SuppressWarnings("unused")
public final class ModuleEntity extends BaseItem {

    public int rank;

    public String category;

}
