/*
 * Converts an upload response with three fields, data, status and success, to and from its
 * serialized form, in that index order. The single descriptor built in the static initializer
 * names the fields and is shared by every method. Decoding asks the decoder for field indexes
 * until it reports -1 and records in a bit mask which fields appeared. Encoding writes all three
 * fields in index order.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class UploadResponseSerializer implements a92 {
    private static final SerialDescriptor descriptor;
    public static final UploadResponseSerializer INSTANCE = new UploadResponseSerializer();

    static {
        // Static initializers run in text order, so INSTANCE is already assigned when it is passed
        // to the descriptor here, and 3 matches the three fields added below.
        UploadResponseDescriptor responseDescriptor = new UploadResponseDescriptor("com.quarerix.summit.util.imgur.UploadResponse", INSTANCE, 3);
        responseDescriptor.addField("data", false);
        responseDescriptor.addField("status", false);
        responseDescriptor.addField("success", false);
        descriptor = responseDescriptor;
    }

    @Override
    public final Object b(sz0 decoder) {
        SerialDescriptor fieldNamer = descriptor;
        fl0 compositeDecoder = decoder.t(fieldNamer);
        int seenMask = 0;
        UploadData uploadData = null;
        boolean success = false;
        int status = 0;
        boolean reading = true;
        while (reading) {
            // An index of -1 ends the loop. Indexes 0, 1 and 2 fill data, status and success; any
            // other index is reported as unknown and null is returned.
            int index = compositeDecoder.f(fieldNamer);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            SerializationErrors.unknownField(index);
                            return null;
                        }
                        success = compositeDecoder.z(fieldNamer, 2);
                        // Bits 1, 2 and 4 mark data, status and success. For example, input
                        // holding only status and success leaves the mask at 6.
                        seenMask |= 4;
                    } else {
                        status = compositeDecoder.r(fieldNamer, 1);
                        seenMask |= 2;
                    }
                } else {
                    // The previously decoded data value is passed along with the data serializer.
                    uploadData = (UploadData) compositeDecoder.q(fieldNamer, 0, UploadDataSerializer.INSTANCE, uploadData);
                    seenMask |= 1;
                }
            } else {
                reading = false;
            }
        }
        // The structure is closed only after the loop has seen -1.
        compositeDecoder.m(fieldNamer);
        // Fields absent from the input keep null, 0 and false, and the mask is passed along with
        // them.
        return new UploadResponse(seenMask, uploadData, status, success);
    }

    @Override
    public final FieldSerializer[] c() {
        // The serializers follow descriptor index order, so position 0 is data, 1 is status and 2
        // is success.
        return new FieldSerializer[]{UploadDataSerializer.INSTANCE, IntValueSerializer.INSTANCE, BooleanValueSerializer.INSTANCE};
    }

    @Override
    public final SerialDescriptor d() {
        return descriptor;
    }

    @Override
    public final void a(CollectionUtils collectionUtils, Object obj) {
        UploadResponse uploadResponse = (UploadResponse) obj;
        uploadResponse.getClass();
        SerialDescriptor fieldNamer = descriptor;
        CollectionUtils structureEncoder = collectionUtils.beginStructure(fieldNamer);
        // Fields are written at indexes 0, 1 and 2 to match the descriptor that decoding uses.
        // Note that the int call takes the index first and the descriptor last.
        structureEncoder.encodeSerializableField(fieldNamer, 0, UploadDataSerializer.INSTANCE, uploadResponse.data);
        structureEncoder.encodeIntField(1, uploadResponse.status, fieldNamer);
        structureEncoder.encodeBooleanField(fieldNamer, 2, uploadResponse.success);
        structureEncoder.endStructure(fieldNamer);
    }
}
