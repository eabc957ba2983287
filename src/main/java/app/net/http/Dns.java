/*
 * Resolves a hostname to its addresses, throwing UnknownHostException on failure; SYSTEM is a
 * shared instance.
 */
package app.net.http;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

public interface Dns {

    fa.b_2 SYSTEM = new fa.b_2();

    List<InetAddress> lookup(final String hostname) throws UnknownHostException;
}
