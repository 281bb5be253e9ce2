/*
 * Converts AccountSubscription values to and from kotlinx.serialization's structured form using a
 * fixed 15-element descriptor that the static block builds once. Element order must match in the
 * descriptor, in childSerializers, in the deserialize switch and in serialize, since each refers
 * to elements by index 0 through 14. deserialize records in a bit mask which indices arrived and
 * passes that mask to the AccountSubscription constructor. serialize writes every element in index
 * order, except that the three optional strings are skipped when null unless the encoder asks for
 * defaults.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.internal.BooleanSerializer;

import kotlinx.serialization.internal.IntSerializer;

import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.KSerializer;

import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.encoding.Decoder;

public final class AccountSubscriptionSerializer implements KSerializer {
   /**
    * Single shared instance, created in the static block before the descriptor that refers to it.
    */
   public static final AccountSubscriptionSerializer INSTANCE;
   /**
    * Describes the 15 elements; their names and optional flags are set in the static block.
    */
   private static final SerialDescriptor descriptor;

   @Override
   public final KSerializer[] childSerializers() {
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      KSerializer nullableTitle = Drawable2.nullable(stringSerializer);
      KSerializer nullableUpdated = Drawable2.nullable(stringSerializer);
      KSerializer nullableIcon = Drawable2.nullable(stringSerializer);
      KSerializer nullableBanner = Drawable2.nullable(stringSerializer);
      return new KSerializer[]{IntSerializer.INSTANCE, stringSerializer, nullableTitle, BooleanSerializer.INSTANCE, stringSerializer, nullableUpdated, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, stringSerializer, BooleanSerializer.INSTANCE, nullableIcon, nullableBanner, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, IntSerializer.INSTANCE};
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      SerialDescriptor desc = descriptor;
      CompositeDecoder composite = decoder.beginStructure(desc);
      boolean running = true;
      // Bit i is set when element i is decoded; for example, input holding only id, name and
      // published gives 1 | 2 | 16 = 19, and that number goes to the constructor along with the
      // values.
      int mask = 0;
      // Each value starts at null, false or 0 and keeps it if its element never arrives.
      String title = null;
      String name = null;
      String published = null;
      String updated = null;
      boolean removed = false;
      String actorId = null;
      String icon = null;
      boolean deleted = false;
      boolean nsfw = false;
      String banner = null;
      boolean local = false;
      boolean hidden = false;
      boolean postingRestrictedToMods = false;
      int id = 0;
      int instanceId = 0;

      int index;
      while(running) {
         // Elements can arrive in whatever order the format yields them, and -1 ends the
         // structure.
         index = composite.decodeElementIndex(desc);
         switch(index) {
            case -1:
               running = false;
               break;
            case 0:
               id = composite.decodeIntElement(desc, 0);
               mask |= 1;
               break;
            case 1:
               name = composite.decodeStringElement(desc, 1);
               mask |= 2;
               break;
            case 2:
               // The current title is passed as the previous value for the nullable decode, as is
               // done for updated, icon and banner.
               title = (String)composite.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, title);
               mask |= 4;
               break;
            case 3:
               removed = composite.decodeBooleanElement(desc, 3);
               mask |= 8;
               break;
            case 4:
               published = composite.decodeStringElement(desc, 4);
               mask |= 16;
               break;
            case 5:
               updated = (String)composite.decodeNullableSerializableElement(desc, 5, StringSerializer.INSTANCE, updated);
               mask |= 32;
               break;
            case 6:
               deleted = composite.decodeBooleanElement(desc, 6);
               mask |= 64;
               break;
            case 7:
               nsfw = composite.decodeBooleanElement(desc, 7);
               mask |= 128;
               break;
            case 8:
               actorId = composite.decodeStringElement(desc, 8);
               mask |= 256;
               break;
            case 9:
               local = composite.decodeBooleanElement(desc, 9);
               mask |= 512;
               break;
            case 10:
               icon = (String)composite.decodeNullableSerializableElement(desc, 10, StringSerializer.INSTANCE, icon);
               mask |= 1024;
               break;
            case 11:
               banner = (String)composite.decodeNullableSerializableElement(desc, 11, StringSerializer.INSTANCE, banner);
               mask |= 2048;
               break;
            case 12:
               hidden = composite.decodeBooleanElement(desc, 12);
               mask |= 4096;
               break;
            case 13:
               postingRestrictedToMods = composite.decodeBooleanElement(desc, 13);
               mask |= 8192;
               break;
            case 14:
               instanceId = composite.decodeIntElement(desc, 14);
               mask |= 16384;
               break;
            default:
               // Any index other than -1 through 14 goes to FragmentLog.throwUnknownIndex, and no
               // object is built.
               FragmentLog.throwUnknownIndex(index);
               return null;
         }
      }

      // The structure is closed only after the loop has seen -1, before the object is built.
      composite.endStructure(desc);
      // Arguments are the mask followed by the values in element order 0 through 14.
      return new AccountSubscription(mask, id, name, title, removed, published, updated, deleted, nsfw, actorId, local, icon, banner, hidden, postingRestrictedToMods, instanceId);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(CollectionUtils encoder, Object value) {
      AccountSubscription subscription = (AccountSubscription)value;
      SerialDescriptor desc = descriptor;
      CollectionUtils composite = encoder.beginStructure(desc);
      // The optional strings are read into locals once, so each null check and its write use the
      // same value.
      int id = subscription.id;
      String banner = subscription.banner;
      String icon = subscription.icon;
      String updated = subscription.updated;
      composite.encodeIntElement(desc, 0, id);
      composite.encodeStringElement(desc, 1, subscription.name);
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      composite.encodeNullableSerializableElement(desc, 2, stringSerializer, subscription.title);
      composite.encodeBooleanElement(desc, 3, subscription.removed);
      composite.encodeStringElement(desc, 4, subscription.published);
      // updated, icon and banner are the descriptor's optional elements: a null value is left out
      // unless the format asks to encode defaults, while title, though nullable, is always
      // written.
      if (composite.shouldEncodeElementDefault(desc) || updated != null) {
         composite.encodeNullableSerializableElement(desc, 5, stringSerializer, updated);
      }

      composite.encodeBooleanElement(desc, 6, subscription.deleted);
      composite.encodeBooleanElement(desc, 7, subscription.nsfw);
      composite.encodeStringElement(desc, 8, subscription.actorId);
      composite.encodeBooleanElement(desc, 9, subscription.local);
      if (composite.shouldEncodeElementDefault(desc) || icon != null) {
         composite.encodeNullableSerializableElement(desc, 10, stringSerializer, icon);
      }

      if (composite.shouldEncodeElementDefault(desc) || banner != null) {
         composite.encodeNullableSerializableElement(desc, 11, stringSerializer, banner);
      }

      composite.encodeBooleanElement(desc, 12, subscription.hidden);
      composite.encodeBooleanElement(desc, 13, subscription.postingRestrictedToMods);
      // instanceId is the last element, index 14, matching the element count given to the builder.
      composite.encodeIntElement(desc, 14, subscription.instanceId);
      composite.endStructure(desc);
   }

   static {
      AccountSubscriptionSerializer instance = new AccountSubscriptionSerializer();
      INSTANCE = instance;
      // The serial name, this serializer and the element count of 15 define the descriptor; adding
      // an element means raising the count and extending every index list and switch.
      DescriptorBuilder builder = new DescriptorBuilder("com.quarerix.summit.account.info.AccountSubscription", (KSerializer)instance, 15);
      builder.addElement("id", false);
      builder.addElement("name", false);
      builder.addElement("title", false);
      builder.addElement("removed", false);
      builder.addElement("published", false);
      // true marks updated as optional, which matches its conditional write in serialize.
      builder.addElement("updated", true);
      builder.addElement("deleted", false);
      builder.addElement("nsfw", false);
      builder.addElement("actorId", false);
      builder.addElement("local", false);
      // icon and banner are optional as well, so their nulls can be left out of the output.
      builder.addElement("icon", true);
      builder.addElement("banner", true);
      builder.addElement("hidden", false);
      // The serial name posting_restricted_to_mods differs from the field postingRestrictedToMods,
      // so encoded data uses the underscored key.
      builder.addElement("posting_restricted_to_mods", false);
      builder.addElement("instanceId", false);
      // The builder itself serves as the descriptor.
      descriptor = (SerialDescriptor)builder;
   }
}
