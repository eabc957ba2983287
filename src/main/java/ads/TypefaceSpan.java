/*
 * Sets a fixed typeface on the text paint for both drawing and measuring a span of text.
 */
package ads;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Simple Typeface span, applying provided typeface to span range.
 */
public final class TypefaceSpan extends MetricAffectingSpan {

    public final Typeface typeface;

    public TypefaceSpan(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setTypeface(typeface);
    }

    @Override
    public void updateMeasureState(TextPaint p) {
        // Applying it to measurement too keeps line widths matching the glyphs drawn with the new
        // typeface.
        p.setTypeface(typeface);
    }
}
