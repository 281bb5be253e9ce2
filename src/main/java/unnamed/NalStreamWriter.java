/*
 * Collects byte ranges into a growable buffer while recording is on; append does nothing
 * otherwise.
 */
package unnamed;

import java.util.Arrays;

public final class NalStreamWriter {

    public static final byte[] START_CODE = {0, 0, 1};

    public boolean recording;

    public int mark;

    public int size;

    public Object buffer;

    public NalStreamWriter(InlineElement... inlineElementArr) {
        this.mark = -1;
        this.size = -1;
        this.recording = false;
        this.buffer = inlineElementArr;
    }

    /**
     * Copies bArr from i up to, but not including, i2, at offset size. For example, with size 10,
     * buffer length 12 and 5 new bytes, 15 bytes are needed, so the buffer becomes 30 long.
     */
    public void append(byte[] bArr, int i, int i2) {
        if (this.recording) {
            int i3 = i2 - i;
            byte[] bArr2 = (byte[]) this.buffer;

            // Grow to twice the needed size when the buffer is too small.
            if (bArr2.length < this.size + i3) {
                this.buffer = Arrays.copyOf(bArr2, (this.size + i3) * 2);
            }
            System.arraycopy(bArr, i, (byte[]) this.buffer, this.size, i3);
            this.size += i3;
        }
    }

    public NalStreamWriter() {
    }
}
