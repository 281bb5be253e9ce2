/*
 * Hands out array element indices: setIdArray fixes whether the size is known, and allocateNext
 * returns 0, 1, 2 and so on until the end, then -1.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

public class IndexedArrayWriter extends StructureReader {

    public int nextIndex = 0;

    public IndexedArrayWriter(ReaderConfig writerFactory, ReaderSource context) {
        super(writerFactory, context);
    }

    @Override
    public void setIdArray(long[] idarray) {
        long[] current_array = this.idArray;

        // A stored idArray is kept if the new one is null, and otherwise placed before the new
        // ids.
        if (null != current_array) {
            if (idarray == null) {
                idarray = current_array;
            } else {
                LongArrayBuilder t = new LongArrayBuilder(6);
                t.addAll(current_array);
                t.addAll(idarray);
                idarray = t.toArray();
            }
        }
        int arraysize = this.parser.beginSized(idarray, 159, 128, "array");
        if (arraysize >= 0) {
            this.sized = true;
            this.size = arraysize;
        }
    }

    @Override
    public final int allocateNext(SerialDescriptor namer) {
        var next_index = this.nextIndex;

        // Example: with size 2 the calls return 0, 1, then -1; when no size is known, only a
        // current byte of 255 ends the array.
        if ((!this.sized && this.parser.currentByte() == 255) || (this.sized && next_index >= this.size)) {
           return -1;
        }

        this.nextIndex = next_index+1;

        // Remember the flag of the element being returned.
        this.currentElementFlag = ElementFlags.forIndex(namer, next_index);

        return next_index;
    }
}
