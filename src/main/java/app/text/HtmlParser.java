package app.text;

/** html.HtmlParser under the name app.text.HtmlParser. */
public class HtmlParser extends html.HtmlParser {
}
