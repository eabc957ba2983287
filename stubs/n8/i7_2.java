// Stand-in for com.google.android.gms.measurement.internal event logger interface (obfuscated n8.i7_2).
package n8;

import android.os.Bundle;

public interface i7_2 {
    void a(String name, Bundle params);
}
