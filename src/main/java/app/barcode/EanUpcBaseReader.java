package app.barcode;

/**
 * Base of the UPC/EAN readers.
 */
public abstract class EanUpcBaseReader {
}
