/*
 * Renders a one-dimensional barcode. Subclasses give one boolean per module through encodeBits,
 * and encode scales those modules into a 200-high BitGrid at least 200 wide, filling a full-height
 * column for each dark module.
 */
package app.barcode;

import codec.BarcodeEncoder;
import codec.BarcodeType;
import codec.EncodeException;
import codec.EncodeOption;
import java.util.EnumMap;
import matrix.BitGrid;

public abstract class BaseBarcodeWriter implements BarcodeEncoder {

  public BaseBarcodeWriter() {}

  public abstract boolean[] encodeBits(String contents);

  public int getDefaultMargin() {
    return 10;
  }

  /**
   * Writes alternating colour runs from outputOffset and returns the count written. For example,
   * lengths {2,1} starting true write true,true,false and return 3.
   */
  public static int expandRuns(boolean[] runs, int outputOffset, int[] runLengths,
      boolean startColor) {
    int output = outputOffset;
    boolean color = startColor;
    for (int length : runLengths) {
      for (int i = 0; i < length; i++) {
        runs[output++] = color;
      }
      color = !color;
    }
    return output - outputOffset;
  }

  @Override
  public BitGrid encode(String contents, BarcodeType format, EnumMap hints) throws EncodeException {
    if (contents.isEmpty()) {
      throw new IllegalArgumentException("Found empty contents");
    }

    int margin = getDefaultMargin();

    // A margin hint is parsed from its string form, so a non-numeric hint throws
    // NumberFormatException.
    if (hints != null && hints.containsKey(EncodeOption.MARGIN)) {
      margin = Integer.parseInt(hints.get(EncodeOption.MARGIN).toString());
    }

    boolean[] code = encodeBits(contents);
    int codeWidth = code.length;
    int inputWidth = codeWidth + margin;

    // Scale up to an output of at least 200 wide and 200 high
    int outputWidth = Math.max(200, inputWidth);

    // Each module gets the same whole-pixel width, and the leftover is split as padding. For
    // example, 95 modules plus margin 9 give inputWidth 104, outputWidth 200, barWidth 1 and
    // leftPadding (200-95)/2 = 52.
    int barWidth = outputWidth / inputWidth;
    int leftPadding = (outputWidth - codeWidth * barWidth) / 2;

    int outputHeight = Math.max(1, 200);
    BitGrid output = new BitGrid(outputWidth, outputHeight);
    int pos = leftPadding;
    for (int input = 0; input < codeWidth; input++, pos += barWidth) {
      if (code[input]) {
        output.setRegion(pos, 0, barWidth, outputHeight);
      }
    }

    return output;
  }
}
