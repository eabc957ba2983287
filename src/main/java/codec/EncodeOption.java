/*
 * Keys for the hints map passed to BarcodeEncoder.encode.
 */
package codec;

/**
 * Options given to an encoder; MARGIN is the quiet zone in modules.
 */
public enum EncodeOption {
    MARGIN
}
