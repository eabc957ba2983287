/*
 * A single-method callback; the flags and the options bundle come from the input method along with
 * the content.
 */
package app.ixvenix;

import android.os.Bundle;

/** Receives rich content that an input method commits; true when it took the content. */
public interface CommitContentListener {
    boolean commitInputContent(InputContentInfoCompat inputContentInfo, int flags, Bundle opts);
}
