/*
 * Returns one codec per message class and caches it in a concurrent map, so each class is built
 * only once where possible. On a miss, it asks the factory's target for the class's layout. The
 * layout flag bit 2 and whether the class is assignable to g then decide which runtime pieces
 * build the codec. Concurrent misses may build twice, but putIfAbsent keeps only the first stored
 * codec.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class SchemaRegistry {
    public static final SchemaRegistry INSTANCE = new SchemaRegistry();
    public final ConcurrentHashMap schemaCache = new ConcurrentHashMap<>();
    public final ViewDelegate schemaFactory = new ViewDelegate(0);

    public final MessageCodec getSchema(Class messageType) {
        // A null class is rejected before any lookup.
        ProtoUtil.checkNotNull(messageType, "messageType");
        ConcurrentHashMap schemaCache = this.schemaCache;
        MessageCodec cached = (MessageCodec) schemaCache.get(messageType);
        if (cached == null) {
            ViewDelegate factory = this.schemaFactory;
            factory.getClass();
            Class fullMessageClass = androidx.datastore.preferences.protobuf.k.a;
            // Classes assignable to g always pass this check. Other classes are rejected only when
            // k.a is non-null and they are not assignable to it, so with a null k.a any other
            // class is accepted.
            if (!androidx.datastore.preferences.protobuf.g.class.isAssignableFrom(messageType)) {
                Class messageClass = androidx.datastore.preferences.protobuf.k.a;
                if (messageClass != null && !messageClass.isAssignableFrom(messageType)) {
                    CompatibilityHelper.throwIllegalArgument("Message classes must extend GeneratedMessage or GeneratedMessageLite");
                    return null;
                }
            }
            // The layout supplies the flags, syntax and default instance used by every branch
            // below.
            MessageLayout messageInfo = ((MessageInfoSource) factory.target).forType(messageType);
            MessageCodec messageSchema;
            boolean flagSet = (messageInfo.flags & 2) == 2;
            // With flag bit 2 set, the codec is built from the default instance plus a field
            // schema and extension handler. The g branch uses the lite handler and the other
            // branch uses the full one.
            if (flagSet) {
                if (androidx.datastore.preferences.protobuf.g.class.isAssignableFrom(messageType)) {
                    androidx.datastore.preferences.protobuf.n fieldSchema = androidx.datastore.preferences.protobuf.k.c;
                    ExtensionHandler extensionHandler = ExtensionHandlers.lite;
                    androidx.datastore.preferences.protobuf.a defaultInstance = messageInfo.defaultInstance;
                    messageSchema = new androidx.datastore.preferences.protobuf.j(fieldSchema, extensionHandler, defaultInstance);
                } else {
                    androidx.datastore.preferences.protobuf.l fieldSchema = androidx.datastore.preferences.protobuf.k.b;
                    ExtensionHandler extensionHandler = ExtensionHandlers.full;
                    // The full extension handler can be null here, and building then stops with an
                    // IllegalStateException.
                    if (extensionHandler == null) {
                        CompatibilityHelper.throwIllegalState("Protobuf runtime is not correctly loaded.");
                        return null;
                    }
                    androidx.datastore.preferences.protobuf.a defaultInstance = messageInfo.defaultInstance;
                    messageSchema = new androidx.datastore.preferences.protobuf.j(fieldSchema, extensionHandler, defaultInstance);
                }
            } else if (androidx.datastore.preferences.protobuf.g.class.isAssignableFrom(messageType)) {
                ProtoFactory protoFactory = ProtoFactories.lite;
                FieldInfoFactory fieldInfoFactory = FieldInfoFactories.lite;
                androidx.datastore.preferences.protobuf.n fieldSchema = androidx.datastore.preferences.protobuf.k.c;
                ExtensionHandler extensionHandler;
                // PROTO3 layouts get no extension handler; any other syntax gets the lite handler.
                switch (messageInfo.getSyntax()) {
                    case PROTO3:
                        extensionHandler = null;
                        break;
                    default:
                        extensionHandler = ExtensionHandlers.lite;
                        break;
                }
                MapFieldHandler mapFieldHandler = MapFieldHandlers.lite;
                if (!(messageInfo instanceof MessageLayout)) {
                    int[] switchMap = androidx.datastore.preferences.protobuf.i.n;
                    Errors.classCast();
                    return null;
                }
                messageSchema = androidx.datastore.preferences.protobuf.i.w(messageInfo, protoFactory, fieldInfoFactory, fieldSchema, extensionHandler, mapFieldHandler);
            } else {
                ProtoFactory protoFactory = ProtoFactories.full;
                FieldInfoFactory fieldInfoFactory = FieldInfoFactories.full;
                androidx.datastore.preferences.protobuf.l fieldSchema = androidx.datastore.preferences.protobuf.k.b;
                ExtensionHandler extensionHandler;
                switch (messageInfo.getSyntax()) {
                    // As in the lite branch, PROTO3 gets no extension handler. Otherwise the full
                    // handler is required, and a null one throws IllegalStateException.
                    case PROTO3:
                        extensionHandler = null;
                        break;
                    default:
                        extensionHandler = ExtensionHandlers.full;
                        if (extensionHandler != null) {
                            break;
                        }
                        CompatibilityHelper.throwIllegalState("Protobuf runtime is not correctly loaded.");
                        return null;
                }
                MapFieldHandler mapFieldHandler = MapFieldHandlers.full;
                if (!(messageInfo instanceof MessageLayout)) {
                    int[] switchMap = androidx.datastore.preferences.protobuf.i.n;
                    Errors.classCast();
                    return null;
                }
                messageSchema = androidx.datastore.preferences.protobuf.i.w(messageInfo, protoFactory, fieldInfoFactory, fieldSchema, extensionHandler, mapFieldHandler);
            }
            // If another thread cached a codec first, that one is returned and the codec just
            // built is dropped. Every caller therefore sees the same instance.
            MessageCodec existing = (MessageCodec) schemaCache.putIfAbsent(messageType, messageSchema);
            if (existing != null) {
                return existing;
            }
            return messageSchema;
        }
        return cached;
    }
}
