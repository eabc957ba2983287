/*
 * Static encoders that append codeword characters to a caller's StringBuilder. encodeBytes packs
 * raw bytes six at a time into base 900. encodeNumeric converts digit strings into base 900.
 * encodeText maps characters to small values under switching modes and packs them in pairs,
 * returning its final mode so a caller can continue from it. The static initializer fills the
 * reverse tables that encodeText reads, so they are ready before any call.
 */
package codec;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class CompactTextCodec
{
    public static final byte[] alphabet = {};
    public static final byte[] alphabetAlt = {};
    /**
     * Maps a byte value back to its index in alphabet, or to -1 when the value is absent; with 128
     * entries, lookups need characters below 128.
     */
    public static final byte[] reverseAlphabet = new byte[128];
    public static final byte[] reverseAlphabetAlt = new byte[128];

    public static final Charset latin1 = StandardCharsets.ISO_8859_1;

    static
    {
        Arrays.fill(reverseAlphabet, (byte) -1);
        // Only positive bytes get an entry, so a zero or negative byte in alphabet is never mapped
        // back.
        for (byte i=0; i<alphabet.length; i++)
        {
            if (alphabet[i]>0)
                reverseAlphabet[alphabet[i]] = i;
        }
        Arrays.fill(reverseAlphabetAlt, (byte) -1);
        for (byte i = 0; i < alphabetAlt.length; i++)
        {
            if (alphabetAlt[i]>0)
                reverseAlphabetAlt[alphabetAlt[i]] = i;
        }
    }

    public static void encodeBytes (byte[] data, int length, int textMode, StringBuilder sb)
    {
        if (length==1 && textMode==0)
            sb.append('\u0391');
        else if (length%6==0)
            sb.append('\u039c');
        else
            sb.append('\u0385');

        // i carries over from the grouped loop, so the raw tail starts after the last full group.
        // For example, length 7 leaves one byte appended as its own value.
        int i;
        if (length>=6)
        {
            // for each 6 bytes, write 5 base-900 digits until not enough bytes are left:
            long v;
            char[] chars = new char[5];

            // Six bytes are 48 bits and fit in a long. Five base-900 digits cover them, since
            // 900^5 (about 5.9e14) exceeds 2^48 (about 2.8e14).
            for(i=0; length-i>=6; i+=6)
            {
                v=0L;
                for(int b=0; b<6; b++)
                    v = (v<<8)+(data[i+b]&0xff);

                for(int b=0; b<5; b++)
                {
                    chars[b] = (char)(v % 900L);
                    v /= 900L;
                }
                // The digits were produced least significant first, so they are appended in
                // reverse.
                for(int b=chars.length-1; b>=0; b--)
                    sb.append(chars[b]);
            }
        }
        else
            i = 0;

        // rest of stream as-is:
        for(; i<length; i++)
            sb.append((char)(data[i] & 0xff));
    }

    public static void encodeNumeric (int startFrom, int length, String text, StringBuilder sb)
    {
        int blockSize = 44;
        StringBuilder buffer = new StringBuilder(length/3+1);
        BigInteger bigRadix = BigInteger.valueOf(900L);
        BigInteger bigZero  = BigInteger.valueOf(0);

        // Generate BigInteger from text:
        for(int i=0; i<length; i+=blockSize)
        {
            buffer.setLength(0);
            int segmentLen = Math.min(blockSize, length-i);
            // Prefixing 1 keeps leading zeros: "007" becomes 1007, which gives the digits 1 and
            // 107, while a bare 7 would lose them. The substring must be all digits, or BigInteger
            // throws NumberFormatException.
            BigInteger bi = new BigInteger("1"+text.substring(startFrom+i, startFrom+i+segmentLen));
            BigInteger modulo;
            do
            {
                modulo = bi.mod(bigRadix);
                buffer.append((char) modulo.intValue());
                bi = bi.divide(bigRadix);
            } while (!bi.equals(bigZero));
            // Remainders come out least significant first, so the buffer is copied backwards.
            for(int j=buffer.length(); --j>=0; )
                sb.append(buffer.charAt(j));
        }
    }

    // textMode: 0 upper case, 1 lower case, 2 characters of alphabet, 3 characters of alphabetAlt
    public static int encodeText (CharSequence content, int startFrom, int length, StringBuilder sb, int textMode)
    {
        StringBuilder textRes = new StringBuilder(length);

        int i = 0;
        while (true)
        {
            int ch = content.charAt(startFrom+i);
            switch(textMode)
            {
                // Space counts as both upper and lower case, and the upper test runs first, so a
                // space never forces a switch out of mode 0.
                case 0:
                    if (isUpperOrSpace((char)ch))
                    {
                        if (ch==' ')
                            textRes.append('\u001a');
                        else
                            textRes.append((char)(ch-'A'));
                    }
                    else if (isLowerOrSpace((char)ch))
                    {
                        textRes.append('\u001b');
                        textMode = 1;
                        // continue re-enters the loop without advancing i, so the same character
                        // is examined again under the new mode.
                        continue;
                    }
                    else if (reverseAlphabet[ch]!=-1)
                    {
                        textRes.append('\u001c');
                        textMode = 2;
                        continue;
                    }
                    else
                    {
                        textRes.append('\u001d');
                        textRes.append((char)reverseAlphabetAlt[ch]);
                    }
                    break;
                case 1:
                    if (isLowerOrSpace((char)ch))
                    {
                        if (ch==' ')
                            textRes.append('\u001a');
                        else
                            textRes.append((char)(ch-'a'));
                    }
                    else if (isUpperOrSpace((char)ch))
                    {
                        // single upper case character, mode is kept
                        textRes.append('\u001b');
                        textRes.append((char)(ch-'A'));
                    }
                    else if (reverseAlphabet[ch]!=-1)
                    {
                        textRes.append('\u001c');
                        textMode = 2;
                        continue;
                    }
                    else
                    {
                        textRes.append('\u001d');
                        textRes.append((char)reverseAlphabetAlt[ch]);
                    }
                    break;
                case 2:
                    if (reverseAlphabet[ch]!=-1)
                        textRes.append((char)reverseAlphabet[ch]);
                    else if (isUpperOrSpace((char)ch))
                    {
                        textRes.append('\u001c');
                        textMode = 0;
                        continue;
                    }
                    else if (isLowerOrSpace((char)ch))
                    {
                        textRes.append('\u001b');
                        textMode = 1;
                        continue;
                    }
                    else if (startFrom+i+1<length && reverseAlphabetAlt[content.charAt(startFrom+i+1)]!=-1)
                    {
                        // Mode 3 is entered only when the next character also has an alt-table
                        // entry; otherwise a single shifted value is written and mode 2 stays.
                        textRes.append('\u0019');
                        textMode = 3;
                        continue;
                    }
                    else
                    {
                        textRes.append('\u001d');
                        textRes.append((char)reverseAlphabetAlt[ch]);
                    }
                    break;
                default:
                    if (reverseAlphabetAlt[ch]!=-1)
                        textRes.append((char)reverseAlphabetAlt[ch]);
                    else
                    {
                        // A character missing from the alt table ends mode 3: the switch value is
                        // written and mode 0 handles that character next.
                        textRes.append('\u001d');
                        textMode = 0;
                        continue;
                    }
                    break;
            }
            // i advances only after a value is written for the current character. The character at
            // startFrom is read before this check, so length must be at least 1.
            if (++i>=length)
                break;
        }

        // pack two values into each output character
        int len = textRes.length();
        char h = 0;
        for(int j=0; j<len; j++)
        {
            // Pairs combine as first*30 + second. With an odd count, the last value stays in h and
            // is padded with 29 after the loop; for example, the values 0, 1, 2 give 1 and then
            // 2*30 + 29 = 89.
            if (j%2!=0)
            {
                h = (char)(textRes.charAt(j) + h*30);
                sb.append(h);
            }
            else
                h = textRes.charAt(j);
        }
        // pad remaining
        if (len%2!=0)
            sb.append((char)(h*30 + 29));
        // return saved state
        return textMode;
    }

    public static boolean isLowerOrSpace (char ch)
    {
        // Space is accepted here and in isUpperOrSpace, so in mode 1 a space also stays in place
        // without a switch.
        return ch==' ' || ch>='a' && ch<='z';
    }

    public static boolean isUpperOrSpace (char ch)
    {
        return ch==' ' || ch>='A' && ch<='Z';
    }
}
