/*
 * Adds an integer views count to the BaseItem fields; it has fields only and no methods.
 */
package app.model2;

@SuppressWarnings("unused")
public final class MicModuleEntity extends BaseItem {

    public int views;

}
