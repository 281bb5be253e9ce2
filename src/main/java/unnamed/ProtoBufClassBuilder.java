/*
 * Accumulates the fields of a ProtoBuf.Class message so it can be built, cloned, parsed from a
 * stream or merged with other messages. create() installs the defaults. mergeFrom copies scalars
 * the source marks as present, appends its non-empty lists and merges its nested tables and type.
 * buildPartial copies the builder's state into a new message and translates builder bits into the
 * message's own presence bits. Lists are shared with a source message until an append needs a
 * private ArrayList; buildPartial then wraps each owned list as unmodifiable and gives up
 * ownership, so the next merge copies again rather than changing a built message.
 */
package unnamed;

import java.util.Collections;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;



import kotlin.reflect.jvm.internal.impl.metadata.u;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;

/**
 * Builder for ProtoBuf.Class. bitField0 holds two kinds of bits. Some record that a scalar or
 * message field was set. Others record that a list is a private mutable copy this builder owns.
 */
public final class ProtoBufClassBuilder extends kotlin.reflect.jvm.internal.impl.protobuf.a {

  /**
   * Defaults to 6 in create() with presence bit 1 clear, so a fresh builder still writes 6 into
   * the message without marking it present.
   */
  public int flags;

  /**
   * Presence bits are 1, 2, 4, 32768, 65536, 131072, 524288 and 2097152. Ownership bits are 8
   * through 16384, 262144, 1048576 and 4194304, one per list, in the order the lists are declared.
   */
  public int bitField0;

  /**
   * Is a private ArrayList only while bit 8 is set; otherwise it may be the shared empty list or a
   * list taken from a merged message, and it must not be appended to.
   */
  public List constructorList;

  public List nestedClassNameList;

  public List functionList;

  public List propertyList;

  public List typeAliasList;

  public List enumEntryList;

  public List sealedSubclassNameList;

  public List supertypeList;

  public List supertypeIdList;

  public List nestedClassNameIdList;

  public List contextReceiverTypeList;

  public List versionRequirementList;

  /**
   * Starts as the ProtoBuf.Type.N value that create() installs and is present only when bit 65536
   * is set.
   */
  public ProtoBuf.Type expandedType;

  public List typeParameterList;

  /**
   * Present only when bit 524288 is set; it starts as ProtoBuf.TypeTable.z.
   */
  public ProtoBuf.TypeTable typeTable;

  public List versionRequirementIdList;

  /**
   * Present only when bit 2097152 is set; it starts as ProtoBuf.VersionRequirementTable.x.
   */
  public ProtoBuf.VersionRequirementTable versionRequirementTable;

  public List contextParameterList;

  /**
   * Present when bit 131072 is set; it becomes message presence bit 32.
   */
  public int inlineClassUnderlyingPropertyNameId;

  /**
   * Present when bit 32768 is set; it becomes message presence bit 8.
   */
  public int companionObjectNameId;

  /**
   * Present when bit 2 is set, and it keeps bit 2 in the message.
   */
  public int fqNameId;

  public int companionNameId;

  /**
   * Every list starts as Collections.EMPTY_LIST, which cannot be appended to. mergeFrom handles
   * this by adopting a source's list when its own is empty, so no ownership bit is set here.
   */
  public static ProtoBufClassBuilder create() {
    ProtoBufClassBuilder protoBufClassBuilder = new ProtoBufClassBuilder();
    protoBufClassBuilder.flags = 6;
    List list = Collections.EMPTY_LIST;
    protoBufClassBuilder.constructorList = list;
    protoBufClassBuilder.nestedClassNameList = list;
    protoBufClassBuilder.functionList = list;
    protoBufClassBuilder.propertyList = list;
    protoBufClassBuilder.typeAliasList = list;
    protoBufClassBuilder.enumEntryList = list;
    protoBufClassBuilder.sealedSubclassNameList = list;
    protoBufClassBuilder.supertypeList = list;
    protoBufClassBuilder.supertypeIdList = list;
    protoBufClassBuilder.nestedClassNameIdList = list;
    protoBufClassBuilder.contextReceiverTypeList = list;
    protoBufClassBuilder.versionRequirementList = list;
    protoBufClassBuilder.expandedType = ProtoBuf.Type.N;
    protoBufClassBuilder.typeParameterList = list;
    protoBufClassBuilder.typeTable = ProtoBuf.TypeTable.z;
    protoBufClassBuilder.versionRequirementIdList = list;
    protoBufClassBuilder.versionRequirementTable = ProtoBuf.VersionRequirementTable.x;
    protoBufClassBuilder.contextParameterList = list;
    return protoBufClassBuilder;
  }

