/*
 * Wraps a jsoup Element, keeping it both as the base Node and in a typed Element field.
 */
package app.dom;

import java.util.Collections;
import java.util.List;

import org.jsoup.nodes.Element;

/** An element node, held by jsoup's Element. */
public class ElementNode extends HtmlElement {

    /** The empty child list. */
    public static final List<ElementNode> NODES = Collections.emptyList();

    public final Element element;

    public ElementNode(Element element) {
        super(element);
        this.element = element;
    }
}
