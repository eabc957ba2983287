// Stand-in for androidx.emoji2.text.FontRequestEmojiCompatConfig under its obfuscated name l_2 (Emoji2 1.4).
package androidx.emoji2.text;

import android.content.Context;
import android.net.Uri;
import android.provider.FontsContract;

public class l_2 {

    /** MetadataRepoLoaderCallback under its obfuscated name: b on load, a on failure. */
    public abstract static class a_2 {
        public abstract void b(n_2 metadataRepo);

        public abstract void a(Throwable throwable);
    }

    /** FontRequestMetadataLoader under its obfuscated name. */
    public static class b_2 {
        /** The context. */
        public final Context a;
        /** The lock over h. */
        public final Object d = new Object();
        /** The callback, null once cleaned up. */
        public a_2 h;

        public b_2(Context context) {
            this.a = context.getApplicationContext();
        }

        /**
         * fetchFonts(): no font provider is installed here, so the answer is the platform's
         * provider-not-found result.
         */
        public FontsContract.FontInfo d() {
            // No font provider is queried here, unlike AndroidX's loader, which fetches from the
            // provider that its FontRequest names.
            return new FontsContract.FontInfo(Uri.EMPTY, 0, null, 400, false,
                    1 /* provider not found */);
        }

        /** cleanUp(): drops the callback. */
        public void b() {
            synchronized (d) {
                h = null;
            }
        }
    }
}
