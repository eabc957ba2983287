package app.barcode;

import codec.BarcodeEncoder;
import codec.BarcodeType;
import codec.EncodeException;
import java.util.EnumMap;
import matrix.BitGrid;

/**
 * This object renders a UPC-A code as a bit grid.
 *
 */
public final class UpcAWriter implements BarcodeEncoder {

  public final Ean13Encoder ean13Writer = new Ean13Encoder();

  @Override
  public BitGrid encode(String contents,
                         BarcodeType format,
                         EnumMap hints) throws EncodeException {
    // Prepending '0' below gives the EAN-13 form only for UPC-A contents, so any other format is
    // rejected first.
    if (format != BarcodeType.UPC_A) {
      throw new IllegalArgumentException("Can only encode UPC-A, but got " + format);
    }
    // Transform a UPC-A code into the equivalent EAN-13 code, and write it that way
    return ean13Writer.encode('0' + contents, BarcodeType.EAN_13, hints);
  }

}
