/*
 * Wraps a jsoup DataNode, keeping it in a typed field as well as in the base node field, and
 * getText returns its data unchanged.
 */
package app.dom;

import org.jsoup.nodes.DataNode;

/** The data of a script or style element, held by jsoup's DataNode. */
public class DataChunk extends HtmlElement {

    public final DataNode chunk;

    public DataChunk(DataNode chunk) {
        super(chunk);
        this.chunk = chunk;
    }

    public String getText() {
        return chunk.getWholeData();
    }
}
