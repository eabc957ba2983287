/*
 * Extends dd.SavedPost with a public String id field of its own.
 */
package entity;

/** A MUV saved post as the saved worker refreshes it. */
public class SavedPost extends dd.SavedPost {

    public String id;
}
