// Stand-in for org.jsoup.nodes.Node (jsoup 1.18) under its obfuscated name: hands on to jsoup's Node.
package hh;

import org.jsoup.nodes.Node;

public class l_2 {

    public final Node node;

    public l_2(Node node) {
        this.node = node;
    }

    /** attr(String) */
    public String e(String key) {
        return node.attr(key);
    }
}
