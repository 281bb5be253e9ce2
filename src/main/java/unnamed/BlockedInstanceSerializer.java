/*
 * Serializes a BlockedInstance as a two-element structure, described by one shared descriptor: an
 * int instanceId at index 0 and a String instanceName at index 1. Encoding writes both elements in
 * index order. Decoding reads elements in whatever order the decoder reports them and records
 * which ones arrived in a bit mask. It then passes the values and the mask to the BlockedInstance
 * constructor.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.encoding.Decoder;

import kotlinx.serialization.encoding.CompositeDecoder;

public final class BlockedInstanceSerializer implements ClassSerializer {

    /**
     * Declared before the static block, so it is already set when the descriptor is built with it.
     */
    public static final BlockedInstanceSerializer INSTANCE = new BlockedInstanceSerializer();

    private static final SerialDescriptor descriptor;

    static {
        PluginDescriptor serialDesc = new PluginDescriptor("com.quarerix.summit.account.info.BlockedInstance", INSTANCE, 2);
        serialDesc.addElement("instanceId", false);
        serialDesc.addElement("instanceName", false);
        descriptor = serialDesc;
    }

    @Override // unnamed.ClassSerializer
    public final void serialize(CollectionUtils encoder, Object value) {
        BlockedInstance instance = (BlockedInstance) value;
        SerialDescriptor serialDesc = descriptor;
        CollectionUtils beginStructure = encoder.beginStructure(serialDesc);
        beginStructure.encodeIntElement(serialDesc, 0, instance.instanceId);
        beginStructure.encodeStringElement(serialDesc, 1, instance.instanceName);
        beginStructure.endStructure(serialDesc);
    }

    @Override // unnamed.ClassSerializer
    public final Object deserialize(Decoder decoder) {
        String instanceName;
        // Bit 1 marks instanceId as read and bit 2 marks instanceName as read; for example,
        // reading only the name gives 2.
        int seenMask;

        SerialDescriptor serialDesc = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDesc);
        boolean flag = true;
        seenMask = 0;
        int instanceId = 0;
        instanceName = null;
        while (flag) {
            int index = beginStructure.decodeElementIndex(serialDesc);
            // Index -1 ends the structure; until then each reported index selects one field.
            if (index == -1) {
                flag = false;
            } else if (index == 0) {
                instanceId = beginStructure.decodeIntElement(serialDesc, 0);
                seenMask |= 1;
            } else if (index != 1) {
                // An index outside 0..1 goes to FragmentLog.throwUnknownIndex; deserialize returns
                // null if that call comes back.
                FragmentLog.throwUnknownIndex(index);
                return null;
            } else {
                instanceName = beginStructure.decodeStringElement(serialDesc, 1);
                seenMask |= 2;
            }
        }
        beginStructure.endStructure(serialDesc);
        return new BlockedInstance(instanceName, seenMask, instanceId);
    }

    @Override // unnamed.ClassSerializer
    public final ElementSerializer[] childSerializers() {
        // The order matches the descriptor indices: the int codec for index 0, the string codec
        // for index 1.
        return new ElementSerializer[]{IntCodec.INSTANCE, StringCodec.INSTANCE};
    }

    @Override // unnamed.ClassSerializer
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
