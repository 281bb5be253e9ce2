/*
 * Converts the Upload type to and from a 26-element structure for kotlinx.serialization, using one
 * static descriptor that names every element in a fixed order. serialize writes each field of an
 * Upload at its descriptor index. deserialize reads elements in whatever order the decoder reports
 * them, sets one bit in a mask for each index it sees, and passes the mask together with all
 * values to the Upload constructor. childSerializers and the element calls in both methods must
 * agree with the descriptor on index, type and nullability.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.internal.BooleanSerializer;

import kotlinx.serialization.internal.IntSerializer;

import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.KSerializer;

import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.encoding.Decoder;

import java.util.List;

/**
 * Has no instance fields, so the single INSTANCE created below can be shared by every caller.
 */
public final class UploadSerializer implements KSerializer {
    public static final UploadSerializer INSTANCE;
    /**
     * Shared by every call: serialize, deserialize and getDescriptor all use this same object.
     */
    private static final SerialDescriptor descriptor;

    static {
        UploadSerializer uploadSerializer = new UploadSerializer();
        INSTANCE = uploadSerializer;
        // The builder gets the serializer itself and the element count. The count, 26, matches the
        // number of addElement calls below.
        ClassDescriptorBuilder classDescriptorBuilder = new ClassDescriptorBuilder("com.quarerix.summit.util.imgur.Upload", uploadSerializer, 26);
        // Names are registered in index order, so account_id is element 0 and width is element 25.
        // Every element gets the same false flag.
        classDescriptorBuilder.addElement("account_id", false);
        classDescriptorBuilder.addElement("account_url", false);
        classDescriptorBuilder.addElement("ad_type", false);
        classDescriptorBuilder.addElement("ad_url", false);
        classDescriptorBuilder.addElement("animated", false);
        classDescriptorBuilder.addElement("bandwidth", false);
        classDescriptorBuilder.addElement("datetime", false);
        classDescriptorBuilder.addElement("deletehash", false);
        classDescriptorBuilder.addElement("description", false);
        classDescriptorBuilder.addElement("favorite", false);
        classDescriptorBuilder.addElement("has_sound", false);
        classDescriptorBuilder.addElement("height", false);
        classDescriptorBuilder.addElement("hls", false);
        classDescriptorBuilder.addElement("id", false);
        classDescriptorBuilder.addElement("in_gallery", false);
        classDescriptorBuilder.addElement("in_most_viral", false);
        classDescriptorBuilder.addElement("is_ad", false);
        classDescriptorBuilder.addElement("link", false);
        classDescriptorBuilder.addElement("mp4", false);
        classDescriptorBuilder.addElement("name", false);
        classDescriptorBuilder.addElement("size", false);
        classDescriptorBuilder.addElement("tags", false);
        classDescriptorBuilder.addElement("title", false);
        classDescriptorBuilder.addElement("type", false);
        classDescriptorBuilder.addElement("views", false);
        classDescriptorBuilder.addElement("width", false);
        // The builder itself serves as the descriptor, so it is assigned only after every element
        // has been added.
        descriptor = classDescriptorBuilder;
    }

