/*
 * Adds two int columns, isExpanded and orderNum, to the id and title it inherits.
 */
package entity;

/** A row of the category table: one tab of the home feed (id and title from entries.Category). */
public class Category extends entries.Category {
    public int isExpanded;
    public int orderNum;
}
