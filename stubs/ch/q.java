// Stand-in for okio.Options (Okio 3.6) under its obfuscated name: the trie that selects among options.
package ch;

public final class q {
    /** trie */
    public final int[] b;

    public q(int[] trie) {
        this.b = trie;
    }
}
