/*
 * Describes a base-N encoding alphabet: its characters, a 128-entry ASCII reverse lookup table, a
 * bit mask and chunk sizes derived from bits per character. The two-argument constructor builds
 * the table, sets padding off and delegates to the four-argument one, which derives every size
 * from the alphabet length. Equality and hashing ignore the name.
 */
package unnamed;

import java.math.RoundingMode;
import java.util.Arrays;

public final class BaseEncoding {
    public final char[] alphabet;
    /**
     * Indexed by ASCII code; holds the character's alphabet position, or -1 when the character is
     * absent.
     */
    public final byte[] decodeTable;
    public final int mask;
    public final String name;
    public final boolean padding;
    public final int bitsPerChar;
    public final int charsPerChunk;
    public final int bytesPerChunk;

    public BaseEncoding(String name, char[] alphabet) {
        this(name, alphabet, buildDecodeTable(alphabet), false);
    }

    /**
     * The -1 fill is what lets a repeated character be detected. For alphabet "AB", table['A'] is
     * 0 and table['B'] is 1.
     */
    private static byte[] buildDecodeTable(char[] chars) {
        byte[] table = new byte[128];
        Arrays.fill(table, (byte) -1);
        for (int i = 0; i < chars.length; i++) {
            char c = chars[i];
            if (c >= 128) {
                MarkerInterface.fail(TextFormat.format("Non-ASCII character: %s", c));
                throw null;
            }
            if (table[c] != -1) {
                MarkerInterface.fail(TextFormat.format("Duplicate character: %s", c));
                throw null;
            }
            table[c] = (byte) i;
        }
        return table;
    }

    public final boolean equals(Object obj) {
        if (obj instanceof BaseEncoding) {
            BaseEncoding baseEncoding = (BaseEncoding) obj;
            if (this.padding == baseEncoding.padding && Arrays.equals(this.alphabet, baseEncoding.alphabet)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        return Arrays.hashCode(this.alphabet) + (this.padding ? 1231 : 1237);
    }

    public final String toString() {
        return this.name;
    }

    public BaseEncoding(String name, char[] chars, byte[] table, boolean padding) {
        this.name = name;
        chars.getClass();
        this.alphabet = chars;
        try {
            RoundingMode mode = RoundingMode.UNNECESSARY;
            // An ArithmeticException from Equality.log2Exact is rethrown as
            // IllegalArgumentException naming the length.
            this.bitsPerChar = Equality.log2Exact(chars.length);
        } catch (ArithmeticException e) {
            throw new IllegalArgumentException("Illegal alphabet length " + chars.length, e);
        }
        int trailingZeros = Integer.numberOfTrailingZeros(this.bitsPerChar);
        // Example: 64 characters give bitsPerChar 6 with one trailing zero, so charsPerChunk 4 and
        // bytesPerChunk 3; 32 characters give 5, 8 and 5.
        this.charsPerChunk = 1 << (3 - trailingZeros);
        this.bytesPerChunk = this.bitsPerChar >> trailingZeros;
        // For a 64-character alphabet this is 63, the low six bits.
        this.mask = chars.length - 1;
        this.decodeTable = table;
        // Marks the character counts at which a chunk may end.
        boolean[] validPadding = new boolean[this.charsPerChunk];
        for (int i = 0; i < this.bytesPerChunk; i++) {
            RoundingMode mode = RoundingMode.CEILING;
            validPadding[Equality.divideCeiling(i * 8, this.bitsPerChar)] = true;
        }
        this.padding = padding;
    }
}
