/*
 * Provides one shared CENTER_CROP instance, created once when the class loads.
 */
package app.image;

/**
 * How a loaded image is fitted into its view before it is transformed.
 */
public class ScaleType extends t5.l_2 {
    public static final ScaleType CENTER_CROP = new ScaleType();
}
