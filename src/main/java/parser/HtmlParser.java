package parser;

/** html.HtmlParser under the name parser.HtmlParser. */
public class HtmlParser extends html.HtmlParser {
}
