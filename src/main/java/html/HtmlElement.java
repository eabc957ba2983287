/*
 * Wraps a jsoup Element and forwards selection, text, HTML and edits to it, wrapping results
 * again: single elements through of, lists through select.ElementList.of. Edit methods change the
 * jsoup tree in place and return this so calls can be chained.
 */
package html;

import java.util.Collections;
import java.util.List;

import org.jsoup.nodes.Element;

import select.ElementList;

/** An element of a parsed page, held by jsoup's Element. */
public class HtmlElement extends HtmlElement2 {

    /**
     * A shared immutable empty list; adding to it throws UnsupportedOperationException.
     */
    public static final List<HtmlElement> EMPTY_CHILDREN = Collections.emptyList();

    /** An element's tag. */
    public static final class Tag {
        public final String name;

        Tag(String name) {
            this.name = name;
        }
    }

    public final Element jsoupElement;
    /**
     * The tag name is read once at construction, so renaming the jsoup element later leaves it
     * stale.
     */
    public final Tag tag;

    public HtmlElement(Element jsoupElement) {
        super(jsoupElement);
        this.jsoupElement = jsoupElement;
        this.tag = new Tag(jsoupElement.normalName());
    }

    static HtmlElement of(Element element) {
        // wrap picks the subclass by node type; the cast holds because an Element wraps to
        // HtmlElement and a Document to its subclass HtmlDocument.
        return element == null ? null : (HtmlElement) wrap(element);
    }

    public ElementList select(String cssQuery) {
        return ElementList.of(jsoupElement.select(cssQuery));
    }

    public HtmlElement selectFirst(String cssQuery) {
        return of(jsoupElement.selectFirst(cssQuery));
    }

    public String text() {
        // Whitespace is normalized here, unlike toPlainText.
        return jsoupElement.text();
    }

    /** The text with line breaks kept, <br> as a newline. */
    public String toPlainText() {
        return jsoupElement.wholeText();
    }

    /** The inner HTML. */
    public String html() {
        return jsoupElement.html();
    }

    public HtmlElement append(String html) {
        jsoupElement.append(html);
        return this;
    }

    public HtmlElement appendTo(HtmlElement parent) {
        // Moves this element under parent's jsoup element; parent must not be null, and this
        // wrapper's parent field still names the parent it had at construction.
        jsoupElement.appendTo(parent.jsoupElement);
        return this;
    }

    public HtmlElement setAttr(String key, String value) {
        jsoupElement.attr(key, value);
        return this;
    }

    public HtmlElement setAttribute(String key, String value) {
        return setAttr(key, value);
    }

    public ElementList siblingElements() {
        return ElementList.of(jsoupElement.siblingElements());
    }

    public void unwrap() {
        // Replaces the element by its children in the jsoup tree; this wrapper stays but now holds
        // a detached element.
        jsoupElement.unwrap();
    }
}
