package app.barcode;

/**
 * Base for UPC/EAN writers, which use a default margin of 9 modules.
 *
 */
public abstract class EanBaseWriter extends BaseBarcodeWriter {

  public EanBaseWriter() {}

  /**
   * Final, so subclasses keep 9 modules, though a MARGIN hint still overrides it.
   */
  @Override
  public final int getDefaultMargin() {
    return 9;
  }
}
