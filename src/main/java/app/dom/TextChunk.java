/*
 * Wraps a jsoup TextNode; getText uses getWholeText, which keeps the whitespace as it was instead
 * of normalising it.
 */
package app.dom;

import org.jsoup.nodes.TextNode;

/** A text node, held by jsoup's TextNode. */
public class TextChunk extends HtmlElement {

    public final TextNode chunk;

    public TextChunk(TextNode chunk) {
        super(chunk);
        this.chunk = chunk;
    }

    public String getText() {
        return chunk.getWholeText();
    }
}
