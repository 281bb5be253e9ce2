/*
 * Supplies a value from a RowReader, picking one of four reads by a byte fixed at construction.
 * Every get call uses that same reader.
 */
package unnamed;

public final class ReaderValueSupplier implements Supplier {
    public final byte kind;
    public final RowReader reader;

    public ReaderValueSupplier(RowReader reader, byte kind) {
        this.kind = kind;
        this.reader = reader;
    }

    @Override
    public final Object get() {
        byte kind = this.kind;
        RowReader reader = this.reader;
        // The kind chosen at construction decides which read is performed.
        switch (kind) {
            case 0:
                return ValueBoxer.box(reader.readValue());
            case 1:
                return reader.read(true);
            case 2:
                // Kind 2 calls read(false) when CursorUtils reports null, otherwise readDefault.
                return CursorUtils.isNull(reader) ? reader.read(false) : reader.readDefault();
            // Any kind other than 0, 1 or 2 uses readStrict through readWith.
            default:
                return CursorUtils.readWith(reader, reader.readStrict());
        }
    }
}
