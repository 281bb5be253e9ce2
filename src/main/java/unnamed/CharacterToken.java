/*
 * Character token for the ksoup parser whose text builds up in a TextAccumulator. toString returns
 * that accumulated text.
 */
package unnamed;

import com.fleeksoft.ksoup.parser.Token;

public class CharacterToken extends ParserToken {
    public final TextAccumulator data;

    public CharacterToken() {
        super(Token.TokenType.Character);
        this.data = new TextAccumulator((byte) 10, false);
    }

    @Override // unnamed.ParserToken
    public final void reset() {
        this.startPos = -1;
        this.endPos = -1;
        this.data.reset();
    }

    @Override
    public String toString() {
        return this.data.asString();
    }
}
