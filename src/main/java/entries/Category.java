/*
 * A plain mutable pair of an int id and a String title, both public and unset by default.
 */
package entries;

/** A feed category: its id and title. */
public class Category {

    public int id;

    public String title;
}
