/*
 * A two-call visitor contract; both calls receive the node and its depth in the tree.
 */
package app.html;

import app.dom.HtmlElement;

/** Visits the nodes of a page: onVisit on the way in, appendTo on the way out. */
public interface NodeCallback {

    void onVisit(HtmlElement node, int depth);

    void appendTo(HtmlElement node, int depth);
}
