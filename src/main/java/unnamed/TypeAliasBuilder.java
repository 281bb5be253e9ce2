/*
 * Accumulates the fields of a ProtoBuf.TypeAlias from parsed input or from other messages, then
 * builds the message. create sets the defaults. mergeFromAlias copies each field that the source
 * marks as present and appends its lists. d parses a message from a stream and merges it, and
 * buildPartial turns the builder state into a ProtoBuf.TypeAlias. c and clone both go through
 * buildPartial; c throws UninitializedMessageException unless b() on the built message returns
 * true.
 */
package unnamed;

import java.util.Collections;

import java.util.ArrayList;
import java.util.List;


import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;

/**
 * Mutable builder for ProtoBuf.TypeAlias. bitField0 records which fields were set here. For list
 * fields it also records whether the builder owns a private mutable copy of the list.
 */
public final class TypeAliasBuilder extends kotlin.reflect.jvm.internal.impl.protobuf.a {
  /**
   * Counts as present when builder bit 8 is set.
   */
  public ProtoBuf.Type underlyingType;
  public int underlyingTypeId;
  public ProtoBuf.Type expandedType;
  public int expandedTypeId;
  public List annotations;
  public List versionRequirements;
  public List pluginData;
  /**
   * Builder bits: 1 flags, 2 name, 4 typeParameters, 8 underlyingType, 16 underlyingTypeId, 32
   * expandedType, 64 expandedTypeId, 128 annotations, 256 versionRequirements, 512 pluginData. For
   * the four lists, the bit means the builder owns a private copy.
   */
  public int bitField0;
  public int flags;
  public int name;
  public List typeParameters;

  public static TypeAliasBuilder create() {
    TypeAliasBuilder typeAliasBuilder = new TypeAliasBuilder();
    // buildPartial copies flags into the message even when no merge set them, but adds the
    // presence bit only after a merge sets bit 1.
    typeAliasBuilder.flags = 6;
    // Each list starts as the shared empty list, which the builder does not own, so the list bits
    // start clear.
    List list = Collections.EMPTY_LIST;
    typeAliasBuilder.typeParameters = list;
    // Both type fields start as ProtoBuf.Type.N, which mergeFromAlias replaces and does not merge
    // into.
    typeAliasBuilder.underlyingType = ProtoBuf.Type.N;
    typeAliasBuilder.expandedType = ProtoBuf.Type.N;
    typeAliasBuilder.annotations = list;
    typeAliasBuilder.versionRequirements = list;
    typeAliasBuilder.pluginData = list;
    return typeAliasBuilder;
  }

  @Override
  public final ProtoMessage c() {
    ProtoBuf.TypeAlias buildPartial = buildPartial();
    if (buildPartial.b()) {
      return buildPartial;
    }
    throw new UninitializedMessageException();
  }

  @Override
  public final Object clone() {
    TypeAliasBuilder typeAliasBuilder = create();
    // buildPartial also wraps this builder's owned lists as unmodifiable and clears their bits, so
    // the clone and this builder copy those lists again before appending.
    typeAliasBuilder.mergeFromAlias(buildPartial());
    return typeAliasBuilder;
  }

