/*
 * Converts FilterEntryOptions to and from kotlinx serialization formats, using a descriptor with a
 * single nullable Boolean element, matchWholeWord.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.KSerializer;

import kotlinx.serialization.encoding.Decoder;

import com.quarerix.summit.filterLists.FilterEntryOptions;

public final class FilterEntryOptionsSerializer implements ClassSerializer {

    public static final FilterEntryOptionsSerializer instance = new FilterEntryOptionsSerializer();

    private static final SerialDescriptor descriptor;

    static {
        // Element index 0 is matchWholeWord; serialize, deserialize and childSerializers all rely
        // on that single position.
        DescriptorBuilder builder = new DescriptorBuilder("com.quarerix.summit.filterLists.FilterEntryOptions", instance, 1);
        builder.addElement("matchWholeWord", true);
        descriptor = builder;
    }

    public void serialize(CollectionUtils encoder, final Object value) {
        ((FilterEntryOptions) value).getClass();
        Boolean matchWholeWord = ((FilterEntryOptions) value).matchWholeWord;

        final SerialDescriptor serialDesc = descriptor;

        CollectionUtils compositeOutput = encoder.beginStructure(serialDesc);
        // A null value is left out unless the format asks for defaults to be encoded, so default
        // options write an empty structure.
        if (compositeOutput.shouldEncodeDefault(serialDesc) || matchWholeWord != null)
            compositeOutput.encodeNullableElement(serialDesc, 0, BoolSerializer.INSTANCE, matchWholeWord);

        compositeOutput.endStructure(serialDesc);
    }

    public Object deserialize(Decoder decoder) {
        SerialDescriptor serialDesc = descriptor;

        Boolean matchWholeWord = null;
        int bitMask0 = 0;
        boolean init = true;

        CompositeReader input = decoder.beginStructure(serialDesc);
        while (init) {
            int index = input.decodeElementIndex(serialDesc);
            switch (index){
                case -1:
                    init = false;
                    break;
                case 0:
                    matchWholeWord = (Boolean) input.decodeNullableElement(serialDesc, 0, BoolSerializer.INSTANCE, matchWholeWord);
                    // Bit 0 records that the field was present in the input. Empty input gives
                    // mask 0 and null; input with matchWholeWord true gives mask 1 and true. This
                    // lets the constructor tell a missing field from an explicit null.
                    bitMask0 |= 1;
                    break;
                default:
                    // Any index other than 0 or the end marker -1 is rejected as an unknown field.
                    Logger2.throwUnknownField(index);
                    return null;
            }
        }

        input.endStructure(serialDesc);

        return new FilterEntryOptions(bitMask0, matchWholeWord);
    }

    public KSerializer[] childSerializers() {
        return new KSerializer[] {Drawable2.nullable(BoolSerializer.INSTANCE)};
    }

    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
