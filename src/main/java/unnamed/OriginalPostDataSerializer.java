/*
 * Serializes OriginalPostData as a four-field structure of name, body, url and isNsfw, using one
 * descriptor built in the static block. a writes the fields in index order: name as a plain
 * string, body and url through the c26 serializer, and isNsfw as a boolean. b accepts fields in
 * whatever order the decoder yields them until it returns -1. It records each field it sees as a
 * bit in mask and passes that mask to the OriginalPostData constructor.
 */
package unnamed;

import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;
import com.quarerix.summit.drafts.OriginalPostData;

public final class OriginalPostDataSerializer implements a92 {
    public static final OriginalPostDataSerializer INSTANCE;
    private static final wi5 descriptor;

    static {
        OriginalPostDataSerializer originalPostDataSerializer = new OriginalPostDataSerializer();
        INSTANCE = originalPostDataSerializer;
        // The 4 is the field count, and each k call registers one name in index order 0 to 3.
        // Encoder and decoder indices must match this order.
        mj4 descriptorBuilder = new mj4("com.quarerix.summit.drafts.OriginalPostData", originalPostDataSerializer, 4);
        descriptorBuilder.k("name", false);
        descriptorBuilder.k("body", false);
        descriptorBuilder.k("url", false);
        descriptorBuilder.k("isNsfw", false);
        descriptor = descriptorBuilder;
    }

    @Override
    public final void a(Encoder encoder, Object obj) {
        OriginalPostData originalPostData = (OriginalPostData) obj;
        originalPostData.getClass();
        wi5 desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        output.d0(desc, 0, originalPostData.name);
        c26 stringSerializer = c26.a;
        output.Y(desc, 1, stringSerializer, originalPostData.body);
        output.Y(desc, 2, stringSerializer, originalPostData.url);
        output.I(desc, 3, originalPostData.isNsfw);
        output.f0(desc);
    }

    @Override
    public final Object b(sz0 decoder) {
        wi5 desc = descriptor;
        fl0 input = decoder.t(desc);
        String name = null;
        String body = null;
        String url = null;
        boolean z = true;
        boolean isNsfw = false;
        // Bit n of mask is set when field n is read. For example, a payload that carries only name
        // and isNsfw gives 1 | 8 = 9.
        int mask = 0;
        while (z) {
            int index = input.f(desc);
            if (index != -1) {
                if (index == 0) {
                    name = input.j(desc, 0);
                    mask |= 1;
                } else if (index == 1) {
                    // The previous body value is passed in, so if the same index appears twice the
                    // decoder receives the earlier value.
                    body = (String) input.x(desc, 1, c26.a, body);
                    mask |= 2;
                } else if (index == 2) {
                    url = (String) input.x(desc, 2, c26.a, url);
                    mask |= 4;
                } else {
                    if (index != 3) {
                        // An index outside 0 to 3 goes to Logger2.throwUnknownField, and null is
                        // returned.
                        Logger2.throwUnknownField(index);
                        return null;
                    }
                    isNsfw = input.z(desc, 3);
                    mask |= 8;
                }
            } else {
                z = false;
            }
        }
        // The structure is closed only after the loop has seen -1.
        input.m(desc);
        // The constructor's argument order differs from the field order: name, mask, body, isNsfw,
        // url.
        return new OriginalPostData(name, mask, body, isNsfw, url);
    }

    @Override
    public final k13[] c() {
        c26 stringSerializer = c26.a;
        return new k13[]{stringSerializer, v35.y(stringSerializer), v35.y(stringSerializer), vu.a};
    }

    @Override
    public final wi5 d() {
        return descriptor;
    }
}
