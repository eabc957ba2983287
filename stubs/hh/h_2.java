// Stand-in for org.jsoup.nodes.Element (jsoup 1.18) under its obfuscated name: hands on to jsoup's Element.
package hh;

import org.jsoup.nodes.Element;

import kh.c_2;

public class h_2 extends l_2 {

    public final Element element;

    public h_2(Element element) {
        super(element);
        this.element = element;
    }

    static h_2 of(Element element) {
        // This makes a new wrapper on every call, so two results for one jsoup element are never
        // ==, unlike jsoup.
        return element == null ? null : new h_2(element);
    }

    /** select(String) */
    public c_2 k0(String cssQuery) {
        return new c_2(element.select(cssQuery));
    }

    /** selectFirst(String) */
    public h_2 l0(String cssQuery) {
        return of(element.selectFirst(cssQuery));
    }

    /** text() */
    public String o0() {
        return element.text();
    }

    /** outerHtml() */
    public String b0() {
        return element.outerHtml();
    }

    /** data(): the content of a script or style element */
    public String W() {
        return element.data();
    }

    /** classNames() */
    public java.util.Set<String> T() {
        return element.classNames();
    }

    /** append(String html) */
    public h_2 M(String html) {
        element.append(html);
        return this;
    }

    /** appendTo(Element parent) */
    public h_2 Q(h_2 parent) {
        element.appendTo(parent.element);
        return this;
    }

    /** siblingElements() */
    public c_2 n0() {
        return new c_2(element.siblingElements());
    }

    /** unwrap() */
    public void I() {
        element.unwrap();
    }
}
