/*
 * Callbacks for a depth-tracked walk over page nodes: each node is entered once and left once.
 */
package traversal;

import html.HtmlElement2;

/** Visits the nodes of a page: appendText on the way in, finishNode on the way out. */
public interface NodeVisitor {

    void appendText(HtmlElement2 node, int depth);

    void finishNode(HtmlElement2 node, int depth);
}
