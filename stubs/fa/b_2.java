// Stand-in for the obfuscated OkHttp Dns.SYSTEM (fa.b_2, OkHttp 4).
package fa;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

/** Resolves through the platform resolver. */
public final class b_2 implements app.net.http.Dns {

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        if (hostname == null) {
            throw new UnknownHostException("hostname == null");
        }
        // OkHttp rewraps resolver NullPointerExceptions; this stub doesn't.
        return Arrays.asList(InetAddress.getAllByName(hostname));
    }
}
