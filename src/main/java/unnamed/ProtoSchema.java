/*
 * Declares what a schema does for one protobuf message type: build a default instance, compare two
 * messages, compute the serialized size normally or as a message set, write, merge from a reader
 * or from another message, check initialization and make a message immutable.
 */
package unnamed;

import java.io.IOException;

public interface ProtoSchema {
    androidx.datastore.preferences.protobuf.g newDefaultInstance();

    boolean equalsMessage(androidx.datastore.preferences.protobuf.g first, androidx.datastore.preferences.protobuf.g second);

    int getSerializedSizeAsMessageSet(androidx.datastore.preferences.protobuf.g message);

    int getSerializedSize(androidx.datastore.preferences.protobuf.g message);

    void writeTo(Object obj, ViewDelegate writer);

    void mergeFromReader(Object obj, androidx.datastore.preferences.protobuf.d codedInputStreamReader, ExtensionLookup extensionRegistryLite) throws IOException;

    boolean isInitialized(Object obj);

    void makeImmutable(Object obj);

    void mergeFrom(Object obj, Object obj2);
}