  /**
   * Builds with buildPartial and returns the message only if its b() check passes; otherwise it
   * throws UninitializedMessageException and the built message is discarded.
   */
  @Override
  public final ProtoMessage c() {
    ProtoBuf.Class buildPartial = buildPartial();
    if (buildPartial.b()) {
      return buildPartial;
    }
    throw new UninitializedMessageException();
  }

  /**
   * Goes through buildPartial, which also freezes this builder's owned lists, so the original and
   * the clone share them and each copies before its next append.
   */
  @Override
  public final Object clone() {
    ProtoBufClassBuilder protoBufClassBuilder = create();
    protoBufClassBuilder.mergeFrom(buildPartial());
    return protoBufClassBuilder;
  }

  /**
   * Parses a complete ProtoBuf.Class from the input and merges it into this builder, returning
   * this.
   */
  @Override
  public final AbstractMessageBuilder d(ProtoInput input, ProtoExtensionRegistry extensionRegistry) throws IOException {
    // Stays null for failures other than InvalidProtocolBufferException, so those propagate
    // without merging anything.
    ProtoBuf.Class partialClass = null;
    ProtoBuf.Class parsedClass;
    try {
      try {
        parsedClass = new ProtoBuf.Class(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // The exception's a field is cast to ProtoBuf.Class and merged in the outer catch before
        // the same exception is rethrown.
        partialClass = (ProtoBuf.Class) e.a;
        throw e;
      }
    } catch (Throwable th) {
      // Keep whatever was parsed before the failure.
      if (partialClass != null) {
        mergeFrom(partialClass);
      }
      throw th;
    }
    // Merging happens only after the parse finishes, so a successful parse changes the builder in
    // a single mergeFrom call.
    mergeFrom(parsedClass);
    return this;
  }

  @Override
  public final AbstractMessageBuilder e(GeneratedMessageLite generatedMessageLite) {
    mergeFrom((ProtoBuf.Class) generatedMessageLite);
    return this;
  }

  /**
   * Scalar and message presence bits are renumbered compactly for the message. For example,
   * bitField0 = 1 | 4 | 32768 = 32773 gives i2 = 1 | 4 | 8 = 13.
   */
  public final ProtoBuf.Class buildPartial() {
    ProtoBuf.Class protoBuf$Class = new ProtoBuf.Class(this);
    // The value is read once up front. The list steps below clear only ownership bits, which never
    // overlap the presence bits tested through i.
    int i = this.bitField0;
    int i2 = (i & 1) == 1 ? 1 : 0;
    // Values are copied whether or not they are marked present; presence is carried only by the g
    // bits set at the end.
    protoBuf$Class.r = this.flags;
    if ((i & 2) == 2) {
      i2 |= 2;
    }
    protoBuf$Class.x = this.fqNameId;
    if ((i & 4) == 4) {
      i2 |= 4;
    }
    protoBuf$Class.y = this.companionNameId;
    // Freezing step, repeated for each list: the message gets an unmodifiable view and the
    // ownership bit is cleared. A later merge must then copy before appending, or it would change
    // the list the built message holds.
    if ((this.bitField0 & 8) == 8) {
      this.constructorList = Collections.unmodifiableList(this.constructorList);
      this.bitField0 &= -9;
    }
    protoBuf$Class.z = this.constructorList;
    if ((this.bitField0 & 16) == 16) {
      this.nestedClassNameList = Collections.unmodifiableList(this.nestedClassNameList);
      this.bitField0 &= -17;
    }
    protoBuf$Class.A = this.nestedClassNameList;
    if ((this.bitField0 & 32) == 32) {
      this.functionList = Collections.unmodifiableList(this.functionList);
      this.bitField0 &= -33;
    }
    protoBuf$Class.B = this.functionList;
    if ((this.bitField0 & 64) == 64) {
      this.propertyList = Collections.unmodifiableList(this.propertyList);
      this.bitField0 &= -65;
    }
    protoBuf$Class.D = this.propertyList;
    if ((this.bitField0 & 128) == 128) {
      this.typeAliasList = Collections.unmodifiableList(this.typeAliasList);
      this.bitField0 &= -129;
    }
    protoBuf$Class.F = this.typeAliasList;
    if ((this.bitField0 & 256) == 256) {
      this.enumEntryList = Collections.unmodifiableList(this.enumEntryList);
      this.bitField0 &= -257;
    }
    protoBuf$Class.G = this.enumEntryList;
    if ((this.bitField0 & 512) == 512) {
      this.sealedSubclassNameList = Collections.unmodifiableList(this.sealedSubclassNameList);
      this.bitField0 &= -513;
    }
    protoBuf$Class.I = this.sealedSubclassNameList;
    if ((this.bitField0 & 1024) == 1024) {
      this.supertypeList = Collections.unmodifiableList(this.supertypeList);
      this.bitField0 &= -1025;
    }
    protoBuf$Class.J = this.supertypeList;
    if ((this.bitField0 & 2048) == 2048) {
      this.supertypeIdList = Collections.unmodifiableList(this.supertypeIdList);
      this.bitField0 &= -2049;
    }
    protoBuf$Class.K = this.supertypeIdList;
    if ((this.bitField0 & 4096) == 4096) {
      this.nestedClassNameIdList = Collections.unmodifiableList(this.nestedClassNameIdList);
      this.bitField0 &= -4097;
    }
    protoBuf$Class.L = this.nestedClassNameIdList;
    if ((this.bitField0 & 8192) == 8192) {
      this.contextReceiverTypeList = Collections.unmodifiableList(this.contextReceiverTypeList);
      this.bitField0 &= -8193;
    }
    protoBuf$Class.M = this.contextReceiverTypeList;
    if ((this.bitField0 & 16384) == 16384) {
      this.versionRequirementList = Collections.unmodifiableList(this.versionRequirementList);
      this.bitField0 &= -16385;
    }
    protoBuf$Class.N = this.versionRequirementList;
    // Builder bit 32768 becomes message bit 8, continuing the compact numbering after 1, 2 and 4.
    if ((32768 & i) == 32768) {
      i2 |= 8;
    }
    protoBuf$Class.P = this.companionObjectNameId;
    if ((65536 & i) == 65536) {
      i2 |= 16;
    }
    protoBuf$Class.Q = this.expandedType;
    if ((131072 & i) == 131072) {
      i2 |= 32;
    }
    protoBuf$Class.R = this.inlineClassUnderlyingPropertyNameId;
    if ((this.bitField0 & 262144) == 262144) {
      this.typeParameterList = Collections.unmodifiableList(this.typeParameterList);
      this.bitField0 &= -262145;
    }
    protoBuf$Class.S = this.typeParameterList;
    if ((524288 & i) == 524288) {
      i2 |= 64;
    }
    protoBuf$Class.T = this.typeTable;
    if ((this.bitField0 & 1048576) == 1048576) {
      this.versionRequirementIdList = Collections.unmodifiableList(this.versionRequirementIdList);
      this.bitField0 &= -1048577;
    }
    protoBuf$Class.U = this.versionRequirementIdList;
    if ((2097152 & i) == 2097152) {
      i2 |= 128;
    }
    protoBuf$Class.V = this.versionRequirementTable;
    if ((this.bitField0 & 4194304) == 4194304) {
      this.contextParameterList = Collections.unmodifiableList(this.contextParameterList);
      this.bitField0 &= -4194305;
    }
    protoBuf$Class.W = this.contextParameterList;
    // g receives only the translated presence bits, never the ownership bits.
    protoBuf$Class.g = i2;
    return protoBuf$Class;
  }

  /**
   * Scalars present in the source overwrite the builder's values. Lists are concatenated, builder
   * entries first, with duplicates kept. The type and the two tables are replaced when unset or
   * default, and combined otherwise.
   */
  public final void mergeFrom(ProtoBuf.Class protoBuf$Class) {
    // Merging the default instance Z returns at once and skips even the trailing calls at the end.
    if (protoBuf$Class == ProtoBuf.Class.Z) {
      return;
    }
    // Only scalars whose presence bit is set in the source's g are copied; absent ones leave the
    // builder's value unchanged.
    if ((protoBuf$Class.g & 1) == 1) {
      int i = protoBuf$Class.r;
      this.bitField0 |= 1;
      this.flags = i;
    }
    int i2 = protoBuf$Class.g;
    if ((i2 & 2) == 2) {
      int i3 = protoBuf$Class.x;
      this.bitField0 |= 2;
      this.fqNameId = i3;
    }
    if ((i2 & 4) == 4) {
      int i4 = protoBuf$Class.y;
      this.bitField0 |= 4;
      this.companionNameId = i4;
    }
    // List merge, repeated for each list. An empty source is skipped. An empty builder list adopts
    // the source's list and clears ownership, since that list belongs to the message. Otherwise
    // the builder copies once into an ArrayList, sets ownership and appends. For example, a
    // builder holding an adopted [A] that merges [B] copies to [A], sets bit 8 and ends with [A,
    // B], while the source's list stays [A].
    if (!protoBuf$Class.z.isEmpty()) {
      if (this.constructorList.isEmpty()) {
        this.constructorList = protoBuf$Class.z;
        this.bitField0 &= -9;
      } else {
        if ((this.bitField0 & 8) != 8) {
          this.constructorList = new ArrayList(this.constructorList);
          this.bitField0 |= 8;
        }
        this.constructorList.addAll(protoBuf$Class.z);
      }
    }
    if (!protoBuf$Class.A.isEmpty()) {
      if (this.nestedClassNameList.isEmpty()) {
        this.nestedClassNameList = protoBuf$Class.A;
        this.bitField0 &= -17;
      } else {
        if ((this.bitField0 & 16) != 16) {
          this.nestedClassNameList = new ArrayList(this.nestedClassNameList);
          this.bitField0 |= 16;
        }
        this.nestedClassNameList.addAll(protoBuf$Class.A);
      }
    }
    if (!protoBuf$Class.B.isEmpty()) {
      if (this.functionList.isEmpty()) {
        this.functionList = protoBuf$Class.B;
        this.bitField0 &= -33;
      } else {
        if ((this.bitField0 & 32) != 32) {
          this.functionList = new ArrayList(this.functionList);
          this.bitField0 |= 32;
        }
        this.functionList.addAll(protoBuf$Class.B);
      }
    }
    if (!protoBuf$Class.D.isEmpty()) {
      if (this.propertyList.isEmpty()) {
        this.propertyList = protoBuf$Class.D;
        this.bitField0 &= -65;
      } else {
        if ((this.bitField0 & 64) != 64) {
          this.propertyList = new ArrayList(this.propertyList);
          this.bitField0 |= 64;
        }
        this.propertyList.addAll(protoBuf$Class.D);
      }
    }
    if (!protoBuf$Class.F.isEmpty()) {
      if (this.typeAliasList.isEmpty()) {
        this.typeAliasList = protoBuf$Class.F;
        this.bitField0 &= -129;
      } else {
        if ((this.bitField0 & 128) != 128) {
          this.typeAliasList = new ArrayList(this.typeAliasList);
          this.bitField0 |= 128;
        }
        this.typeAliasList.addAll(protoBuf$Class.F);
      }
    }
    if (!protoBuf$Class.G.isEmpty()) {
      if (this.enumEntryList.isEmpty()) {
        this.enumEntryList = protoBuf$Class.G;
        this.bitField0 &= -257;
      } else {
        if ((this.bitField0 & 256) != 256) {
          this.enumEntryList = new ArrayList(this.enumEntryList);
          this.bitField0 |= 256;
        }
        this.enumEntryList.addAll(protoBuf$Class.G);
      }
    }
    if (!protoBuf$Class.I.isEmpty()) {
      if (this.sealedSubclassNameList.isEmpty()) {
        this.sealedSubclassNameList = protoBuf$Class.I;
        this.bitField0 &= -513;
      } else {
        if ((this.bitField0 & 512) != 512) {
          this.sealedSubclassNameList = new ArrayList(this.sealedSubclassNameList);
          this.bitField0 |= 512;
        }
        this.sealedSubclassNameList.addAll(protoBuf$Class.I);
      }
    }
    if (!protoBuf$Class.J.isEmpty()) {
      if (this.supertypeList.isEmpty()) {
        this.supertypeList = protoBuf$Class.J;
        this.bitField0 &= -1025;
      } else {
        if ((this.bitField0 & 1024) != 1024) {
          this.supertypeList = new ArrayList(this.supertypeList);
          this.bitField0 |= 1024;
        }
        this.supertypeList.addAll(protoBuf$Class.J);
      }
    }
    if (!protoBuf$Class.K.isEmpty()) {
      if (this.supertypeIdList.isEmpty()) {
        this.supertypeIdList = protoBuf$Class.K;
        this.bitField0 &= -2049;
      } else {
        if ((this.bitField0 & 2048) != 2048) {
          this.supertypeIdList = new ArrayList(this.supertypeIdList);
          this.bitField0 |= 2048;
        }
        this.supertypeIdList.addAll(protoBuf$Class.K);
      }
    }
    if (!protoBuf$Class.L.isEmpty()) {
      if (this.nestedClassNameIdList.isEmpty()) {
        this.nestedClassNameIdList = protoBuf$Class.L;
        this.bitField0 &= -4097;
      } else {
        if ((this.bitField0 & 4096) != 4096) {
          this.nestedClassNameIdList = new ArrayList(this.nestedClassNameIdList);
          this.bitField0 |= 4096;
        }
        this.nestedClassNameIdList.addAll(protoBuf$Class.L);
      }
    }
    if (!protoBuf$Class.M.isEmpty()) {
      if (this.contextReceiverTypeList.isEmpty()) {
        this.contextReceiverTypeList = protoBuf$Class.M;
        this.bitField0 &= -8193;
      } else {
        if ((this.bitField0 & 8192) != 8192) {
          this.contextReceiverTypeList = new ArrayList(this.contextReceiverTypeList);
          this.bitField0 |= 8192;
        }
        this.contextReceiverTypeList.addAll(protoBuf$Class.M);
      }
    }
    if (!protoBuf$Class.N.isEmpty()) {
      if (this.versionRequirementList.isEmpty()) {
        this.versionRequirementList = protoBuf$Class.N;
        this.bitField0 &= -16385;
      } else {
        if ((this.bitField0 & 16384) != 16384) {
          this.versionRequirementList = new ArrayList(this.versionRequirementList);
          this.bitField0 |= 16384;
        }
        this.versionRequirementList.addAll(protoBuf$Class.N);
      }
    }
    if ((protoBuf$Class.g & 8) == 8) {
      int i5 = protoBuf$Class.P;
      this.bitField0 |= 32768;
      this.companionObjectNameId = i5;
    }
    if ((protoBuf$Class.g & 16) == 16) {
      ProtoBuf.Type protoBuf$Type = protoBuf$Class.Q;
      ProtoBuf.Type currentExpandedType;
      // The incoming type simply replaces the current one when no type is present yet or the
      // current one is still the default N. Otherwise the result of ProtoBuf.Type.r(current), then
      // i(incoming), then g() is stored.
      if ((this.bitField0 & 65536) != 65536 || (currentExpandedType = this.expandedType) == ProtoBuf.Type.N) {
        this.expandedType = protoBuf$Type;
      } else {
        u typeBuilder = ProtoBuf.Type.r(currentExpandedType);
        typeBuilder.i(protoBuf$Type);
        this.expandedType = typeBuilder.g();
      }
      // Set on both paths, so once the source carries a type, the builder's type counts as
      // present.
      this.bitField0 |= 65536;
    }
    if ((protoBuf$Class.g & 32) == 32) {
      int i6 = protoBuf$Class.R;
      this.bitField0 |= 131072;
      this.inlineClassUnderlyingPropertyNameId = i6;
    }
    if (!protoBuf$Class.S.isEmpty()) {
      if (this.typeParameterList.isEmpty()) {
        this.typeParameterList = protoBuf$Class.S;
        this.bitField0 &= -262145;
      } else {
        if ((this.bitField0 & 262144) != 262144) {
          this.typeParameterList = new ArrayList(this.typeParameterList);
          this.bitField0 |= 262144;
        }
        this.typeParameterList.addAll(protoBuf$Class.S);
      }
    }
    if ((protoBuf$Class.g & 64) == 64) {
      ProtoBuf.TypeTable protoBuf$TypeTable = protoBuf$Class.T;
      ProtoBuf.TypeTable currentTypeTable;
      // Same rule as the expanded type: replace when unset or still the default z. Otherwise the
      // current table is merged with the incoming one through a TypeTableBuilder, and its
      // buildPartial result is stored.
      if ((this.bitField0 & 524288) != 524288 || (currentTypeTable = this.typeTable) == ProtoBuf.TypeTable.z) {
        this.typeTable = protoBuf$TypeTable;
      } else {
        TypeTableBuilder typeTableBuilder = ProtoBuf.TypeTable.i(currentTypeTable);
        typeTableBuilder.mergeFrom(protoBuf$TypeTable);
        this.typeTable = typeTableBuilder.buildPartial();
      }
      this.bitField0 |= 524288;
    }
    if (!protoBuf$Class.U.isEmpty()) {
      if (this.versionRequirementIdList.isEmpty()) {
        this.versionRequirementIdList = protoBuf$Class.U;
        this.bitField0 &= -1048577;
      } else {
        if ((this.bitField0 & 1048576) != 1048576) {
          this.versionRequirementIdList = new ArrayList(this.versionRequirementIdList);
          this.bitField0 |= 1048576;
        }
        this.versionRequirementIdList.addAll(protoBuf$Class.U);
      }
    }
    if ((protoBuf$Class.g & 128) == 128) {
      ProtoBuf.VersionRequirementTable protoBuf$VersionRequirementTable = protoBuf$Class.V;
      ProtoBuf.VersionRequirementTable currentTable;
      if ((this.bitField0 & 2097152) != 2097152 || (currentTable = this.versionRequirementTable) == ProtoBuf.VersionRequirementTable.x) {
        this.versionRequirementTable = protoBuf$VersionRequirementTable;
      } else {
        // The current table is merged before the incoming one, so its entries come first in the
        // combined table.
        VersionRequirementTableBuilder tableBuilder = new VersionRequirementTableBuilder(1);
        tableBuilder.versionRequirements = Collections.EMPTY_LIST;
        tableBuilder.mergeFrom(currentTable);
        tableBuilder.mergeFrom(protoBuf$VersionRequirementTable);
        this.versionRequirementTable = tableBuilder.buildPartial();
      }
      this.bitField0 |= 2097152;
    }
    if (!protoBuf$Class.W.isEmpty()) {
      if (this.contextParameterList.isEmpty()) {
        this.contextParameterList = protoBuf$Class.W;
        this.bitField0 &= -4194305;
      } else {
        if ((this.bitField0 & 4194304) != 4194304) {
          this.contextParameterList = new ArrayList(this.contextParameterList);
          this.bitField0 |= 4194304;
        }
        this.contextParameterList.addAll(protoBuf$Class.W);
      }
    }
    f(protoBuf$Class);
    this.a = this.a.b(protoBuf$Class.d);
  }
}
