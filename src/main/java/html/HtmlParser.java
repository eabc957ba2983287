/*
 * Each factory call makes a new HtmlParser with its own jsoup HTML parser; parse and parseHtml are
 * aliases of parseInput, which wraps jsoup's result as an HtmlDocument.
 */
package html;

import org.jsoup.parser.Parser;

/** Parses HTML with jsoup's HTML parser. */
public class HtmlParser {

    public final Parser parser = Parser.htmlParser();

    public static HtmlParser getInstance() {
        return new HtmlParser();
    }

    public static HtmlParser htmlParser() {
        return new HtmlParser();
    }

    public HtmlDocument parseInput(String html, String baseUri) {
        // baseUri is what relative links in the page resolve against.
        return new HtmlDocument(parser.parseInput(html, baseUri));
    }

    public HtmlDocument parse(String html, String baseUri) {
        return parseInput(html, baseUri);
    }

    public HtmlDocument parseHtml(String html, String baseUri) {
        return parseInput(html, baseUri);
    }
}
