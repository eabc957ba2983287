/*
 * Contract that turns contents into a BitGrid for a BarcodeType, or fails with EncodeException.
 */
package codec;

import java.util.EnumMap;

import matrix.BitGrid;

/**
 * Renders text as a barcode of the given type.
 */
public interface BarcodeEncoder {
    BitGrid encode(String contents, BarcodeType format, EnumMap hints) throws EncodeException;
}
