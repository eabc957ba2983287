/*
 * Base holding a bound service's IInterface, which stays null until something assigns it.
 */
package client;

import android.os.IInterface;

/** A client of a bound service; service is the connected interface, null until connected. */
public class BaseClient {
    public IInterface service;
}
