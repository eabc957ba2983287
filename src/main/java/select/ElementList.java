/*
 * Builds a select.ElementList from jsoup Elements, wrapping each element through HtmlElement2.wrap
 * and keeping their order.
 */
package select;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import html.HtmlElement;
import html.HtmlElement2;

/** htmlselect.ElementList under the name select.ElementList; selections are made as this type. */
public class ElementList extends selection.ElementList {

    public ElementList() {
    }

    public static ElementList of(Elements elements) {
        ElementList list = new ElementList();
        for (Element element : elements) {
            // The cast throws ClassCastException if wrap returns another type; empty Elements give
            // an empty list.
            list.add((HtmlElement) HtmlElement2.wrap(element));
        }
        return list;
    }
}
