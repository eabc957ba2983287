// Stand-in for androidx.emoji2.text.flatbuffer.MetadataList's reader under the obfuscated name m_2 (Emoji2 1.4).
package androidx.emoji2.text;

import java.nio.ByteBuffer;

/** The emoji metadata read from a font file. */
public class m_2 {
    final ByteBuffer buffer;

    m_2(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    /** read(buffer). */
    public static m_2 a(ByteBuffer buffer) {
        return new m_2(buffer.duplicate());
    }
}
