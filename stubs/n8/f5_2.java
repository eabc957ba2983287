// Stand-in for a queued measurement event (obfuscated n8.f5_2).
package n8;

import android.os.Bundle;

public final class f5_2 implements Runnable {
    public final Object a;
    public final String b;
    public final Bundle c;

    public f5_2(Object owner, String name, Bundle params) {
        this.a = owner;
        this.b = name;
        this.c = params;
    }

    @Override
    public void run() {
    }
}
