/*
 * Abstract builder base that keeps unknown fields, starting from ByteString.EMPTY, and declares
 * building an AccountInfo and merging from either a message or a coded input with an extension
 * registry.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;

public abstract class AbstractMessageBuilder implements Cloneable, SourceProvider {
   public ByteString unknownFields = ByteString.EMPTY;

   public abstract AccountInfo build();

   public abstract AbstractMessageBuilder mergeFrom(GeneratedMessageLite message);

   public abstract AbstractMessageBuilder mergeFrom(CodedInput input, ExtensionRegistryLite extensionRegistry);
}
