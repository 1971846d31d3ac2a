/*
 * Trie node, either an inner node with 256 empty child slots or a childless leaf with a value and
 * mask.
 */
package unnamed;

public final class TrieNode {
    public final TrieNode[] children;
    public final int value;
    public final int mask;

    public TrieNode() {
        this.value = 0;
        this.mask = 0;
        this.children = new TrieNode[256];
    }

    public TrieNode(int i, int i2) {
        this.value = i;
        i2 &= 7;
        // Keeps the low three bits with 0 read as 8, e.g. 8 gives 8 and 11 gives 3.
        this.mask = i2 == 0 ? 8 : i2;
        this.children = null;
    }
}
