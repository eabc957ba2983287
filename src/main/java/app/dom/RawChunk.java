/*
 * Wraps a jsoup CDataNode in a typed field, and getText returns its whole text unchanged.
 */
package app.dom;

import org.jsoup.nodes.CDataNode;

/** A CDATA section, held by jsoup's CDataNode. */
public class RawChunk extends HtmlElement {

    public final CDataNode chunk;

    public RawChunk(CDataNode chunk) {
        super(chunk);
        this.chunk = chunk;
    }

    public String getText() {
        return chunk.getWholeText();
    }
}
