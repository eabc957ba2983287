/*
 * Mutable data holder with public count, position and text fields; the entity classes in this
 * package extend it.
 */
package app.model2;

@SuppressWarnings({"NotNullFieldNotInitialized", "unused"})
public class BaseItem {

    public int count;

    public int position;

    public String title;

    public String subtitle;

    public String url;

    public String date;

    public String author;

}
