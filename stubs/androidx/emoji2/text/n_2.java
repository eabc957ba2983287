// Stand-in for androidx.emoji2.text.MetadataRepo under its obfuscated name n_2 (Emoji2 1.4).
package androidx.emoji2.text;

import android.graphics.Typeface;

public class n_2 {
    public final Typeface typeface;
    public final m_2 metadata;

    public n_2(Typeface typeface, m_2 metadata) {
        this.typeface = typeface;
        this.metadata = metadata;
    }
}
