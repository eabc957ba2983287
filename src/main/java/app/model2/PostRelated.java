/*
 * Extends BaseRecord with a text field that starts out as an empty string.
 */
package app.model2;

@SuppressWarnings({"NotNullFieldNotInitialized"})
public final class PostRelated extends BaseRecord {

    public String text = "";

}
