/*
 * Base wrapper for jsoup nodes. Construction wraps the parent node through wrap, which constructs
 * that parent's own parent in turn, so every new wrapper builds a fresh chain up to the document.
 * wrap chooses HtmlDocument, HtmlElement, TextNode or this base type by the jsoup node's class.
 */
package html;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

/** A node of a parsed page, held by jsoup's Node. */
public class HtmlElement2 {

    public final Node jsoupNode;
    /** The parent node, or null at the root; element and node are the same parent. */
    public final HtmlElement2 parent;
    public final HtmlElement2 element;
    public final HtmlElement2 node;

    public HtmlElement2(Node jsoupNode) {
        this.jsoupNode = jsoupNode;
        // The recursion ends at the root, whose parentNode is null, so its cost grows with the
        // node's depth.
        this.parent = wrap(jsoupNode.parentNode());
        this.element = parent;
        this.node = parent;
    }

    /** The app's node for a jsoup node: a document, element, text node or other node. */
    public static HtmlElement2 wrap(Node node) {
        if (node == null) {
            return null;
        }
        // Document is checked before Element because a jsoup Document is also an Element.
        if (node instanceof Document) {
            return new HtmlDocument((Document) node);
        }
        if (node instanceof Element) {
            return new HtmlElement((Element) node);
        }
        if (node instanceof org.jsoup.nodes.TextNode) {
            return new TextNode((org.jsoup.nodes.TextNode) node);
        }
        return new HtmlElement2(node);
    }

    public String attr(String key) {
        // jsoup gives an empty string for a missing attribute, not null.
        return jsoupNode.attr(key);
    }

    public String nodeName() {
        return jsoupNode.nodeName();
    }

    public boolean hasParent() {
        return parent != null;
    }

    public boolean hasElement() {
        return parent != null;
    }

    public boolean isElement() {
        return parent != null;
    }
}
