package ads;

import android.content.Context;

/** Network state checks, under the name the players use. */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    public static boolean isConnected(Context context) {
        return HttpClientHelper.isNetworkAvailable(context);
    }
}
