package app.image;

/**
 * Crops a loaded image to fill its view.
 */
public class ImageTransform extends t5.i_2 {
}