    /**
     * Writes all 26 elements in index order inside one beginStructure and endStructure pair.
     * Nullable fields go through encodeNullableSerializableElement so a null is written as such.
     * Primitive and non-nullable String fields use the typed element calls.
     */
    @Override
    public final void serialize(CollectionUtils encoder, Object obj) {
        Upload value = (Upload) obj;
        // getClass() throws NullPointerException for a null value, before any output is started.
        value.getClass();
        SerialDescriptor fieldNamer = descriptor;
        CollectionUtils structure = encoder.beginStructure(fieldNamer);
        // Holds lazily created serializers. Only slot 21, used for tags, is read here.
        ValueHolder[] valueHolderArr = Upload.lazySerializers;
        // Each index must equal the descriptor position of the matching name, because the encoder
        // looks up the name by index. Swapping two indices would write the values under the wrong
        // keys.
        structure.encodeNullableSerializableElement(fieldNamer, 0, IntSerializer.instance, value.accountId);
        structure.encodeNullableSerializableElement(fieldNamer, 1, StringSerializer.instance, value.accountUrl);
        structure.encodeNullableSerializableElement(fieldNamer, 2, IntSerializer.instance, value.adType);
        structure.encodeNullableSerializableElement(fieldNamer, 3, StringSerializer.instance, value.adUrl);
        structure.encodeBooleanElement(fieldNamer, 4, value.animated);
        structure.encodeIntElement(fieldNamer, 5, value.bandwidth);
        structure.encodeLongElement(fieldNamer, 6, value.datetime);
        structure.encodeStringElement(fieldNamer, 7, value.deletehash);
        structure.encodeNullableSerializableElement(fieldNamer, 8, StringSerializer.instance, value.description);
        structure.encodeBooleanElement(fieldNamer, 9, value.favorite);
        structure.encodeBooleanElement(fieldNamer, 10, value.hasSound);
        structure.encodeIntElement(fieldNamer, 11, value.height);
        structure.encodeStringElement(fieldNamer, 12, value.hls);
        structure.encodeStringElement(fieldNamer, 13, value.id);
        structure.encodeBooleanElement(fieldNamer, 14, value.inGallery);
        structure.encodeBooleanElement(fieldNamer, 15, value.inMostViral);
        structure.encodeBooleanElement(fieldNamer, 16, value.isAd);
        structure.encodeNullableSerializableElement(fieldNamer, 17, StringSerializer.instance, value.link);
        structure.encodeStringElement(fieldNamer, 18, value.mp4);
        structure.encodeStringElement(fieldNamer, 19, value.name);
        structure.encodeIntElement(fieldNamer, 20, value.size);
        // tags is written with the non-nullable call, unlike the seven nullable elements 0, 1, 2,
        // 3, 8, 17 and 22.
        structure.encodeSerializableElement(fieldNamer, 21, (KSerializer) valueHolderArr[21].getValue(), value.tags);
        structure.encodeNullableSerializableElement(fieldNamer, 22, StringSerializer.instance, value.title);
        structure.encodeStringElement(fieldNamer, 23, value.type);
        structure.encodeIntElement(fieldNamer, 24, value.views);
        structure.encodeIntElement(fieldNamer, 25, value.width);
        // For JSON output, this is the call that writes the closing brace of the object.
        structure.endStructure(fieldNamer);
    }

