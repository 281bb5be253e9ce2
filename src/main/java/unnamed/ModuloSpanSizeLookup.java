/*
 * Grid span lookup in which every item takes one span.
 */
package unnamed;

public final class ModuloSpanSizeLookup extends BaseIndicator {
    public ModuloSpanSizeLookup(int size, boolean flag) {
        super(size, flag);
    }

    @Override
    public final int getSpanIndex(int position, int spanCount) {
        // For example, position 7 with 3 spans gives index 1.
        return position % spanCount;
    }

    @Override
    public final int getSpanSize(int position) {
        return 1;
    }
}
