/*
 * Converts CommunityViewModel.PageScrollState to and from kotlinx.serialization's structured form
 * as three elements: isAtBottom (index 0), itemIndex (1) and offset (2). Encoding leaves out an
 * element that still holds its default (false or 0) unless the output asks for defaults. Decoding
 * reads elements in whatever order the input holds them and gives absent ones those same defaults.
 * The static descriptor fixes the element names and indices that serialize, deserialize and
 * childSerializers all rely on.
 */
package com.quarerix.summit.lemmy.community;

import unnamed.BooleanValueSerializer;
import unnamed.CollectionUtils;
import kotlinx.serialization.descriptors.SerialDescriptor;
import unnamed.GeneratedDescriptor;
import unnamed.IntValueSerializer;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.KSerializer;
import unnamed.Logger2;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
public final class PageScrollStateSerializer implements KSerializer {
   public static final PageScrollStateSerializer INSTANCE = new PageScrollStateSerializer();
   private static final SerialDescriptor descriptor;

   @Override
   public final void serialize(CollectionUtils encoder, Object value) {
      CommunityViewModel.PageScrollState state = (CommunityViewModel.PageScrollState) value;
      SerialDescriptor desc = descriptor;
      CollectionUtils output = encoder.beginStructure(desc);
      // With isAtBottom=false, itemIndex=5 and offset=0, only element 1 is written unless defaults
      // are requested.
      if (output.shouldEncodeElementDefault(desc) || state.isAtBottom) {
         output.encodeBooleanElement(desc, 0, state.isAtBottom);
      }

      if (output.shouldEncodeElementDefault(desc) || state.itemIndex != 0) {
         output.encodeIntElement(desc, 1, state.itemIndex);
      }

      if (output.shouldEncodeElementDefault(desc) || state.offset != 0) {
         output.encodeIntElement(desc, 2, state.offset);
      }

      output.endStructure(desc);
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      SerialDescriptor desc = descriptor;
      CompositeDecoder input = decoder.beginStructure(desc);
      // bit 0: isAtBottom, bit 1: itemIndex, bit 2: offset
      int seenMask = 0;
      boolean reading = true;
      boolean isAtBottom = false;
      int offset = 0;
      int itemIndex = 0;

      // The labelled outer loop exits only through the break. The inner loop keeps asking for
      // element indices until the decoder reports -1, which clears reading.
      label34:
      while (true) {
         while (true) {
            if (!reading) {
               break label34;
            }

            // A repeated index simply overwrites the value read earlier.
            int index = input.decodeElementIndex(desc);
            if (index != -1) {
               if (index != 0) {
                  if (index != 1) {
                     if (index == 2) {
                        offset = input.decodeIntElement(desc, 2);
                        seenMask |= 4;
                     } else {
                        // An index outside 0..2 goes to Logger2.throwUnknownIndex, and the null
                        // return is reached only if that call returns.
                        Logger2.throwUnknownIndex(index);
                        return null;
                     }
                  } else {
                     itemIndex = input.decodeIntElement(desc, 1);
                     seenMask |= 2;
                  }
               } else {
                  isAtBottom = input.decodeBooleanElement(desc, 0);
                  seenMask |= 1;
               }
            } else {
               reading = false;
            }
         }
      }

      input.endStructure(desc);
      // Fields missing from the input get false or 0, so an empty structure gives isAtBottom false
      // and both ints 0.
      CommunityViewModel.PageScrollState state = new CommunityViewModel.PageScrollState();
      if ((seenMask & 1) == 0) {
         state.isAtBottom = false;
      } else {
         state.isAtBottom = isAtBottom;
      }

      if ((seenMask & 2) == 0) {
         state.itemIndex = 0;
      } else {
         state.itemIndex = itemIndex;
      }

      if ((seenMask & 4) == 0) {
         state.offset = 0;
      } else {
         state.offset = offset;
      }

      return state;
   }

   @Override
   public final KSerializer[] childSerializers() {
      // Order must match the descriptor indices: boolean at 0, ints at 1 and 2.
      IntValueSerializer intSerializer = IntValueSerializer.INSTANCE;
      KSerializer[] serializers = new KSerializer[3];
      serializers[0] = BooleanValueSerializer.INSTANCE;
      serializers[1] = intSerializer;
      serializers[2] = intSerializer;
      return serializers;
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   static {
      // The order of these calls sets indices 0, 1 and 2 as used above, so reordering them would
      // remap every stored field.
      GeneratedDescriptor builder = new GeneratedDescriptor("com.quarerix.summit.lemmy.community.CommunityViewModel.PageScrollState", INSTANCE, 3);
      builder.addElement("isAtBottom", true);
      builder.addElement("itemIndex", true);
      builder.addElement("offset", true);
      descriptor = builder;
   }
}
