package unnamed;

import java.io.IOException;

/** Encodes byte sequences as hexadecimal characters. */
public final class HexEncoder extends BaseEncoding2 {
    // Byte values to hexadecimal chars. The upper 4 bits are encoded in the 0-255 range and the
    // lower 4 bits in the 256-511 range.
    public final char[] encodeTable = new char[512];

    /**
     * Requires a 16-symbol alphabet, one symbol per 4-bit value.
     */
    public HexEncoder(BaseEncoding encoding) {
        super(encoding, null);
        Checks.checkArgument(encoding.alphabet.length == 16);
        for (int i = 0; i < 256; i++) {
            encodeTable[i] = encoding.alphabet[i >>> 4];
            encodeTable[i | 0x100] = encoding.alphabet[i & 0xF];
        }
    }

    @Override
    public final void encodeTo(StringBuilder target, byte[] bytes, int byteCount) throws IOException {
        Checks.checkPositionIndexes(0, byteCount, bytes.length);
        for (int i = 0; i < byteCount; i++) {
            // Masking keeps negative bytes in 0-255. Example: 0xAB appends alphabet[10] then
            // alphabet[11], high nibble first.
            int b = bytes[i] & 0xFF;
            target.append(encodeTable[b]).append(encodeTable[b | 0x100]);
        }
    }
}
