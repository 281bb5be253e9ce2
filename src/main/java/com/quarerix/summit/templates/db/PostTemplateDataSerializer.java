/*
 * Converts post template data to and from kotlinx.serialization encoders and decoders, and is one
 * of three subtype serializers handed to the sealed TemplateData serializer. The static block
 * builds the singleton and a ten-element descriptor whose element order fixes the indices 0 to 9
 * used by deserialize, serialize and childSerializers. deserialize collects fields in any order
 * into locals and a presence mask before building a PostTemplateData. serialize writes seven
 * fields unconditionally and three only under a condition.
 */
package com.quarerix.summit.templates.db;

import kotlinx.serialization.encoding.Encoder;
import unnamed.Logger2;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.KSerializer;
import unnamed.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.v35;

public final class PostTemplateDataSerializer implements GeneratedSerializer {

    public static final PostTemplateDataSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        PostTemplateDataSerializer postTemplateDataSerializer = new PostTemplateDataSerializer();
        INSTANCE = postTemplateDataSerializer;
        // The serial name "2" matches the code TemplateDataTypeIndex.indexOf gives
        // PostTemplateData, and the count 10 must equal the number of addElement calls below.
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("2", postTemplateDataSerializer, 10);
        generatedDescriptor.addElement("url", false);
        generatedDescriptor.addElement("isNsfw", false);
        generatedDescriptor.addElement("name", false);
        generatedDescriptor.addElement("title", false);
        generatedDescriptor.addElement("content", false);
        generatedDescriptor.addElement("accountId", false);
        generatedDescriptor.addElement("accountInstance", false);
        // The true flag marks thumbnailUrl, altText and languageId (indices 7 to 9) optional, so
        // input may omit them; these are also the only fields serialize may skip.
        generatedDescriptor.addElement("thumbnailUrl", true);
        generatedDescriptor.addElement("altText", true);
        generatedDescriptor.addElement("languageId", true);
        generatedDescriptor.l(new DiscriminatorAnnotation());
        descriptor = generatedDescriptor;
    }

    @Override
    public Object deserialize(Decoder decoder) {
        SerialDescriptor serialDesc = getDescriptor();
        CompositeDecoder input = decoder.beginStructure(serialDesc);
        // Locals start at values that stand if a field never appears: 0 for accountId, false for
        // isNsfw, null for the rest.
        long accountId = 0L;
        Integer languageId = null;
        boolean running = true;
        String thumbnailUrl = null;
        String altText = null;
        // bit mask of the fields that were present in the input
        int seenFields = 0;
        String url = null;
        boolean isNsfw = false;
        String name = null;
        String title = null;
        String content = null;
        String accountInstance = null;
        while (running) {
            // Each pass handles one element index and -1 ends the loop, so fields may arrive in
            // any order and a repeated index simply reassigns its local.
            int index = input.f(serialDesc);
            switch (index) {
                case -1:
                    running = false;
                    break;
                case 0:
                    // Indices 0, 2, 7, 8 and 9 are read through x with the current value passed
                    // in; these are exactly the positions childSerializers wraps with v35.y and
                    // serialize writes with Y.
                    url = (String) input.x(serialDesc, 0, StringSerializer.a, url);
                    seenFields |= 1;
                    break;
                case 1:
                    isNsfw = input.decodeBooleanElement(serialDesc, 1);
                    seenFields |= 2;
                    break;
                case 2:
                    name = (String) input.x(serialDesc, 2, StringSerializer.a, name);
                    seenFields |= 4;
                    break;
                case 3:
                    title = input.decodeStringElement(serialDesc, 3);
                    seenFields |= 8;
                    break;
                case 4:
                    content = input.decodeStringElement(serialDesc, 4);
                    seenFields |= 16;
                    break;
                case 5:
                    accountId = input.decodeLongElement(serialDesc, 5);
                    seenFields |= 32;
                    break;
                case 6:
                    accountInstance = input.decodeStringElement(serialDesc, 6);
                    seenFields |= 64;
                    break;
                case 7:
                    thumbnailUrl = (String) input.x(serialDesc, 7, StringSerializer.a, thumbnailUrl);
                    seenFields |= 128;
                    break;
                case 8:
                    altText = (String) input.x(serialDesc, 8, StringSerializer.a, altText);
                    seenFields |= 256;
                    break;
                case 9:
                    languageId = (Integer) input.x(serialDesc, 9, IntSerializer.a, languageId);
                    seenFields |= 512;
                    break;
                default:
                    // unknown field index
                    Logger2.throwUnknownField(index);
                    // If throwUnknownField returns, deserialize yields null for any index above 9
                    // without calling endStructure.
                    return null;
            }
        }
        // Reached only once -1 has ended the loop, before the object is built.
        input.endStructure(serialDesc);
        return new TemplateData.PostTemplateData(seenFields, url, isNsfw, name, title, content, accountId, accountInstance, thumbnailUrl, altText, languageId);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.a;
        return new KSerializer[]{v35.y(stringSerializer), BooleanSerializer.a, v35.y(stringSerializer), stringSerializer, stringSerializer, LongSerializer.a, stringSerializer, v35.y(stringSerializer), v35.y(stringSerializer), v35.y(IntSerializer.a)};
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // A value that is not a PostTemplateData fails this cast with a ClassCastException before
        // anything is written.
        TemplateData.PostTemplateData obj = (TemplateData.PostTemplateData) value;
        SerialDescriptor serialDesc = getDescriptor();
        CompositeEncoder output = encoder.beginStructure(serialDesc);
        StringSerializer stringSerializer = StringSerializer.a;
        String urlValue = obj.url;
        Integer languageIdValue = obj.languageId;
        String altTextValue = obj.altText;
        String thumbnailUrlValue = obj.thumbnailUrl;
        // Elements go out in index order; fields 0 to 6 are passed to output unconditionally, with
        // no null check on url or name.
        output.Y(serialDesc, 0, stringSerializer, urlValue);
        output.I(serialDesc, 1, obj.isNsfw);
        output.Y(serialDesc, 2, stringSerializer, obj.name);
        output.d0(serialDesc, 3, obj.title);
        output.d0(serialDesc, 4, obj.content);
        output.W(serialDesc, 5, obj.accountId);
        output.d0(serialDesc, 6, obj.accountInstance);
        // optional fields are only written when set or when defaults must be encoded
        if (output.N0(serialDesc) || thumbnailUrlValue != null) {
            output.Y(serialDesc, 7, stringSerializer, thumbnailUrlValue);
        }
        if (output.N0(serialDesc) || altTextValue != null) {
            output.Y(serialDesc, 8, stringSerializer, altTextValue);
        }
        if (output.N0(serialDesc) || languageIdValue != null) {
            output.Y(serialDesc, 9, IntSerializer.a, languageIdValue);
        }
        output.f0(serialDesc);
    }
}
