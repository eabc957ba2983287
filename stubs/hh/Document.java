// Stand-in for org.jsoup.nodes.Document (jsoup 1.18) under the name hh.Document.
package hh;

public class Document extends f_2 {

    public Document(org.jsoup.nodes.Document document) {
        super(document);
    }
}
