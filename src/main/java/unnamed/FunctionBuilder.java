/*
 * Builds ProtoBuf.Function messages of Kotlin's metadata protobuf, gathering fields from merges or
 * parsed input and producing a message that cannot be changed. bitField records two things: which
 * singular fields are present, and whether each repeated list is a private mutable copy owned by
 * this builder. buildPartial turns builder bits into the message's own presence bits in g and
 * freezes owned lists, while mergeFunction copies a list before appending whenever its owned bit
 * is clear. Start from newBuilder, so every list and message field holds a non-null default.
 */
package unnamed;

import java.util.Collections;

import java.util.ArrayList;
import java.util.List;


import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;


import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;

public final class FunctionBuilder extends kotlin.reflect.jvm.internal.impl.protobuf.a {
    /**
     * Builder bits 1, 2, 4, 8 and 16 mark flags through returnTypeId, 64 and 128 mark the receiver
     * fields, 4096 marks typeTable and 16384 marks contract. Bits 32, 256, 512, 1024, 2048, 8192,
     * 32768, 65536 and 131072 mark lists held as owned ArrayLists.
     */
    public int bitField;
    public int flags;
    public int name;
    public int nameIndex;
    public ProtoBuf.Type returnType;
    public int returnTypeId;
    public List valueParameters;
    public ProtoBuf.Type receiverType;
    public int receiverTypeId;
    public List typeParameters;
    public List versionRequirements;
    public List annotationList;
    public List contextReceivers;
    public ProtoBuf.TypeTable typeTable;
    public List effectList;
    public ProtoBuf.Contract contract;
    public List nestedClassNames;
    public List ownedClassNames;
    public List extraValues;

    /**
     * Copies through buildPartial, which also freezes this builder's owned lists and clears their
     * bits. The original and the clone then share those frozen lists, and each copies before its
     * next append.
     */
    @Override
    public final Object clone() {
        FunctionBuilder builder = newBuilder();
        builder.mergeFunction(buildPartial());
        return builder;
    }

    /**
     * Returns the built message only when its b() check passes, and otherwise throws
     * UninitializedMessageException; buildPartial gives the message without that check.
     */
    @Override
    public final ProtoMessage c() {
        ProtoBuf.Function result = buildPartial();
        if (result.b()) {
            return result;
        }
        throw new UninitializedMessageException();
    }

