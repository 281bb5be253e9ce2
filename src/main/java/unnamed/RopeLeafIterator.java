/*
 * Walks the leaves of a tree of ConcatNode joins from left to right, yielding each ByteArrayChunk
 * leaf. The stack holds the join nodes whose right side is still unvisited. currentLeaf is the
 * leaf the next call to next() returns, and it is null once the walk is done.
 */
package unnamed;

import java.util.Iterator;
import java.util.Stack;

public final class RopeLeafIterator implements Iterator {
    public ByteArrayChunk currentLeaf;
    public final Stack stack = new Stack<>();

    public RopeLeafIterator(ByteString2 byteString) {
        // Descends the left edge to the leftmost leaf; this first leaf is taken even when empty,
        // since only leaves reached later are checked for length.
        while (byteString instanceof ConcatNode) {
            ConcatNode node = (ConcatNode) byteString;
            this.stack.push(node);
            byteString = node.left;
        }
        this.currentLeaf = (ByteArrayChunk) byteString;
    }

    @Override
    public final ByteArrayChunk next() {
        ByteArrayChunk byteArrayChunkAdapter;
        ByteArrayChunk current = this.currentLeaf;
        if (current != null) {
            // Advance to the next non-empty leaf.
            while (true) {
                Stack<ConcatNode> stack = this.stack;
                if (!stack.isEmpty()) {
                    // Example: for (A+B)+C the stack starts as [root, A+B] with A current. The
                    // first pop reaches B, the next pop reaches C through the root's right side,
                    // and a final call finds the stack empty.
                    ConcatNode top = stack.pop();
                    ByteString2 node = top.right;
                    while (node instanceof ConcatNode) {
                        ConcatNode top2 = (ConcatNode) node;
                        stack.push(top2);
                        node = top2.left;
                    }
                    byteArrayChunkAdapter = (ByteArrayChunk) node;
                    // Empty leaves are skipped by looping back to the next pop.
                    if (!(byteArrayChunkAdapter.bytes.length == 0)) {
                        break;
                    }
                } else {
                    byteArrayChunkAdapter = null;
                    break;
                }
            }
            this.currentLeaf = byteArrayChunkAdapter;
            return current;
        }
        // This is reached only when the walk is finished and currentLeaf is null.
        ThrowHelper.throwNoSuchElement();
        return null;
    }

    @Override
    public final boolean hasNext() {
        if (this.currentLeaf != null) {
            return true;
        }
        return false;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
