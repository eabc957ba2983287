/*
 * Wraps a jsoup Document as the root HtmlElement, giving body and head as wrapped elements and
 * serializing the whole page. Every accessor makes a new wrapper, so two calls never return the
 * same object.
 */
package html;

import org.jsoup.nodes.Document;

/** A parsed page, held by jsoup's Document. */
public class HtmlDocument extends HtmlElement {

    public final Document document;

    public HtmlDocument(Document document) {
        super(document);
        this.document = document;
    }

    public HtmlElement body() {
        return of(document.body());
    }

    public HtmlElement head() {
        return of(document.head());
    }

    /** The document as the root to select from. */
    public HtmlElement getRootElement() {
        // Selection methods inherited from HtmlElement then run over the whole document.
        return this;
    }

    public HtmlElement selector() {
        return this;
    }

    public String outerHtml() {
        return document.outerHtml();
    }

    public String toHtml() {
        return document.outerHtml();
    }
}