    /**
     * Each singular field is copied whether or not its bit is set. The bit only decides whether
     * the message marks the field present, so an unset field still carries its default value.
     */
    public final ProtoBuf.Function buildPartial() {
        ProtoBuf.Function result = new ProtoBuf.Function(this);
        int from_bitField = this.bitField;
        int to_bitField = 0;
        // from_bitField0_ is updated as list bits are cleared, while the singular checks below
        // read from_bitField. The two agree on every singular bit because only list bits change
        // here.
        int from_bitField0_ = from_bitField;
        if ((from_bitField & 1) == 1) {
            to_bitField = 1;
        }
        result.r = this.flags;
        if ((from_bitField & 2) == 2) {
            to_bitField |= 2;
        }
        result.x = this.name;
        if ((from_bitField & 4) == 4) {
            to_bitField |= 4;
        }
        result.y = this.nameIndex;
        if ((from_bitField & 8) == 8) {
            to_bitField |= 8;
        }
        result.A = this.returnType;
        if ((from_bitField & 16) == 16) {
            to_bitField |= 16;
        }
        result.B = this.returnTypeId;
        // An owned list is wrapped as unmodifiable and its bit cleared before the message takes
        // it. Message and builder then share one list that neither can change, so a later merge
        // must copy it first.
        if ((from_bitField & 32) == 32) {
            this.valueParameters = Collections.unmodifiableList(this.valueParameters);
            this.bitField = from_bitField0_ &= -33;
        }
        result.C = this.valueParameters;
        // Message bits leave out the list positions: builder bit 64 becomes message bit 32, 128
        // becomes 64, 4096 becomes 128 and 16384 becomes 256.
        if ((from_bitField & 64) == 64) {
            to_bitField |= 32;
        }
        result.D = this.receiverType;
        if ((from_bitField & 128) == 128) {
            to_bitField |= 64;
        }
        result.E = this.receiverTypeId;
        if ((from_bitField0_ & 256) == 256) {
            this.typeParameters = Collections.unmodifiableList(this.typeParameters);
            this.bitField = from_bitField0_ &= -257;
        }
        result.F = this.typeParameters;
        if ((from_bitField0_ & 512) == 512) {
            this.versionRequirements = Collections.unmodifiableList(this.versionRequirements);
            this.bitField = from_bitField0_ &= -513;
        }
        result.G = this.versionRequirements;
        if ((from_bitField0_ & 1024) == 1024) {
            this.annotationList = Collections.unmodifiableList(this.annotationList);
            this.bitField = from_bitField0_ &= -1025;
        }
        result.I = this.annotationList;
        if ((from_bitField0_ & 2048) == 2048) {
            this.contextReceivers = Collections.unmodifiableList(this.contextReceivers);
            this.bitField = from_bitField0_ &= -2049;
        }
        result.J = this.contextReceivers;
        if ((from_bitField & 4096) == 4096) {
            to_bitField |= 128;
        }
        result.K = this.typeTable;
        if ((from_bitField0_ & 8192) == 8192) {
            this.effectList = Collections.unmodifiableList(this.effectList);
            this.bitField = from_bitField0_ &= -8193;
        }
        result.L = this.effectList;
        if ((from_bitField & 16384) == 16384) {
            to_bitField |= 256;
        }
        result.M = this.contract;
        if ((from_bitField0_ & 32768) == 32768) {
            this.nestedClassNames = Collections.unmodifiableList(this.nestedClassNames);
            this.bitField = from_bitField0_ &= -32769;
        }
        result.N = this.nestedClassNames;
        if ((from_bitField0_ & 65536) == 65536) {
            this.ownedClassNames = Collections.unmodifiableList(this.ownedClassNames);
            this.bitField = from_bitField0_ &= -65537;
        }
        result.O = this.ownedClassNames;
        if ((from_bitField0_ & 131072) == 131072) {
            this.extraValues = Collections.unmodifiableList(this.extraValues);
            this.bitField = from_bitField0_ &= -131073;
        }
        result.P = this.extraValues;
        // g holds at most the nine bits 1 to 256. For a builder with flags and typeTable set,
        // bitField 4097 gives g = 1 | 128 = 129.
        result.g = to_bitField;
        return result;
    }

