/*
 * One class serves several roles chosen by the int type passed at construction. The six constants
 * carry types 0, 1 and 2, so toString returns their names. An instance's value also serves as a
 * separator that joins iterator items or splits text through SplitIterator, and as a string that
 * filter matches against text spans. fromBitstream builds Dolby Vision codec strings with type 4.
 * The no-argument and one-argument constructors set types 10 and 6, whose toString falls back to
 * Object's form.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.JsonIOException;

import java.util.Objects;

import java.io.IOException;
import java.util.Iterator;

public class FoldingMode implements ResultFactory, TextFilter, ValueReader {
    public static final FoldingMode VERTICAL = new FoldingMode("VERTICAL", 0);
    public static final FoldingMode HORIZONTAL = new FoldingMode("HORIZONTAL", 0);
    public static final FoldingMode FLAT = new FoldingMode("FLAT", 1);
    public static final FoldingMode HALF_OPENED = new FoldingMode("HALF_OPENED", 1);
    public static final FoldingMode FOLD = new FoldingMode("FOLD", 2);
    public static final FoldingMode HINGE = new FoldingMode("HINGE", 2);
    public final int type;

    public String value;

    /**
     * Leaves value null.
     */
    public FoldingMode() {
        this.type = 10;
    }

    public FoldingMode(String str, int i) {
        this.type = i;
        this.value = str;
    }

    /**
     * getClass() makes a null str throw NullPointerException.
     */
    public FoldingMode(String str) {
        this.type = 6;
        str.getClass();
        this.value = str;
    }

    // Reads the Dolby Vision profile and level and builds the codec string from them.
    public static FoldingMode fromBitstream(BitReader bitReader) {
        bitReader.skipBytes(2);
        int firstByte = bitReader.readByte();
        // The upper seven bits of the first byte hold the profile; its low bit and the top five
        // bits of the next byte make a six-bit level, 0–63.
        int i = firstByte >> 1;
        int level = ((firstByte & 1) << 5) | ((bitReader.readByte() >> 3) & 31);
        // Profiles 4, 5, 7 and 8 map to dvhe, 9 to dvav and 10 to dav1; any other profile gives no
        // codec and null is returned.
        String str = i != 4 ? i != 5 ? i != 7 ? i != 8 ? i != 9 ? i != 10 ? null : "dav1" : "dvav" : "dvhe" : "dvhe" : "dvhe" : "dvhe";
        if (str == null) {
            return null;
        }
        // Bytes 16 and 48 give profile 8 and level 6, appended as .08 and .06; numbers of ten or
        // more get a bare dot.
        return new FoldingMode(FieldKeys.begin(str).append(i < 10 ? ".0" : ".").append(i).append(level < 10 ? ".0" : ".").append(level).toString(), 4);
    }

    public static CharSequence toCharSequence(Object obj) {
        Objects.requireNonNull(obj);
        return obj instanceof CharSequence ? (CharSequence) obj : obj.toString();
    }

    @Override
    public Object createResult() {
        return this;
    }

    @Override
    public Object readValue() {
        String str = this.value;
        // Always throws, using value as the exception message.
        throw new JsonIOException(str);
    }

    @Override
    public String toString() {
        switch (this.type) {
            case 0:
                return this.value;
            case 1:
                return this.value;
            case 2:
                return this.value;
            case 7:
                return this.value;
            case 11:
                // Type 11 wraps value in angle brackets.
                return CommunityRefUtils.appendStringAndChar(new StringBuilder("<"), this.value, '>');
            default:
                return super.toString();
        }
    }

    @Override
    public Iterator iterate(ChainRequest chainRequest, CharSequence charSequence) {
        return new SplitIterator(this, chainRequest, charSequence, 1);
    }

    public void appendJoined(StringBuilder sb, Iterator it) {
        try {
            if (it.hasNext()) {
                ((Appendable) sb).append(toCharSequence(it.next()));
                // Items are separated by value with none before the first or after the last; an
                // empty iterator appends nothing.
                while (it.hasNext()) {
                    ((Appendable) sb).append((CharSequence) this.value);
                    ((Appendable) sb).append(toCharSequence(it.next()));
                }
            }
        } catch (IOException e) {
            CompatibilityHelper.throwAssertionError(e);
        }
    }

    @Override
    public boolean filter(CharSequence charSequence, int i, int i2, FilterResult filterResult) {
        // Returns true for a span that differs from value; a matching span keeps only the two low
        // flag bits and sets 4, so flags 9 become 5.
        if (!TextUtils.equals(charSequence.subSequence(i, i2), this.value)) {
            return true;
        }
        int flags = filterResult.flags;
        filterResult.flags = (flags & 3) | 4;
        return false;
    }
}
