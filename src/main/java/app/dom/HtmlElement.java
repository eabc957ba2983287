/*
 * Base wrapper that keeps one jsoup Node; subclasses add a typed field for their kind of node.
 */
package app.dom;

import org.jsoup.nodes.Node;

/** A node of a parsed page, held by jsoup's Node (the type that app.html.NodeCallback visits). */
public class HtmlElement {

    public final Node node;

    public HtmlElement(Node node) {
        this.node = node;
    }
}
