// Stand-in for a Firebase proto message type carried by a transport (obfuscated ua.b0_2).
package ua;

public final class b0_2 {
}
