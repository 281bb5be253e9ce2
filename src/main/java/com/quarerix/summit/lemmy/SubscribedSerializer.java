/*
 * kotlinx serializer for CommunityRef.Subscribed, whose single field at index 0 is the nullable
 * instance string. Encoding writes that one field inside a structure. Decoding loops over indexes
 * until DECODE_DONE, sets bit 1 when the field appears, and passes that mask with the value to the
 * constructor. The descriptor is built once in the static block with serial name "5" and the
 * CommunityRef discriminator annotation.
 */
package com.quarerix.summit.lemmy;

import unnamed.CollectionUtils;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.Decoder;
import unnamed.Drawable2;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.KSerializer;
import unnamed.Logger2;
import unnamed.PluginDescriptorBuilder;
import kotlinx.serialization.internal.StringSerializer;
public final class SubscribedSerializer implements KSerializer {
  /**
   * Must stay above the static block, which passes this instance to the descriptor builder during
   * class initialization.
   */
  public static final SubscribedSerializer serializerInstance = new SubscribedSerializer();
  private static final SerialDescriptor descriptor;

  @Override
  public final void serialize(Encoder encoder, Object value) {
    CommunityRef.Subscribed communityRef = (CommunityRef.Subscribed) value;
    CompositeEncoder beginStructure = encoder.begin(SubscribedSerializer.descriptor);
    KSerializer stringSerializer = StringSerializer.INSTANCE;
    beginStructure.writeNullableString(
        SubscribedSerializer.descriptor, 0, stringSerializer, communityRef.instance);
    beginStructure.end(SubscribedSerializer.descriptor);
  }

  @Override
  public final Object deserialize(Decoder decoder) {
    CompositeDecoder compositeDecoder = decoder.begin(SubscribedSerializer.descriptor);
    String _instance = null;
    // Stays 0 if the input has no instance key, and becomes 1 once it is read.
    int bitCache = 0;
    boolean forceExit = false;
    while (!forceExit) {
      int index = compositeDecoder.readIndex(SubscribedSerializer.descriptor);
      switch (index) {
        case 0:
          {
            KSerializer stringSerializer = StringSerializer.INSTANCE;
            _instance =
                (String)
                    compositeDecoder.readNullableString(
                        SubscribedSerializer.descriptor, 0, stringSerializer, _instance);
            bitCache |= 1;
            break;
          }
        // -1 is CompositeDecoder.DECODE_DONE and ends the loop.
        case -1:
          {
            forceExit = true;
            break;
          }
        default:
          Logger2.reportUnknownField(index);
          // Any other index is reported, and null is returned before end is reached.
          return null;
      }
    }
    compositeDecoder.end(SubscribedSerializer.descriptor);
    return new CommunityRef.Subscribed(bitCache, _instance);
  }

  public final KSerializer[] childSerializers() {
    // A single nullable string serializer, matching field 0 of the descriptor.
    return new KSerializer[] {Drawable2.nullable((KSerializer) StringSerializer.INSTANCE)};
  }

  public final SerialDescriptor descriptor() {
    return descriptor;
  }

  @Override
  public final SerialDescriptor getDescriptor() {
    return descriptor;
  }

  static {
    // The element count 1 must match the single addField call below.
    PluginDescriptorBuilder builder = new PluginDescriptorBuilder("5", serializerInstance, 1);
    builder.addField("instance", false);
    builder.addAnnotation(new CommunityRefDiscriminator());
    descriptor = builder;
  }
}
