/*
 * Encodes lists of HTTP/2 headers in HPACK form into the output buffer, keeping a dynamic table
 * that mirrors what the peer's decoder will hold. For each header, writeHeaders looks for a full
 * match in the static table, then the dynamic table, and otherwise falls back to a name-only match
 * or a new literal. New literals go through insertIntoDynamicTable, which evicts old entries to
 * stay within maxDynamicTableByteCount.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

import okio.ByteString;

public final class HpackWriter {
    public final OutputBuffer out;
    /**
     * Filled from the end toward the front: live entries sit in nextHeaderIndex+1 up to the last
     * slot, newest first and oldest last.
     */
    public Header[] dynamicTable;
    public int nextHeaderIndex;
    public int headerCount;
    public int dynamicTableByteCount;
    public int maxDynamicTableByteCount;
    public int smallestHeaderTableSizeSetting;
    public boolean emitDynamicTableSizeUpdate;

    public HpackWriter(OutputBuffer outputBuffer) {
        this.out = outputBuffer;
        this.smallestHeaderTableSizeSetting = Integer.MAX_VALUE;
        this.maxDynamicTableByteCount = 4096;
        this.dynamicTable = new Header[8];
        this.nextHeaderIndex = 7;
    }

    public final void evictToRecoverBytes(int i) {
        int i2;
        // Removes the oldest entries from the back until at least i bytes are freed or the table
        // is empty, then slides the survivors back and nulls the freed front slots. Example: with
        // 8 slots and entries in slots 5, 6 and 7 of 40, 50 and 60 bytes, i = 70 removes slots 7
        // and 6. Slot 5 then moves to 7, slots 5 and 6 are nulled, and nextHeaderIndex goes from 4
        // to 6.
        if (i > 0) {
            int length = this.dynamicTable.length - 1;
            int i3 = 0;
            while (true) {
                i2 = this.nextHeaderIndex;
                if (length < i2 || i <= 0) {
                    break;
                }
                Header header = this.dynamicTable[length];
                header.getClass();
                int i4 = header.hpackSize;
                i -= i4;
                int i5 = this.dynamicTableByteCount;
                Header header2 = this.dynamicTable[length];
                header2.getClass();
                this.dynamicTableByteCount = i5 - header2.hpackSize;
                this.headerCount--;
                i3++;
                length--;
            }
            Header[] headerArr = this.dynamicTable;
            int i6 = i2 + 1;
            System.arraycopy(headerArr, i6, headerArr, i6 + i3, this.headerCount);
            Header[] headerArr2 = this.dynamicTable;
            int i7 = this.nextHeaderIndex + 1;
            Arrays.fill(headerArr2, i7, i7 + i3, null);
            this.nextHeaderIndex += i3;
        }
    }

    public final void insertIntoDynamicTable(Header header) {
        int i = header.hpackSize;
        int i2 = this.maxDynamicTableByteCount;
        // A header larger than the whole table empties it and is not stored.
        if (i > i2) {
            Arrays2.fill(this.dynamicTable, null, 0, this.dynamicTable.length);
            this.nextHeaderIndex = this.dynamicTable.length - 1;
            this.headerCount = 0;
            this.dynamicTableByteCount = 0;
            return;
        }
        // Frees only the overflow: with 4000 bytes used, a 200-byte header and a 4096 limit, 104
        // bytes are evicted.
        evictToRecoverBytes((this.dynamicTableByteCount + i) - i2);
        int i3 = this.headerCount + 1;
        Header[] headerArr = this.dynamicTable;
        if (i3 > headerArr.length) {
            // Doubling copies the old entries into the upper half so they stay at the end; a full
            // 8-slot table becomes 16 slots with entries in 8 to 15 and the next free slot at 7.
            Header[] headerArr2 = new Header[headerArr.length * 2];
            System.arraycopy(headerArr, 0, headerArr2, headerArr.length, headerArr.length);
            this.nextHeaderIndex = this.dynamicTable.length - 1;
            this.dynamicTable = headerArr2;
        }
        int i4 = this.nextHeaderIndex;
        this.nextHeaderIndex = i4 - 1;
        this.dynamicTable[i4] = header;
        this.headerCount++;
        this.dynamicTableByteCount += i;
    }

    public final void writeByteString(ByteString byteString) {
        long j = 0;
        byteString.getClass();
        int[] iArr = HuffmanCodes.CODES;
        int d = byteString.size();
        long j2 = 0;
        for (int i = 0; i < d; i++) {
            byte i2 = byteString.getByte(i);
            byte[] bArr = Util.EMPTY_BYTE_ARRAY;
            j2 += HuffmanCodes.CODE_LENGTHS[i2 & 255];
        }
        // Huffman is used only if its padded length, (bits + 7) / 8, is strictly shorter than the
        // raw bytes.
        if (((int) ((j2 + 7) >> 3)) < byteString.size()) {
            OutputBuffer outputBuffer = new OutputBuffer();
            int[] iArr2 = HuffmanCodes.CODES;
            int d2 = byteString.size();
            int i3 = 0;
            for (int i4 = 0; i4 < d2; i4++) {
                byte i5 = byteString.getByte(i4);
                byte[] bArr2 = Util.EMPTY_BYTE_ARRAY;
                int i6 = i5 & 255;
                int i7 = HuffmanCodes.CODES[i6];
                byte b = HuffmanCodes.CODE_LENGTHS[i6];
                j = (j << b) | i7;
                i3 += b;
                while (i3 >= 8) {
                    i3 -= 8;
                    outputBuffer.writeByte((int) (j >> i3));
                }
            }
            // Leftover bits are padded with ones: with 3 bits left they shift up by 5 and the low
            // 5 bits are set.
            if (i3 > 0) {
                outputBuffer.writeByte((int) ((j << (8 - i3)) | (255 >>> i3)));
            }
            ByteString encoded = outputBuffer.readByteString(outputBuffer.size);
            writeInt(encoded.size(), 127, 128);
            this.out.write(encoded);
        } else {
            writeInt(byteString.size(), 127, 0);
            this.out.write(byteString);
        }
    }

    public final void writeHeaders(ArrayList arrayList) {
        int i;
        // A pending lower size is sent first, then the current limit, each as a 5-bit-prefix
        // integer flagged 0x20.
        if (this.emitDynamicTableSizeUpdate) {
            int i2 = this.smallestHeaderTableSizeSetting;
            if (i2 < this.maxDynamicTableByteCount) {
                writeInt(i2, 31, 32);
            }
            this.emitDynamicTableSizeUpdate = false;
            this.smallestHeaderTableSizeSetting = Integer.MAX_VALUE;
            writeInt(this.maxDynamicTableByteCount, 31, 32);
        }
        int size = arrayList.size();
        for (int i3 = 0; i3 < size; i3++) {
            Header header = (Header) arrayList.get(i3);
            ByteString q = header.name.q();
            ByteString byteString = header.value;
            Integer num = (Integer) StaticTable.NAME_TO_FIRST_INDEX.get(q);
            int i2;
            if (num != null) {
                int intValue = num.intValue();
                i = intValue + 1;
                // Values are compared only for 1-based static indices 2 to 7, against this entry
                // and the next. For example, a name first found at 0-based index 1 matches fully
                // at 2 or 3, and otherwise keeps 2 as the name index.
                if (2 <= i && i < 8) {
                    Header[] headerArr = StaticTable.STATIC_TABLE;
                    if (Equality.areEqual(headerArr[intValue].value, byteString)) {
                        i2 = i;
                    } else if (Equality.areEqual(headerArr[i].value, byteString)) {
                        i2 = i;
                        i = intValue + 2;
                    } else {
                        i2 = i;
                        i = -1;
                    }
                } else {
                    i2 = i;
                    i = -1;
                }
            } else {
                i2 = -1;
                i = -1;
            }
            if (i == -1) {
                int length = this.dynamicTable.length;
                for (int i4 = this.nextHeaderIndex + 1; i4 < length; i4++) {
                    Header header2 = this.dynamicTable[i4];
                    header2.getClass();
                    if (Equality.areEqual(header2.name, q)) {
                        Header header3 = this.dynamicTable[i4];
                        header3.getClass();
                        if (Equality.areEqual(header3.value, byteString)) {
                            // Dynamic indices follow the static table, the newest entry being the
                            // static length plus 1. The first full match wins, while the first
                            // name-only match is kept only when the static table gave none.
                            i = (i4 - this.nextHeaderIndex) + StaticTable.STATIC_TABLE.length;
                            break;
                        } else if (i2 == -1) {
                            i2 = (i4 - this.nextHeaderIndex) + StaticTable.STATIC_TABLE.length;
                        }
                    }
                }
            }
            if (i != -1) {
                writeInt(i, 127, 128);
            } else {
                if (i2 == -1) {
                    this.out.writeByte(64);
                    writeByteString(q);
                    writeByteString(byteString);
                    insertIntoDynamicTable(header);
                } else {
                    ByteString byteString2 = Header.PSEUDO_PREFIX;
                    q.getClass();
                    byteString2.getClass();
                    int d = byteString2.size();
                    // Names passing the PSEUDO_PREFIX check, except TARGET_AUTHORITY, are sent
                    // with a 4-bit prefix and not indexed; other known names use a 6-bit prefix
                    // with 0x40 and are indexed.
                    if (q.m(0, byteString2, d) && !Equality.areEqual(Header.TARGET_AUTHORITY, q)) {
                        writeInt(i2, 15, 0);
                        writeByteString(byteString);
                    } else {
                        writeInt(i2, 63, 64);
                        writeByteString(byteString);
                        insertIntoDynamicTable(header);
                    }
                }
            }
        }
    }

    public final void writeInt(int i, int i2, int i3) {
        OutputBuffer outputBuffer = this.out;
        // Prefix integer: values below the mask fit in one byte with the pattern. Otherwise the
        // prefix is all ones and the rest follows in 7-bit groups, low first, with 0x80 marking
        // continuation; for example, 1337 with mask 31 gives pattern|31, then 154 and 10.
        if (i < i2) {
            outputBuffer.writeByte(i | i3);
            return;
        }
        outputBuffer.writeByte(i3 | i2);
        int i4 = i - i2;
        while (i4 >= 128) {
            outputBuffer.writeByte((i4 & 127) | 128);
            i4 >>>= 7;
        }
        outputBuffer.writeByte(i4);
    }
}
