/*
 * Abstract hook that checks a certificate chain for a hostname and returns a List, or throws
 * SSLPeerUnverifiedException.
 */
package security;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public abstract class TrustChainVerifier {
    public abstract List verifyChain(String hostname, List chain) throws SSLPeerUnverifiedException;
}
