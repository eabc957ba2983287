/*
 * Picks the provider font closest to a requested style and builds a Typeface from that font's file
 * descriptor; impl is a shared instance with no state.
 */
package graphics;

import android.content.Context;
import android.graphics.Typeface;
import android.os.ParcelFileDescriptor;
import android.provider.FontsContract;

import java.io.IOException;

/** Builds typefaces from fonts that a font provider returned. */
public class TypefaceHelper {

    public static final TypefaceHelper impl = new TypefaceHelper();

    /** The typeface of the font closest to style (bold 1, italic 2), or null when it can't be read. */
    public Typeface createFromFontInfo(Context context, FontsContract.FontInfo[] fonts, int style) {
        if (fonts == null || fonts.length == 0) {
            return null;
        }
        // Bold asks for weight 700 and everything else asks for 400; italic is matched separately.
        int weight = (style & Typeface.BOLD) != 0 ? 700 : 400;
        boolean italic = (style & Typeface.ITALIC) != 0;
        FontsContract.FontInfo best = fonts[0];
        for (FontsContract.FontInfo font : fonts) {
            // Scores weight difference times two, plus 1 for an italic mismatch. For a bold
            // upright request, a 700 italic scores 1 and a 600 upright scores 200, so the italic
            // 700 wins. Ties keep the earlier font because the comparison is strict.
            int distance = Math.abs(font.getWeight() - weight) * 2 + (font.isItalic() == italic ? 0 : 1);
            int bestDistance = Math.abs(best.getWeight() - weight) * 2 + (best.isItalic() == italic ? 0 : 1);
            if (distance < bestDistance) {
                best = font;
            }
        }
        // The try-with-resources block closes the descriptor once build has returned or failed.
        try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(best.getUri(), "r")) {
            if (pfd == null) {
                return null;
            }
            return new Typeface.Builder(pfd.getFileDescriptor())
                    .setWeight(best.getWeight())
                    .setItalic(best.isItalic())
                    .build();
        } catch (IOException | RuntimeException e) {
            // Any IOException or RuntimeException from opening the URI or building the typeface
            // yields null rather than an exception.
            return null;
        }
    }
}
