package app.net.http;

/** okhttp3.ResponseBody under its obfuscated name; ResponseBody is the same under its plain name. */
public abstract class d0_2 extends qg.d0_2 {
}
