// Stand-in for org.jsoup.select.Elements (jsoup 1.18) under its obfuscated name: hands on to jsoup's Elements.
package kh;

import java.util.AbstractList;

import org.jsoup.select.Elements;

import hh.h_2;

public class c_2 extends AbstractList<h_2> {

    public final Elements elements;

    public c_2(Elements elements) {
        this.elements = elements;
    }

    @Override
    public h_2 get(int index) {
        // Each call wraps anew, so contains and indexOf never find a stored element.
        return new h_2(elements.get(index));
    }

    @Override
    public int size() {
        return elements.size();
    }

    /** select(String) */
    public c_2 m(String cssQuery) {
        return new c_2(elements.select(cssQuery));
    }

    /** remove(): takes every element out of its document */
    public c_2 j() {
        elements.remove();
        return this;
    }
}
