// Stand-in for org.jsoup.parser.Parser (jsoup 1.18) under the name ih.HtmlParser.
package ih;

import org.jsoup.parser.Parser;

public final class HtmlParser extends g {

    public HtmlParser() {
        super(Parser.htmlParser());
    }

    public static HtmlParser getInstance() {
        return new HtmlParser();
    }

    /** parseInput(String html, String baseUri) */
    public hh.Document parse(String html, String baseUri) {
        return b(html, baseUri);
    }
}
