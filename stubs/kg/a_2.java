// Stand-in for kotlin.text.Charsets under its obfuscated name (b = UTF-8).
package kg;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class a_2 {
    public static final Charset b = StandardCharsets.UTF_8;
}
