/*
 * Holds field values in a HybridMap and writeField encodes single values by protobuf field type.
 * makeImmutable freezes nested message values through their schemas, then makes the map's overflow
 * maps read-only and marks both the map and this object immutable. equals and hashCode look only
 * at the map, so two messages with equal fields match whether frozen or not.
 */
package unnamed;

import androidx.datastore.preferences.protobuf.ByteString;
import androidx.datastore.preferences.protobuf.WireFormat;

import java.util.Collections;

import java.util.Iterator;
import java.util.Map;

public final class PreferencesMessage {
    /**
     * Set by makeImmutable; once true, later makeImmutable calls return at once.
     */
    public boolean immutable;
    public final HybridMap fields;
    public static final int SERIAL_HASH = 0;

    static {
        new PreferencesMessage(0);
    }

    /**
     * This constructor freezes its new empty map right away, while the no-argument constructor
     * leaves it mutable.
     */
    public PreferencesMessage(int i) {
        this.fields = HybridMap.create();
        makeImmutable();
        makeImmutable();
    }

    public static void writeField(androidx.datastore.preferences.protobuf.e output, WireFormat.FieldType fieldType, int number, Object value) {
        // A group body is framed by the field number paired with 3 before it and 4 after it, the
        // protobuf start-group and end-group wire types.
        if (fieldType == WireFormat.FieldType.GROUP) {
            androidx.datastore.preferences.protobuf.a message = (androidx.datastore.preferences.protobuf.a) value;
            output.B(number, 3);
            message.b(output);
            output.B(number, 4);
            return;
        }
        // Every other type is preceded by the field number paired with that type's own wire type.
        output.B(number, fieldType.getWireType());
        switch (fieldType) {
            // Floating-point values go out as their raw IEEE bit patterns, so NaN payload bits are
            // kept unchanged.
            case DOUBLE:
                output.u(Double.doubleToRawLongBits(((Double) value).doubleValue()));
                break;
            case FLOAT:
                output.s(Float.floatToRawIntBits(((Float) value).floatValue()));
                break;
            case INT64:
                output.F(((Long) value).longValue());
                break;
            case UINT64:
                output.F(((Long) value).longValue());
                break;
            case INT32:
                output.w(((Integer) value).intValue());
                break;
            case FIXED64:
                output.u(((Long) value).longValue());
                break;
            case FIXED32:
                output.s(((Integer) value).intValue());
                break;
            // A boolean becomes the single byte 1 for true or 0 for false.
            case BOOL:
                output.m(((Boolean) value).booleanValue() ? (byte) 1 : (byte) 0);
                break;
            case GROUP:
                ((androidx.datastore.preferences.protobuf.a) value).b(output);
                break;
            case MESSAGE:
                androidx.datastore.preferences.protobuf.a message2 = (androidx.datastore.preferences.protobuf.a) value;
                output.D(((androidx.datastore.preferences.protobuf.g) message2).a(null));
                message2.b(output);
                break;
            case STRING:
                // STRING and BYTES take an existing ByteString as it is; a plain byte array goes
                // out as its length followed by its bytes, the protobuf length-delimited form.
                if (value instanceof ByteString) {
                    output.q((ByteString) value);
                    break;
                } else {
                    output.A((String) value);
                    break;
                }
            case BYTES:
                if (value instanceof ByteString) {
                    output.q((ByteString) value);
                    break;
                } else {
                    byte[] bArr = (byte[]) value;
                    int length = bArr.length;
                    output.D(length);
                    output.n(bArr, 0, length);
                    break;
                }
            case UINT32:
                output.D(((Integer) value).intValue());
                break;
            case SFIXED32:
                output.s(((Integer) value).intValue());
                break;
            case SFIXED64:
                output.u(((Long) value).longValue());
                break;
            case SINT32:
                int iIntValue = ((Integer) value).intValue();
                // ZigZag encoding maps signed values to small unsigned ones: -1 gives (-1) ^ (-2)
                // = 1, 1 gives 0 ^ 2 = 2, and -2 gives (-1) ^ (-4) = 3.
                output.D((iIntValue >> 31) ^ (iIntValue << 1));
                break;
            case SINT64:
                long jLongValue = ((Long) value).longValue();
                output.F((jLongValue >> 63) ^ (jLongValue << 1));
                break;
            case ENUM:
                output.w(((Integer) value).intValue());
                break;
        }
    }

    public final void makeImmutable() {
        if (this.immutable) {
            return;
        }
        // Each entry value that is an instance of g is first frozen by the schema the registry
        // returns for its class.
        for (int i = 0; i < this.fields.entries.size(); i++) {
            Map.Entry entry = this.fields.entryAt(i);
            if (entry.getValue() instanceof androidx.datastore.preferences.protobuf.g) {
                androidx.datastore.preferences.protobuf.g message = (androidx.datastore.preferences.protobuf.g) entry.getValue();
                SchemaRegistry.INSTANCE.getSchema(message.getClass()).makeImmutable(message);
                message.h();
            }
        }
        HybridMap map = this.fields;
        if (!map.immutable) {
            if (map.entries.size() > 0) {
                map.entryAt(0).getKey().getClass();
                Errors.classCast();
                return;
            }
            Iterator it = map.overflowEntrySet().iterator();
            if (it.hasNext()) {
                ((Map.Entry) it.next()).getKey().getClass();
                Errors.classCast();
                return;
            }
        }
        if (!map.immutable) {
            // Empty overflow maps are replaced with the shared Collections.emptyMap() and others
            // are wrapped read-only; either way a later put through these fields throws
            // UnsupportedOperationException.
            map.overflowMap = map.overflowMap.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map.overflowMap);
            map.descendingOverflowMap = map.descendingOverflowMap.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map.descendingOverflowMap);
            map.immutable = true;
        }
        this.immutable = true;
    }

    @Override
    public final Object clone() {
        PreferencesMessage preferencesMessage = new PreferencesMessage();
        HybridMap map = this.fields;
        // With no entries in either the list or the overflow set, clone returns a new, mutable,
        // empty message.
        if (map.entries.size() <= 0) {
            Iterator it = map.overflowEntrySet().iterator();
            if (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                if (entry.getKey() == null) {
                    entry.getValue();
                    throw null;
                }
                Errors.classCast();
                return null;
            }
            return preferencesMessage;
        }
        Map.Entry entry2 = map.entryAt(0);
        if (entry2.getKey() == null) {
            entry2.getValue();
            throw null;
        }
        Errors.classCast();
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PreferencesMessage)) {
            return false;
        }
        return this.fields.equals(((PreferencesMessage) obj).fields);
    }

    @Override
    public final int hashCode() {
        return this.fields.hashCode();
    }

    public PreferencesMessage() {
        this.fields = HybridMap.create();
    }
}
