/*
 * The barcode formats an encoder can be asked for: EAN-13 and UPC-A.
 */
package codec;

public enum BarcodeType {
    EAN_13,
    UPC_A
}
