// Stand-in for org.jsoup.nodes.Document (jsoup 1.18) under its obfuscated name: hands on to jsoup's Document.
package hh;

import org.jsoup.nodes.Document;

public class f_2 extends h_2 {

    public final Document document;

    public f_2(Document document) {
        super(document);
        this.document = document;
    }

    /** body() */
    public h_2 r0() {
        return of(document.body());
    }

    /** head() */
    public h_2 u0() {
        return of(document.head());
    }

    /** The text with line breaks kept, <br> as a newline. */
    public String toPlainText() {
        return document.wholeText();
    }
}
