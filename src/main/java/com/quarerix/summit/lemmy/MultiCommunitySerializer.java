/*
 * kotlinx serializer for CommunityRef.MultiCommunity. It writes and reads three indexed fields:
 * name as a string, icon as a nullable string, and communities through the list serializer that
 * MultiCommunity keeps in childSerializers[2]. The indexes 0, 1 and 2 must match the order in
 * which the static block adds fields to the descriptor. Decoding records which fields appeared as
 * bits and passes that mask to the constructor.
 */
package com.quarerix.summit.lemmy;

import java.util.List;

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
import unnamed.ValueHolder;

public final class MultiCommunitySerializer implements KSerializer {
  /**
   * Declared before the static block on purpose: static initializers run in text order, so the
   * instance already exists when the descriptor builder receives it.
   */
  public static final MultiCommunitySerializer instance = new MultiCommunitySerializer();
  private static final SerialDescriptor descriptor;

  @Override
  public final void serialize(Encoder encoder, Object value) {
    CommunityRef.MultiCommunity communityRef = (CommunityRef.MultiCommunity) value;
    CompositeEncoder beginStructure = encoder.begin(MultiCommunitySerializer.descriptor);
    // Only entry 2 of this shared array is used; its getValue supplies the serializer for the
    // communities list.
    ValueHolder[] childSerializers = CommunityRef.MultiCommunity.childSerializers;
    beginStructure.writeString(MultiCommunitySerializer.descriptor, 0, communityRef.name);
    KSerializer stringSerializer = StringSerializer.INSTANCE;
    beginStructure.writeNullableString(
        MultiCommunitySerializer.descriptor, 1, stringSerializer, communityRef.icon);
    beginStructure.writeSerializable(
            MultiCommunitySerializer.descriptor,
            2,
            (KSerializer) childSerializers[2].getValue(),
        communityRef.communities);
    beginStructure.end(MultiCommunitySerializer.descriptor);
  }

  @Override
  public final Object deserialize(Decoder decoder) {
    CompositeDecoder compositeDecoder =
        decoder.begin(MultiCommunitySerializer.descriptor);
    ValueHolder[] childSerializers = CommunityRef.MultiCommunity.childSerializers;
    String _name = null;
    String _icon = null;
    List _communities = null;
    // Bit 1 means name was read, bit 2 means icon, bit 4 means communities. Example: input without
    // an icon leaves the mask at 5.
    int bitCache = 0;
    boolean forceExit = false;
    while (!forceExit) {
      int index = compositeDecoder.readIndex(MultiCommunitySerializer.descriptor);
      switch (index) {
        case 0:
          {
            _name = compositeDecoder.readString(MultiCommunitySerializer.descriptor, 0);
            bitCache |= 1;
            break;
          }
        case 1:
          {
            KSerializer stringSerializer = StringSerializer.INSTANCE;
            _icon =
                (String)
                    compositeDecoder.readNullableString(
                        MultiCommunitySerializer.descriptor, 1, stringSerializer, _icon);
            bitCache |= 2;
            break;
          }
        case 2:
          {
            _communities =
                (List)
                    compositeDecoder.readSerializable(
                        MultiCommunitySerializer.descriptor,
                        2,
                        (KSerializer) childSerializers[2].getValue(),
                        _communities);
            bitCache |= 4;
            break;
          }
        // Index -1 is CompositeDecoder.DECODE_DONE, the signal that no fields remain.
        case -1:
          {
            forceExit = true;
            break;
          }
        default:
          // An index outside 0..2 is reported and the method returns null without calling end on
          // the decoder.
          Logger2.reportUnknownField(index);
          return null;
      }
    }
    compositeDecoder.end(MultiCommunitySerializer.descriptor);
    return new CommunityRef.MultiCommunity(
        bitCache,
        _name,
        _icon,
        _communities);
  }

  /**
   * Serializers in descriptor order; the icon's serializer is wrapped to accept null.
   */
  public final KSerializer[] childSerializers() {
    ValueHolder[] childSerializers = CommunityRef.MultiCommunity.childSerializers;
    KSerializer stringSerializer = StringSerializer.INSTANCE;
    KSerializer[] serializers = new KSerializer[] {
        stringSerializer,
        Drawable2.nullable(stringSerializer),
        (KSerializer) childSerializers[2].getValue()
    };
    return serializers;
  }

  @Override
  public final SerialDescriptor getDescriptor() {
    return descriptor;
  }

  static {
    // The builder receives the serial name "6", this serializer and an element count of 3, which
    // must equal the number of addField calls.
    PluginDescriptorBuilder builder = new PluginDescriptorBuilder("6", instance, 3);
    builder.addField("name", false);
    builder.addField("icon", false);
    builder.addField("communities", false);
    // Attaches the CommunityRef discriminator annotation to the descriptor.
    builder.addAnnotation(new CommunityRefDiscriminator());
    descriptor = builder;
  }
}
