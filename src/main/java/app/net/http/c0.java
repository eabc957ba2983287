/*
 * Keeps the response's body in field g, in addition to handing it to the superclass, so code that
 * reads g gets the same ResponseBody.
 */
package app.net.http;

import okhttp3.Response;

/** okhttp3.Response under its obfuscated name; HttpResponse is the same under its plain name. */
public class c0 extends qg.c0 {

    /** body */
    public d0_2 g;

    public c0(Response raw, ResponseBody body) {
        super(raw, body);
        this.g = body;
    }
}
