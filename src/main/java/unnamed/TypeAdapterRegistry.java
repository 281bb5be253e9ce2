/*
 * Builds, once at class load, a map from Kotlin class objects to kotlinx serializers for built-in
 * types. The unconditional entries cover String, each primitive type and its array, the unsigned
 * Long, Int, Short and Byte, Unit and Void. Keys come from
 * Reflection.factory.getOrCreateKotlinClass, and primitives are keyed by their primitive TYPE
 * class rather than the boxed class. Duration, the four unsigned array types, Uuid and Instant are
 * added afterwards, each in its own try block, so a class missing at runtime drops only its own
 * entry and the rest of the map still builds.
 */
package unnamed;

import kotlin.jvm.internal.ReflectionFactory;

import kotlinx.serialization.internal.BooleanSerializer;

import kotlinx.serialization.internal.IntSerializer;

import kotlinx.serialization.internal.StringSerializer;

import kotlin.Unit;

import kotlin.collections.builders.MapBuilder;
import kotlin.time.Instant;
import kotlin.uuid.Uuid;

public abstract class TypeAdapterRegistry {
    public static final MapBuilder adaptersByType;

    static {
        MapBuilder mapBuilder = new MapBuilder();
        ReflectionFactory factory = Reflection.factory;
        mapBuilder.put(factory.getOrCreateKotlinClass(String.class), StringSerializer.INSTANCE);
        mapBuilder.put(factory.getOrCreateKotlinClass(Character.TYPE), CharSerializer.INSTANCE);
        mapBuilder.put(factory.getOrCreateKotlinClass(char[].class), CharArraySerializer.INSTANCE);
        mapBuilder.put(factory.getOrCreateKotlinClass(Double.TYPE), DoubleSerializer.INSTANCE);
        mapBuilder.put(factory.getOrCreateKotlinClass(double[].class), DoubleArraySerializer.INSTANCE);
        mapBuilder.put(factory.getOrCreateKotlinClass(Float.TYPE), FloatSerializer.INSTANCE);
        mapBuilder.put(factory.getOrCreateKotlinClass(float[].class), FloatArraySerializer.INSTANCE);
        mapBuilder.put(factory.getOrCreateKotlinClass(Long.TYPE), LongSerializer.INSTANCE);
        mapBuilder.put(factory.getOrCreateKotlinClass(long[].class), LongArraySerializer.INSTANCE);
        mapBuilder.put(factory.getOrCreateKotlinClass(ULong.class), ULongSerializer.INSTANCE);
        mapBuilder.put(factory.getOrCreateKotlinClass(Integer.TYPE), IntSerializer.INSTANCE);
        mapBuilder.put(factory.getOrCreateKotlinClass(int[].class), IntArraySerializer.INSTANCE);
        mapBuilder.put(factory.getOrCreateKotlinClass(UInt.class), UIntSerializer.INSTANCE);
        mapBuilder.put(factory.getOrCreateKotlinClass(Short.TYPE), ShortSerializer.INSTANCE);
        // The short array entry uses ShortArrayCodec under the short[] key.
        mapBuilder.put(factory.getOrCreateKotlinClass(short[].class), ShortArrayCodec.INSTANCE);
        mapBuilder.put(factory.getOrCreateKotlinClass(UShort.class), UShortSerializer.INSTANCE);
        mapBuilder.put(factory.getOrCreateKotlinClass(Byte.TYPE), ByteSerializer.INSTANCE);
        // The byte array entry takes its serializer from the byteArrayInstance field rather than
        // INSTANCE.
        mapBuilder.put(factory.getOrCreateKotlinClass(byte[].class), ByteArraySerializer.byteArrayInstance);
        mapBuilder.put(factory.getOrCreateKotlinClass(UByte.class), UByteSerializer.INSTANCE);
        mapBuilder.put(factory.getOrCreateKotlinClass(Boolean.TYPE), BooleanSerializer.INSTANCE);
        mapBuilder.put(factory.getOrCreateKotlinClass(boolean[].class), BooleanArraySerializer.INSTANCE);
        mapBuilder.put(factory.getOrCreateKotlinClass(Unit.class), UnitSerializer.INSTANCE);
        mapBuilder.put(factory.getOrCreateKotlinClass(Void.class), VoidSerializer.INSTANCE);
        // Catching both NoClassDefFoundError and ClassNotFoundException covers a type that fails
        // to resolve while its class literal is loaded.
        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            KotlinClass durationClass = Reflection.factory.getOrCreateKotlinClass(Duration.class);
            // The Duration class literal and the COMPANION read both need that class, so either
            // failure lands in this try and skips the entry.
            DurationCompanion companion = Duration.COMPANION;
            mapBuilder.put(durationClass, DurationSerializer.INSTANCE);
        } catch (NoClassDefFoundError | ClassNotFoundException unused) {
        }
        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            mapBuilder.put(Reflection.factory.getOrCreateKotlinClass(ULongArray.class), ULongArraySerializer.INSTANCE);
        } catch (NoClassDefFoundError | ClassNotFoundException unused2) {
        }
        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            mapBuilder.put(Reflection.factory.getOrCreateKotlinClass(UIntArray.class), UIntArraySerializer.INSTANCE);
        } catch (NoClassDefFoundError | ClassNotFoundException unused3) {
        }
        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            mapBuilder.put(Reflection.factory.getOrCreateKotlinClass(UShortArray.class), UShortArraySerializer.INSTANCE);
        } catch (NoClassDefFoundError | ClassNotFoundException unused4) {
        }
        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            mapBuilder.put(Reflection.factory.getOrCreateKotlinClass(UByteArray.class), UByteArraySerializer.INSTANCE);
        } catch (NoClassDefFoundError | ClassNotFoundException unused5) {
        }
        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            mapBuilder.put(Reflection.factory.getOrCreateKotlinClass(Uuid.class), UuidSerializer.INSTANCE);
        } catch (NoClassDefFoundError | ClassNotFoundException unused6) {
        }
        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            KotlinClass instantClass = Reflection.factory.getOrCreateKotlinClass(Instant.class);
            // Reading Instant.g also needs the Instant class, so it fails inside this try when
            // that class is missing.
            Instant instant = Instant.g;
            mapBuilder.put(instantClass, InstantSerializer.INSTANCE);
        } catch (NoClassDefFoundError | ClassNotFoundException unused7) {
        }
        // The map reaches adaptersByType only after every optional entry has been tried.
        adaptersByType = mapBuilder.b();
    }
}
