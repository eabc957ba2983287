package htmlparser;

/** html.HtmlParser under the name htmlparser.HtmlParser. */
public class HtmlParser extends html.HtmlParser {
}
