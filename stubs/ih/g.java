// Stand-in for org.jsoup.parser.Parser (jsoup 1.18) under its obfuscated name: parses with jsoup.
package ih;

import org.jsoup.parser.Parser;

import hh.Document;

public class g {

    public final Parser parser;

    public g(Parser parser) {
        this.parser = parser;
    }

    /** htmlParser() */
    public static g a() {
        return new g(Parser.htmlParser());
    }

    /** parseInput(String html, String baseUri) */
    public Document b(String html, String baseUri) {
        return new Document(parser.parseInput(html, baseUri));
    }
}