    /**
     * Merges other into this builder. Present singular scalars overwrite, present message fields
     * are combined, and non-empty lists are appended; absent or empty fields in other leave this
     * builder unchanged.
     */
    public final void mergeFunction(ProtoBuf.Function other) {
        // Merging the shared default instance S changes nothing and skips every check below.
        if (other == ProtoBuf.Function.S) {
            return;
        }
        if ((other.g & 1) == 1) {
            int property_flags = other.r;
            this.bitField |= 1;
            this.flags = property_flags;
        }
        if ((other.g & 2) == 2) {
            int old_name = other.x;
            this.bitField |= 2;
            this.name = old_name;
        }
        if ((other.g & 4) == 4) {
            int return_type = other.y;
            this.bitField |= 4;
            this.nameIndex = return_type;
        }
        if ((other.g & 8) == 8) {
            // When this builder has no return type yet, or still holds the default
            // ProtoBuf.Type.O, other's value is taken as it is. Otherwise the two are combined
            // through the builder obtained from ProtoBuf.Type.r.
            if ((this.bitField & 8) != 8 || this.returnType == ProtoBuf.Type.O) {
                this.returnType = other.A;
            } else {
                kotlin.reflect.jvm.internal.impl.metadata.u newTypeBuilder = ProtoBuf.Type.r(this.returnType);
                newTypeBuilder.j(other.A);
                this.returnType = newTypeBuilder.h();
            }
            this.bitField |= 8;
        }
        if ((other.g & 16) == 16) {
            int returnTypeIdVar = other.B;
            this.bitField |= 16;
            this.returnTypeId = returnTypeIdVar;
        }
        // Lists are tested by emptiness rather than by a presence bit, since buildPartial gives
        // the message no bit for them.
        if (!other.C.isEmpty()) {
            // An empty builder list adopts other's list by reference and clears the owned bit, so
            // that list is never appended to here. A non-empty list is copied before its first
            // append. For example, with builder [a] not owned and other [b], a new ArrayList [a]
            // is made, bit 32 is set, and the result is [a, b].
            if (this.valueParameters.isEmpty()) {
                this.valueParameters = other.C;
                this.bitField &= -33;
            } else {
                if ((this.bitField & 32) != 32) {
                    // The list may be a frozen one from buildPartial or one adopted from another
                    // message. Adding to an unmodifiable list throws
                    // UnsupportedOperationException, and an adopted list belongs to the other
                    // message, so it is copied first.
                    this.valueParameters = new ArrayList(this.valueParameters);
                    this.bitField |= 32;
                }
                this.valueParameters.addAll(other.C);
            }
        }
        if ((other.g & 32) == 32) {
            if ((this.bitField & 64) != 64 || this.receiverType == ProtoBuf.Type.O) {
                this.receiverType = other.D;
            } else {
                kotlin.reflect.jvm.internal.impl.metadata.u newTypeBuilder2 = ProtoBuf.Type.r(this.receiverType);
                newTypeBuilder2.j(other.D);
                this.receiverType = newTypeBuilder2.h();
            }
            this.bitField |= 64;
        }
        // Message bit 64 sets builder bit 128, the reverse of the mapping in buildPartial.
        if ((other.g & 64) == 64) {
            int return_type_id = other.E;
            this.bitField |= 128;
            this.receiverTypeId = return_type_id;
        }
        if (!other.F.isEmpty()) {
            if (this.typeParameters.isEmpty()) {
                this.typeParameters = other.F;
                this.bitField &= -257;
            } else {
                if ((this.bitField & 256) != 256) {
                    this.typeParameters = new ArrayList(this.typeParameters);
                    this.bitField |= 256;
                }
                this.typeParameters.addAll(other.F);
            }
        }
        if (!other.G.isEmpty()) {
            if (this.versionRequirements.isEmpty()) {
                this.versionRequirements = other.G;
                this.bitField &= -513;
            } else {
                if ((this.bitField & 512) != 512) {
                    this.versionRequirements = new ArrayList(this.versionRequirements);
                    this.bitField |= 512;
                }
                this.versionRequirements.addAll(other.G);
            }
        }
        if (!other.I.isEmpty()) {
            if (this.annotationList.isEmpty()) {
                this.annotationList = other.I;
                this.bitField &= -1025;
            } else {
                if ((this.bitField & 1024) != 1024) {
                    this.annotationList = new ArrayList(this.annotationList);
                    this.bitField |= 1024;
                }
                this.annotationList.addAll(other.I);
            }
        }
        if (!other.J.isEmpty()) {
            if (this.contextReceivers.isEmpty()) {
                this.contextReceivers = other.J;
                this.bitField &= -2049;
            } else {
                if ((this.bitField & 2048) != 2048) {
                    this.contextReceivers = new ArrayList(this.contextReceivers);
                    this.bitField |= 2048;
                }
                this.contextReceivers.addAll(other.J);
            }
        }
        if ((other.g & 128) == 128) {
            // typeTable and contract follow the same take-or-combine rule as the type fields, but
            // combine through TypeTableBuilder and ContractBuilder and keep the result of their
            // buildPartial.
            if ((this.bitField & 4096) != 4096 || this.typeTable == ProtoBuf.TypeTable.A) {
                this.typeTable = other.K;
            } else {
                TypeTableBuilder newTable = ProtoBuf.TypeTable.i(this.typeTable);
                newTable.mergeTypeTable(other.K);
                this.typeTable = newTable.buildPartial();
            }
            this.bitField |= 4096;
        }
        if (!other.L.isEmpty()) {
            if (this.effectList.isEmpty()) {
                this.effectList = other.L;
                this.bitField &= -8193;
            } else {
                if ((this.bitField & 8192) != 8192) {
                    this.effectList = new ArrayList(this.effectList);
                    this.bitField |= 8192;
                }
                this.effectList.addAll(other.L);
            }
        }
        if ((other.g & 256) == 256) {
            if ((this.bitField & 16384) != 16384 || this.contract == ProtoBuf.Contract.x) {
                this.contract = other.M;
            } else {
                ContractBuilder newContract = ProtoBuf.Contract.i(this.contract);
                newContract.mergeContract(other.M);
                this.contract = newContract.buildPartial();
            }
            this.bitField |= 16384;
        }
        if (!other.N.isEmpty()) {
            if (this.nestedClassNames.isEmpty()) {
                this.nestedClassNames = other.N;
                this.bitField &= -32769;
            } else {
                if ((this.bitField & 32768) != 32768) {
                    this.nestedClassNames = new ArrayList(this.nestedClassNames);
                    this.bitField |= 32768;
                }
                this.nestedClassNames.addAll(other.N);
            }
        }
        if (!other.O.isEmpty()) {
            if (this.ownedClassNames.isEmpty()) {
                this.ownedClassNames = other.O;
                this.bitField &= -65537;
            } else {
                if ((this.bitField & 65536) != 65536) {
                    this.ownedClassNames = new ArrayList(this.ownedClassNames);
                    this.bitField |= 65536;
                }
                this.ownedClassNames.addAll(other.O);
            }
        }
        if (!other.P.isEmpty()) {
            if (this.extraValues.isEmpty()) {
                this.extraValues = other.P;
                this.bitField &= -131073;
            } else {
                if ((this.bitField & 131072) != 131072) {
                    this.extraValues = new ArrayList(this.extraValues);
                    this.bitField |= 131072;
                }
                this.extraValues.addAll(other.P);
            }
        }
        f(other);
        this.a = this.a.b(other.d);
    }

