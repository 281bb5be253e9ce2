/*
 * Declares a tagged buffer read/write contract over int fields, int and long pairs, five-int
 * groups and ByteBuffer contents. It also covers positioning through seekTo and skipBytes, and
 * state queries such as count, position and hasRemaining.
 */
package unnamed;

import java.nio.ByteBuffer;

public interface BufferWriter {

    void flush();

    Object getBuffer();

    int getCount();

    Object getOutput();

    Object getPosition();

    boolean hasRemaining();

    int readIntField(int tag, int d, int n);

    int readIntPair(int tag, int n);

    void readBytes(ByteBuffer source, int tag);

    void clearBuffer();

    void seekTo(int tag);

    void skipBytes(int n);

    void writeBytes(ByteBuffer value, int tag);

    void writeLongPair(int tag, long value1, long value2);

    void writeIntPair(int tag, int value);

    void writeIntField(int tag, int value);

    void writeFiveInts(int value1, int value2, int value3, int value4, int value5);

    void writeTag(int tag);

}
