/*
 * Holds wrapped elements and, for each bulk call, rebuilds a jsoup Elements from their
 * jsoupElement fields and lets jsoup do the work.
 */
package htmlselect;

import java.util.ArrayList;

import org.jsoup.select.Elements;

import html.HtmlElement;

/** A list of elements of a parsed page, selected with jsoup. */
public class ElementList extends ArrayList<HtmlElement> {

    protected Elements jsoupElements() {
        // Sized to this list so the copy does not have to grow.
        Elements elements = new Elements(size());
        for (HtmlElement element : this) {
            elements.add(element.jsoupElement);
        }
        return elements;
    }

    public select.ElementList select(String cssQuery) {
        return select.ElementList.of(jsoupElements().select(cssQuery));
    }

    /** The combined text of the elements, space separated. */
    public String text() {
        return jsoupElements().text();
    }

    /** The combined inner HTML of the elements, newline separated. */
    public String html() {
        return jsoupElements().html();
    }

    /** Takes every element out of its document. */
    public ElementList remove() {
        // The wrappers stay in this list after removal, so it still reports the same size.
        jsoupElements().remove();
        return this;
    }
}
