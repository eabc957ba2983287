/*
 * Wraps a jsoup TextNode, keeping the typed node and the base jsoupNode pointing at the same
 * object.
 */
package html;

/** A text node of a parsed page. */
public class TextNode extends HtmlElement2 {

    public final org.jsoup.nodes.TextNode textNode;

    public TextNode(org.jsoup.nodes.TextNode textNode) {
        super(textNode);
        this.textNode = textNode;
    }

    /** The text as written, whitespace kept. */
    public String getWholeText() {
        return textNode.getWholeText();
    }
}