  @Override
  public final ProtoBuilder d(CodedInput input, ExtensionRegistry registry) {
    try {
      ProtoBuf.TypeAlias partial = null;
      ProtoBuf.TypeAlias parsed;
      try {
        try {
          if (false) {
            throw (InvalidProtocolBufferException) null;
          }
          ProtoBuf.TypeAlias.J.getClass();
          parsed = new ProtoBuf.TypeAlias(input, registry);
        } catch (InvalidProtocolBufferException e) {
          // The partial message carried by the exception is merged before rethrowing, so fields
          // read before the error are kept.
          partial = (ProtoBuf.TypeAlias) e.a;
          throw e;
        }
      } catch (Throwable e) {
        if (partial != null) {
          mergeFromAlias(partial);
        }
        throw e;
      }
      mergeFromAlias(parsed);
      return this;
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @Override
  public final ProtoBuilder e(GeneratedMessageLite message) {
    mergeFromAlias((ProtoBuf.TypeAlias) message);
    return this;
  }

  public final ProtoBuf.TypeAlias buildPartial() {
    ProtoBuf.TypeAlias protoBuf$TypeAlias = new ProtoBuf.TypeAlias(this);
    // i gathers the message's presence bits; it starts at 1 and drops to 0 when flags was never
    // set.
    int i = 1;
    int i2 = this.bitField0;
    if ((i2 & 1) != 1) {
      i = 0;
    }
    protoBuf$TypeAlias.r = this.flags;
    if ((i2 & 2) == 2) {
      i |= 2;
    }
    protoBuf$TypeAlias.x = this.name;
    if ((i2 & 4) == 4) {
      // Freezing an owned list and clearing its bit hands the list to the message. A later merge
      // into this builder then copies it again instead of changing the message's list.
      this.typeParameters = Collections.unmodifiableList(this.typeParameters);
      this.bitField0 &= -5;
    }
    protoBuf$TypeAlias.y = this.typeParameters;
    if ((i2 & 8) == 8) {
      i |= 4;
    }
    protoBuf$TypeAlias.z = this.underlyingType;
    if ((i2 & 16) == 16) {
      i |= 8;
    }
    protoBuf$TypeAlias.A = this.underlyingTypeId;
    if ((i2 & 32) == 32) {
      i |= 16;
    }
    protoBuf$TypeAlias.B = this.expandedType;
    if ((i2 & 64) == 64) {
      i |= 32;
    }
    protoBuf$TypeAlias.C = this.expandedTypeId;
    if ((this.bitField0 & 128) == 128) {
      this.annotations = Collections.unmodifiableList(this.annotations);
      this.bitField0 &= -129;
    }
    protoBuf$TypeAlias.D = this.annotations;
    if ((this.bitField0 & 256) == 256) {
      this.versionRequirements = Collections.unmodifiableList(this.versionRequirements);
      this.bitField0 &= -257;
    }
    protoBuf$TypeAlias.E = this.versionRequirements;
    if ((this.bitField0 & 512) == 512) {
      this.pluginData = Collections.unmodifiableList(this.pluginData);
      this.bitField0 &= -513;
    }
    protoBuf$TypeAlias.F = this.pluginData;
    // Example: builder bits 1 | 8 | 32 = 41 (flags, underlyingType, expandedType) become message
    // bits 1 | 4 | 16 = 21.
    protoBuf$TypeAlias.g = i;
    return protoBuf$TypeAlias;
  }

  public final void mergeFromAlias(ProtoBuf.TypeAlias protoBuf$TypeAlias) {
    // Merging ProtoBuf.TypeAlias.I returns at once and changes nothing.
    if (protoBuf$TypeAlias == ProtoBuf.TypeAlias.I) {
      return;
    }
    // Scalars are overwritten only when the source marks them present, and each is then marked
    // present here too.
    if ((protoBuf$TypeAlias.g & 1) == 1) {
      int i = protoBuf$TypeAlias.r;
      this.bitField0 = 1 | this.bitField0;
      this.flags = i;
    }
    if ((protoBuf$TypeAlias.g & 2) == 2) {
      int i2 = protoBuf$TypeAlias.x;
      this.bitField0 |= 2;
      this.name = i2;
    }
    // An empty builder list adopts the source list without copying and stays unowned. Otherwise
    // the list is copied once under bit 4 before appending. Example: unowned [A] merged with [B]
    // becomes a new list [A, B] with bit 4 set, and a further merge of [C] appends in place to
    // give [A, B, C].
    if (!protoBuf$TypeAlias.y.isEmpty()) {
      if (this.typeParameters.isEmpty()) {
        this.typeParameters = protoBuf$TypeAlias.y;
        this.bitField0 &= -5;
      } else {
        if ((this.bitField0 & 4) != 4) {
          this.typeParameters = new ArrayList(this.typeParameters);
          this.bitField0 |= 4;
        }
        this.typeParameters.addAll(protoBuf$TypeAlias.y);
      }
    }
    if ((protoBuf$TypeAlias.g & 4) == 4) {
      ProtoBuf.Type protoBuf$Type = protoBuf$TypeAlias.z;
      // When a non-default type is already present, the new value is built from both the current
      // and incoming types through ProtoBuf.Type.r; otherwise the incoming type is taken as is.
      // Either way, bit 8 ends up set.
      if ((this.bitField0 & 8) != 8 || this.underlyingType == ProtoBuf.Type.N) {
        this.underlyingType = protoBuf$Type;
      } else {
        kotlin.reflect.jvm.internal.impl.metadata.u typeBuilder = ProtoBuf.Type.r(this.underlyingType);
        typeBuilder.i(protoBuf$Type);
        this.underlyingType = typeBuilder.g();
      }
      this.bitField0 |= 8;
    }
    if ((protoBuf$TypeAlias.g & 8) == 8) {
      int i3 = protoBuf$TypeAlias.A;
      this.bitField0 |= 16;
      this.underlyingTypeId = i3;
    }
    if ((protoBuf$TypeAlias.g & 16) == 16) {
      ProtoBuf.Type protoBuf$Type2 = protoBuf$TypeAlias.B;
      // Same rule as underlyingType, using builder bit 32 for expandedType.
      if ((this.bitField0 & 32) != 32 || this.expandedType == ProtoBuf.Type.N) {
        this.expandedType = protoBuf$Type2;
      } else {
        kotlin.reflect.jvm.internal.impl.metadata.u typeBuilder2 = ProtoBuf.Type.r(this.expandedType);
        typeBuilder2.i(protoBuf$Type2);
        this.expandedType = typeBuilder2.g();
      }
      this.bitField0 |= 32;
    }
    if ((protoBuf$TypeAlias.g & 32) == 32) {
      int i4 = protoBuf$TypeAlias.C;
      this.bitField0 |= 64;
      this.expandedTypeId = i4;
    }
    // Annotations, version requirements and plugin data follow the same adopt-or-copy rule, using
    // bits 128, 256 and 512.
    if (!protoBuf$TypeAlias.D.isEmpty()) {
      if (this.annotations.isEmpty()) {
        this.annotations = protoBuf$TypeAlias.D;
        this.bitField0 &= -129;
      } else {
        if ((this.bitField0 & 128) != 128) {
          this.annotations = new ArrayList(this.annotations);
          this.bitField0 |= 128;
        }
        this.annotations.addAll(protoBuf$TypeAlias.D);
      }
    }
    if (!protoBuf$TypeAlias.E.isEmpty()) {
      if (this.versionRequirements.isEmpty()) {
        this.versionRequirements = protoBuf$TypeAlias.E;
        this.bitField0 &= -257;
      } else {
        if ((this.bitField0 & 256) != 256) {
          this.versionRequirements = new ArrayList(this.versionRequirements);
          this.bitField0 |= 256;
        }
        this.versionRequirements.addAll(protoBuf$TypeAlias.E);
      }
    }
    if (!protoBuf$TypeAlias.F.isEmpty()) {
      if (this.pluginData.isEmpty()) {
        this.pluginData = protoBuf$TypeAlias.F;
        this.bitField0 &= -513;
      } else {
        if ((this.bitField0 & 512) != 512) {
          this.pluginData = new ArrayList(this.pluginData);
          this.bitField0 |= 512;
        }
        this.pluginData.addAll(protoBuf$TypeAlias.F);
      }
    }
    f(protoBuf$TypeAlias);
    this.a = this.a.b(protoBuf$TypeAlias.d);
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
