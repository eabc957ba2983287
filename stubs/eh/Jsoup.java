// Stand-in for org.jsoup.Jsoup (jsoup 1.18) under the name eh.Jsoup.
package eh;

public final class Jsoup extends d_2 {
}
