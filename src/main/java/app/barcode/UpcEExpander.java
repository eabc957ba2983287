package app.barcode;

/**
 * Expands a UPC-E value back into its full, equivalent UPC-A code value.
 *
 */
public final class UpcEExpander extends EanUpcBaseReader {

  public static final int[][] PARITY_PATTERNS = {
      { 56, 52, 50, 49, 44, 38, 35, 42, 41, 37 },
      {  7, 11, 13, 14, 19, 25, 28, 21, 22, 26 },
  };

  /**
   * Expects the first digit at index 0 and six data digits at 1..6; shorter input throws. The last
   * data digit decides where the zeros go. For example, "0123453" becomes "0123" + "00000" + "45".
   */
  public static String expandUpcE(String upce) {
    char[] upceChars = new char[6];
    upce.getChars(1, 7, upceChars, 0);
    StringBuilder result = new StringBuilder(12);
    result.append(upce.charAt(0)); // append same first digit
    char lastChar = upceChars[5];
    switch (lastChar) {
      case '0':
      case '1':
      case '2':
        result.append(upceChars, 0, 2);
        result.append(lastChar);
        result.append("0000");
        result.append(upceChars, 2, 3);
        break;
      case '3':
        result.append(upceChars, 0, 3);
        result.append("00000");
        result.append(upceChars, 3, 2);
        break;
      case '4':
        result.append(upceChars, 0, 4);
        result.append("00000");
        result.append(upceChars[4]);
        break;
      default:
        result.append(upceChars, 0, 5);
        result.append("0000");
        result.append(lastChar);
        break;
    }
    // Append the eighth character (check digit) only when it is present
    if (upce.length() >= 8) {
      result.append(upce.charAt(7));
    }
    return result.toString();
  }

}
