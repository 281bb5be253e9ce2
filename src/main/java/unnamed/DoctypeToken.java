/*
 * Holds a doctype token's name, public id and system id in three reusable buffers plus a
 * force-quirks flag; reset() clears every field, positions included, so one instance can be
 * reused, and toString shows only the name.
 */
package unnamed;

import com.fleeksoft.ksoup.parser.Token;

public final class DoctypeToken extends ParserToken {
    public boolean forceQuirks;
    public String pendingString;
    public final ErrorTypeDescriptor nameBuf = new ErrorTypeDescriptor(6, false);
    public final ErrorTypeDescriptor publicIdBuf = new ErrorTypeDescriptor(6, false);
    public final ErrorTypeDescriptor systemIdBuf = new ErrorTypeDescriptor(6, false);

    @Override
    public final void reset() {
        this.startPosition = -1;
        this.endPosition = -1;
        this.nameBuf.reset();
        // pendingString goes back to null rather than to an empty string.
        this.pendingString = null;
        this.publicIdBuf.reset();
        this.systemIdBuf.reset();
        this.forceQuirks = false;
    }

    @Override
    public final String toString() {
        return HashUtils.concat("<!doctype ", this.nameBuf.asString(), ">");
    }

    public DoctypeToken() {
        super(Token.TokenType.Doctype);
    }
}