    /**
     * The cast means any message other than a ProtoBuf.Function throws ClassCastException; this is
     * returned for chaining.
     */
    @Override
    public final ProtoMessageBuilder e(GeneratedMessageLite other) {
        mergeFunction((ProtoBuf.Function) other);
        return this;
    }

    /**
     * A new builder has bitField 0, yet flags and name start at 6 and every list is the immutable
     * Collections.EMPTY_LIST. buildPartial on it gives a message with g = 0 that carries those
     * values, and any list must be copied before an append, which mergeFunction does.
     */
    public static FunctionBuilder newBuilder() {
        FunctionBuilder function = new FunctionBuilder();
        function.flags = 6;
        function.name = 6;
        ProtoBuf.Type defaultType = function.returnType = ProtoBuf.Type.O;
        List emptyList = Collections.EMPTY_LIST;
        function.valueParameters = emptyList;
        function.receiverType = defaultType;
        function.typeParameters = emptyList;
        function.versionRequirements = emptyList;
        function.annotationList = emptyList;
        function.contextReceivers = emptyList;
        function.typeTable = ProtoBuf.TypeTable.A;
        function.effectList = emptyList;
        function.contract = ProtoBuf.Contract.x;
        function.nestedClassNames = emptyList;
        function.ownedClassNames = emptyList;
        function.extraValues = emptyList;
        return function;
    }

    /**
     * Parses a message from input and merges it. If parsing throws InvalidProtocolBufferException,
     * the message held in the exception's field a is still merged by the finally block when
     * non-null, before the exception leaves, so fields read before the error stay in this builder.
     */
    @Override
    public final ProtoMessageBuilder d(ProtoInput input, ProtoExtensionRegistry extensionRegistry) {
        ProtoBuf.Function parsedMessage = null;
        try {
            parsedMessage = new ProtoBuf.Function(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (ProtoBuf.Function) e.a;
            // The throw leaves the catch block, but finally still runs, so the merge happens
            // before the exception reaches the caller.
            throw sneakyThrow(e);
        } finally {
            if (parsedMessage != null) {
                mergeFunction(parsedMessage);
            }
        }
        return this;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred at the call site and the unchecked cast is erased, so thrown leaves with
        // its real type and no value is ever returned.
        throw (T) thrown;
    }
}