    /**
     * Reads elements until the decoder reports -1, the kotlinx.serialization marker for the end of
     * a structure. Keys may therefore arrive in any order, and some may be missing. A missing
     * element keeps its default set below: null for objects and strings, 0 or false for
     * primitives.
     */
    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor fieldNamer = descriptor;
        CompositeDecoder structure = decoder.beginStructure(fieldNamer);
        ValueHolder[] valueHolderArr = Upload.lazySerializers;
        long datetime = 0L;
        String title = null;
        List tags = null;
        // Cleared only by the end marker.
        boolean reading = true;
        String description = null;
        String link = null;
        // Bit n is set when element n is read. With all 26 elements present the mask is 0x3FFFFFF,
        // and it is passed unchanged to the Upload constructor.
        int seenMask = 0;
        Integer accountId = null;
        String accountUrl = null;
        Integer adType = null;
        String adUrl = null;
        boolean animated = false;
        int bandwidth = 0;
        String deletehash = null;
        boolean favorite = false;
        boolean hasSound = false;
        int height = 0;
        String hls = null;
        String id = null;
        boolean inGallery = false;
        boolean inMostViral = false;
        boolean isAd = false;
        String mp4 = null;
        String name = null;
        int size = 0;
        String type = null;
        int views = 0;
        int width = 0;
        while (reading) {
            // With JSON input, the decoder maps each key to its index through the descriptor
            // names.
            int decodeElementIndex = structure.decodeElementIndex(fieldNamer);
            switch (decodeElementIndex) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    // The current value is passed in as the previous value, so when a key repeats
                    // the decoder receives the earlier result.
                    accountId = (Integer) structure.decodeNullableSerializableElement(fieldNamer, 0, IntSerializer.instance, accountId);
                    seenMask |= 1;
                    break;
                case 1:
                    accountUrl = (String) structure.decodeNullableSerializableElement(fieldNamer, 1, StringSerializer.instance, accountUrl);
                    seenMask |= 2;
                    break;
                case 2:
                    adType = (Integer) structure.decodeNullableSerializableElement(fieldNamer, 2, IntSerializer.instance, adType);
                    seenMask |= 4;
                    break;
                case 3:
                    adUrl = (String) structure.decodeNullableSerializableElement(fieldNamer, 3, StringSerializer.instance, adUrl);
                    seenMask |= 8;
                    break;
                case 4:
                    animated = structure.decodeBooleanElement(fieldNamer, 4);
                    seenMask |= 0x10;
                    break;
                case 5:
                    bandwidth = structure.decodeIntElement(fieldNamer, 5);
                    seenMask |= 0x20;
                    break;
                case 6:
                    datetime = structure.decodeLongElement(fieldNamer, 6);
                    seenMask |= 0x40;
                    break;
                case 7:
                    deletehash = structure.decodeStringElement(fieldNamer, 7);
                    seenMask |= 0x80;
                    break;
                case 8:
                    description = (String) structure.decodeNullableSerializableElement(fieldNamer, 8, StringSerializer.instance, description);
                    seenMask |= 0x100;
                    break;
                case 9:
                    favorite = structure.decodeBooleanElement(fieldNamer, 9);
                    seenMask |= 0x200;
                    break;
                case 10:
                    hasSound = structure.decodeBooleanElement(fieldNamer, 10);
                    seenMask |= 0x400;
                    break;
                case 11:
                    height = structure.decodeIntElement(fieldNamer, 11);
                    seenMask |= 0x800;
                    break;
                case 12:
                    hls = structure.decodeStringElement(fieldNamer, 12);
                    seenMask |= 0x1000;
                    break;
                case 13:
                    id = structure.decodeStringElement(fieldNamer, 13);
                    seenMask |= 0x2000;
                    break;
                case 14:
                    inGallery = structure.decodeBooleanElement(fieldNamer, 14);
                    seenMask |= 0x4000;
                    break;
                case 15:
                    inMostViral = structure.decodeBooleanElement(fieldNamer, 15);
                    // From here on the masks are written in decimal. 32768 is 1 << 15 and 65536 is
                    // 1 << 16, up to 33554432, which is 1 << 25 for width.
                    seenMask |= 32768;
                    break;
                case 16:
                    isAd = structure.decodeBooleanElement(fieldNamer, 16);
                    seenMask |= 65536;
                    break;
                case 17:
                    link = (String) structure.decodeNullableSerializableElement(fieldNamer, 17, StringSerializer.instance, link);
                    seenMask |= 131072;
                    break;
                case 18:
                    mp4 = structure.decodeStringElement(fieldNamer, 18);
                    seenMask |= 262144;
                    break;
                case 19:
                    name = structure.decodeStringElement(fieldNamer, 19);
                    seenMask |= 524288;
                    break;
                case 20:
                    size = structure.decodeIntElement(fieldNamer, 20);
                    seenMask |= 1048576;
                    break;
                case 21:
                    // If tags is absent from the input, it is still null when passed to the
                    // constructor.
                    tags = (List) structure.decodeSerializableElement(fieldNamer, 21, (KSerializer) valueHolderArr[21].getValue(), tags);
                    seenMask |= 2097152;
                    break;
                case 22:
                    title = (String) structure.decodeNullableSerializableElement(fieldNamer, 22, StringSerializer.instance, title);
                    seenMask |= 4194304;
                    break;
                case 23:
                    type = structure.decodeStringElement(fieldNamer, 23);
                    seenMask |= 8388608;
                    break;
                case 24:
                    views = structure.decodeIntElement(fieldNamer, 24);
                    seenMask |= 16777216;
                    break;
                case 25:
                    width = structure.decodeIntElement(fieldNamer, 25);
                    seenMask |= 33554432;
                    break;
                // Any index other than -1 or 0 to 25 is passed to DevLogger.logUnknownIndex. If
                // that call returns, deserialize returns null without calling endStructure.
                default:
                    DevLogger.logUnknownIndex(decodeElementIndex);
                    return null;
            }
        }
        // Reached only after the end marker, so every element the decoder offered has been
        // consumed.
        structure.endStructure(fieldNamer);
        // The seen mask comes first, then the values in descriptor order.
        return new Upload(seenMask, accountId, accountUrl, adType, adUrl, animated, bandwidth, datetime, deletehash,
                description, favorite, hasSound, height, hls, id, inGallery, inMostViral, isAd, link, mp4, name, size,
                tags, title, type, views, width);
    }

    /**
     * Returns one serializer per element in descriptor order. Entries are wrapped with
     * Drawable2.nullable at exactly the seven indices that serialize and deserialize treat as
     * nullable. Index 6 uses LongSerializer for datetime.
     */
    @Override
    public final KSerializer[] childSerializers() {
        ValueHolder[] valueHolderArr = Upload.lazySerializers;
        IntSerializer intSerializer = IntSerializer.instance;
        StringSerializer stringSerializer = StringSerializer.instance;
        BooleanSerializer booleanSerializer = BooleanSerializer.instance;
        return new KSerializer[]{Drawable2.nullable(intSerializer), Drawable2.nullable(stringSerializer),
                Drawable2.nullable(intSerializer), Drawable2.nullable(stringSerializer), booleanSerializer,
                intSerializer, LongSerializer.instance, stringSerializer, Drawable2.nullable(stringSerializer),
                booleanSerializer, booleanSerializer, intSerializer, stringSerializer, stringSerializer,
                booleanSerializer, booleanSerializer, booleanSerializer, Drawable2.nullable(stringSerializer),
                stringSerializer, stringSerializer, intSerializer, (KSerializer) valueHolderArr[21].getValue(),
                Drawable2.nullable(stringSerializer), stringSerializer, intSerializer, intSerializer};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
