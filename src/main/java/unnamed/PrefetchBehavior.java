package unnamed;

/**
 * Container element that continues while a line is indented by at least {@code limit} columns.
 * After a blank line it clears the flag of an enclosing {@link ItemListBlock}.
 */
public final class PrefetchBehavior extends InlineElement {

    public final ItemBlock innerEventType;
    public final int limit;
    public boolean resetNeeded;

    @Override
    public final boolean accepts(BlockNode te) {
        if (this.resetNeeded) {
            // a blank line was seen inside this item: clear the flag on the parent list block
            final BlockNode event = (BlockNode) this.innerEventType.parent;

            // Only an ItemListBlock parent is changed; any other parent type is left as is.
            if (event instanceof ItemListBlock richTextEvent) {
                richTextEvent.tight = false;
            }
        }

        return true;
    }

    @Override
    public final BlockNode getType() {
        return this.innerEventType;
    }

    @Override
    public final boolean isSpoiler() {
        return true;
    }

    @Override
    public final ContinueResult parse(InlineContext ctx) {
        if (ctx.blank) {
            // a blank line only continues an item that already has content
            if (this.innerEventType.firstChild != null) {
                final BlockNode type = ctx.activeElement().getType();

                // Only an active paragraph or item sets the flag, which accepts() reads; any other
                // active element clears it.
                this.resetNeeded = (type instanceof ParagraphBlock) || (type instanceof ItemBlock);

                // A blank line in a non-empty item continues it, with parsing resuming at
                // nextIndex.
                return ContinueResult.atIndex(ctx.nextIndex);
            }
        } else {
            // not indented far enough
            if (ctx.indent < this.limit) return null;

            // continue after the indentation
            return new ContinueResult(-1, ctx.column + this.limit, false);
        }

        // Reached for a blank line while the item has no child yet, which ends the item.
        return null;
    }

    public PrefetchBehavior(final int limit) {
        super();
        this.innerEventType = new ItemBlock();
        this.limit = limit;
    }
}
