// Stand-in for a Firebase report sender that holds a data transport (obfuscated ya.c_2).
package ya;

public final class c_2 {
    public b7.f_2<ua.b0_2> h;   // transport

    public c_2(b7.f_2<ua.b0_2> transport) {
        this.h = transport;
    }
}
