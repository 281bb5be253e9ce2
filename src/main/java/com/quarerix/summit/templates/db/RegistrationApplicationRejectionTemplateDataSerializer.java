/*
 * Converts registration-application rejection template data to and from kotlinx.serialization
 * encoders and decoders for the sealed TemplateData serializer. The static block builds the
 * singleton and a five-element descriptor with no optional elements, whose order sets the indices
 * used by deserialize, serialize and childSerializers. deserialize reads elements in any order
 * into locals plus a presence mask, and serialize writes all five every time.
 */
package com.quarerix.summit.templates.db;

import kotlinx.serialization.encoding.Encoder;
import unnamed.Logger2;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.KSerializer;
import unnamed.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.v35;

public final class RegistrationApplicationRejectionTemplateDataSerializer implements GeneratedSerializer {

    public static final RegistrationApplicationRejectionTemplateDataSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        RegistrationApplicationRejectionTemplateDataSerializer registrationApplicationRejectionTemplateDataSerializer = new RegistrationApplicationRejectionTemplateDataSerializer();
        INSTANCE = registrationApplicationRejectionTemplateDataSerializer;
        // The serial name "1" matches the code TemplateDataTypeIndex.indexOf gives this subtype;
        // the count 5 must equal the addElement calls that follow.
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("1", registrationApplicationRejectionTemplateDataSerializer, 5);
        // Every element passes false, so none is optional, and serialize writes all of them
        // without a skip.
        generatedDescriptor.addElement("name", false);
        generatedDescriptor.addElement("content", false);
        generatedDescriptor.addElement("accountId", false);
        generatedDescriptor.addElement("title", false);
        generatedDescriptor.addElement("accountInstance", false);
        generatedDescriptor.l(new DiscriminatorAnnotation());
        descriptor = generatedDescriptor;
    }

    @Override
    public Object deserialize(Decoder decoder) {
        SerialDescriptor serialDesc = getDescriptor();
        CompositeDecoder input = decoder.beginStructure(serialDesc);
        // bit mask of the fields that were present in the input
        int seenFields = 0;
        String name = null;
        String content = null;
        String title = null;
        String accountInstance = null;
        long accountId = 0L;
        boolean running = true;
        while (running) {
            // An index of -1 ends the loop; fields may come in any order, and a repeated index
            // just reassigns its local, with accountId left at 0 if it never appears.
            int index = input.f(serialDesc);
            if (index == -1) {
                running = false;
            } else if (index == 0) {
                // Only name, index 0, goes through x with its current value, matching the v35.y
                // wrapper at position 0 in childSerializers and the Y call in serialize.
                name = (String) input.x(serialDesc, 0, StringSerializer.a, name);
                seenFields |= 1;
            } else if (index == 1) {
                content = input.decodeStringElement(serialDesc, 1);
                seenFields |= 2;
            } else if (index == 2) {
                accountId = input.decodeLongElement(serialDesc, 2);
                seenFields |= 4;
            } else if (index == 3) {
                title = input.decodeStringElement(serialDesc, 3);
                seenFields |= 8;
            } else if (index == 4) {
                accountInstance = input.decodeStringElement(serialDesc, 4);
                seenFields |= 16;
            } else {
                // unknown field index
                Logger2.throwUnknownField(index);
                // If throwUnknownField returns, deserialize gives null for any index above 4
                // without calling endStructure.
                return null;
            }
        }
        input.endStructure(serialDesc);
        return new TemplateData.RegistrationApplicationRejectionTemplateData(seenFields, name, content, accountId, title, accountInstance);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.a;
        // Serializer order must mirror the descriptor: index 0 wrapped by v35.y, then string,
        // long, string, string.
        return new KSerializer[]{v35.y(stringSerializer), stringSerializer, LongSerializer.a, stringSerializer, stringSerializer};
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // A value of any other type fails this cast with a ClassCastException.
        TemplateData.RegistrationApplicationRejectionTemplateData obj = (TemplateData.RegistrationApplicationRejectionTemplateData) value;
        SerialDescriptor serialDesc = getDescriptor();
        CompositeEncoder output = encoder.beginStructure(serialDesc);
        // All five elements are written in index order with no null check, name through Y and the
        // rest through d0 and W.
        output.Y(serialDesc, 0, StringSerializer.a, obj.name);
        output.d0(serialDesc, 1, obj.content);
        output.W(serialDesc, 2, obj.accountId);
        output.d0(serialDesc, 3, obj.title);
        output.d0(serialDesc, 4, obj.accountInstance);
        output.f0(serialDesc);
    }
}
