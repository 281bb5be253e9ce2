/*
 * Turns a member name into deserialized descriptors, and kind chooses which sort: 0 for functions,
 * 1 for properties, any other value for a type alias. Each branch looks up the name's serialized
 * bytes in a map held by the package data. It parses them with the matching protobuf parser, then
 * builds descriptors through the type deserializer of the shared member deserializer's context.
 * The function and property branches cache their lists on the member deserializer under the name
 * and return read-only lists. The type-alias branch returns one descriptor or null.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.collections.EmptyList;



import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;

import kotlin.sequences.SequencesKt;

public final class DescriptorLoader implements Transform {
    /**
     * Fixed at construction and read on every apply2 call to pick the branch.
     */
    public final int kind;
    /**
     * Supplies the per-name byte maps for functions, properties and type aliases, and the member
     * deserializer whose context every branch uses.
     */
    public final PackageData deserializer;

    /**
     * The argument must be a Name, and a null name fails at the getClass check in every branch
     * before any lookup happens.
     */
    @Override
    public final Object apply2(Object name) {

        switch (kind) {
            case 0: {
                Name functionName = (Name) name;

                functionName.getClass();
                LinkedHashMap functionBytes = deserializer.functionBytes;
                Parser parser = ProtoBuf.Function.PARSER;
                parser.getClass();
                MemberDeserializer memberDeserializer = deserializer.memberDeserializer;
                // A name with no entry yields no bytes, and the branch then ends with an empty
                // list instead of failing.
                byte[] bytes = (byte[]) functionBytes.get(functionName);
                List functionList;
                if (bytes != null) {
                    ByteArrayInputStream stream = new ByteArrayInputStream(bytes);
                    // generateSequence keeps calling the ParsedSequence until it returns null, so
                    // every Function message it reads from the one stream is collected in stream
                    // order.
                    functionList = SequencesKt.toList(SequencesKt.generateSequence(new ParsedSequence(parser, stream, memberDeserializer, 1)));
                    // Falls back to the shared empty list so the loop below always has a list to
                    // walk.
                    if (functionList == null) {
                        functionList = EmptyList.INSTANCE;
                    }
                } else {
                    functionList = EmptyList.INSTANCE;
                }

                // Sized for the parsed count, but rejected functions leave it shorter.
                ArrayList result = new ArrayList<>(functionList.size());

                for (ProtoBuf.Function proto : (List<ProtoBuf.Function>) functionList) {
                    TypeDeserializer typeDeserializer = memberDeserializer.context.typeDeserializer;
                    proto.getClass();
                    DeserializedSimpleFunctionDescriptor descriptor =
                            typeDeserializer.deserializeFunction(proto);
                    // Functions the member deserializer does not accept are dropped, so three
                    // parsed functions with one rejected give a list of two.
                    if (!memberDeserializer.isAccepted(descriptor)) {
                        descriptor = null;
                    }

                    if (descriptor != null) {
                        result.add(descriptor);
                    }
                }

                // The filtered list is handed to the member deserializer under this name before a
                // read-only view of it is returned.
                memberDeserializer.cacheFunctions(functionName, result);
                return Equality.asReadOnly(result);
            }
            case 1: {
                Name propertyName = (Name) name;
                propertyName.getClass();
                LinkedHashMap propertyBytes = deserializer.propertyBytes;
                Parser parser = ProtoBuf.Property.PARSER;
                parser.getClass();
                MemberDeserializer memberDeserializer = deserializer.memberDeserializer;
                byte[] bytes = (byte[]) propertyBytes.get(propertyName);
                List propertyList;
                if (bytes != null) {
                    ByteArrayInputStream stream = new ByteArrayInputStream(bytes);
                    propertyList = SequencesKt.toList(SequencesKt.generateSequence(new ParsedSequence(parser, stream, memberDeserializer, 1)));
                    if (propertyList == null) {
                        propertyList = EmptyList.INSTANCE;
                    }
                } else {
                    propertyList = EmptyList.INSTANCE;
                }

                ArrayList result = new ArrayList<>(propertyList.size());

                for (ProtoBuf.Property proto : (List<ProtoBuf.Property>) propertyList) {
                    TypeDeserializer typeDeserializer = memberDeserializer.context.typeDeserializer;
                    proto.getClass();
                    // Unlike functions, properties are not filtered, so the result always has one
                    // entry per parsed property.
                    result.add(typeDeserializer.deserializeProperty(proto, false));
                }

                memberDeserializer.cacheProperties(propertyName, result);
                return Equality.asReadOnly(result);
            }
            default: {
                // Stays null when the name has no bytes or the parse yields nothing, and that null
                // is what the caller receives.
                DeserializedTypeAliasDescriptor typeAlias = null;
                Name aliasName = (Name) name;
                aliasName.getClass();
                DeserializationContext memberContext =
                        deserializer.memberDeserializer.context;
                byte[] bytes = (byte[]) deserializer.typeAliasBytes.get(aliasName);
                if (bytes != null) {
                    ByteArrayInputStream stream = new ByteArrayInputStream(bytes);
                    ExtensionRegistryLite registry = memberContext.components.extensionRegistry;
                    // A type alias is a single message, so one parse with the context's extension
                    // registry replaces the sequence used for functions and properties.
                    ProtoBuf.TypeAlias proto = (ProtoBuf.TypeAlias) ProtoBuf.TypeAlias.PARSER.b(stream, registry);
                    if (proto != null) {
                        TypeDeserializer typeDeserializer = memberContext.typeDeserializer;
                        DeserializationContext context = typeDeserializer.context;
                        NameResolver nameResolver = context.nameResolver;
                        MessageStore store = context.store;
                        Iterable annotationProtos = proto.annotation_;
                        annotationProtos.getClass();
                        ArrayList annotationList = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(annotationProtos, 10));

                        for (ProtoBuf.Annotation annotationProto : (Iterable<ProtoBuf.Annotation>) annotationProtos) {
                            AnnotationDeserializer annotationDeserializer =
                                    typeDeserializer.annotationDeserializer;
                            annotationProto.getClass();
                            annotationList.add(annotationDeserializer.deserialize(annotationProto, nameResolver));
                        }

                        // An alias without annotations shares Info.EMPTY instead of wrapping an
                        // empty list.
                        Annotations annotations = annotationList.isEmpty() ? Info.EMPTY : new WrappedCollection(0, annotationList);
                        // Visibility comes from the alias's packed flags; an absent value becomes
                        // -1, which falls to the default case below.
                        ProtoBuf.Visibility visibility = (ProtoBuf.Visibility) ProtoFlags.VISIBILITY.get(proto.flags_);
                        int visibilityIndex;
                        if (visibility == null) {
                            visibilityIndex = -1;
                        } else {
                            visibilityIndex = DescriptorSwitchMaps.$SwitchMap$kotlin$reflect$jvm$internal$impl$descriptors$CallableMemberDescriptor$Kind[visibility.ordinal()];
                        }

                        DescriptorVisibility descriptorVisibility;
                        // Each index from 1 to 6 picks one visibility constant; any other index,
                        // -1 included, gives PRIVATE.
                        switch (visibilityIndex) {
                            case 1:
                                descriptorVisibility = Visibilities.INTERNAL;
                                descriptorVisibility.getClass();
                                break;
                            case 2:
                                descriptorVisibility = Visibilities.PRIVATE;
                                descriptorVisibility.getClass();
                                break;
                            case 3:
                                descriptorVisibility = Visibilities.PRIVATE_TO_THIS;
                                descriptorVisibility.getClass();
                                break;
                            case 4:
                                descriptorVisibility = Visibilities.PROTECTED;
                                descriptorVisibility.getClass();
                                break;
                            case 5:
                                descriptorVisibility = Visibilities.PUBLIC;
                                descriptorVisibility.getClass();
                                break;
                            case 6:
                                descriptorVisibility = Visibilities.LOCAL;
                                descriptorVisibility.getClass();
                                break;
                            default:
                                descriptorVisibility = Visibilities.PRIVATE;
                                descriptorVisibility.getClass();
                        }

                        // The descriptor is created before its types are known so that it can own
                        // the child context built from its type parameters; initialize fills in
                        // the rest.
                        typeAlias = new DeserializedTypeAliasDescriptor(
                                context.components.containingDeclaration,
                                context.containerSource,
                                annotations,
                                ViewBindings.resolveName(nameResolver, proto.name_),
                                descriptorVisibility,
                                proto,
                                context.nameResolver,
                                store,
                                context.typeTable,
                                context.versionRequirementTable);
                        List typeParameters = proto.typeParameter_;
                        typeParameters.getClass();
                        // The child context resolves the alias's own type parameters, which the
                        // underlying and expanded types may refer to.
                        kotlin.reflect.jvm.internal.impl.serialization.deserialization.a localTypes =
                                DeserializationContext.childContext(context, typeAlias, typeParameters).typeResolver;
                        List declaredTypeParameters = CollectionUtils.toList(localTypes.g.values());
                        KotlinType underlyingType = localTypes.c(ProtoUtil.underlyingType(proto, store), false);
                        KotlinType expandedType = localTypes.c(ProtoUtil.expandedType(proto, store), false);
                        // Both types were resolved through the child context, so the descriptor is
                        // complete only after this call and before it is returned.
                        typeAlias.initialize(declaredTypeParameters, underlyingType, expandedType);
                    }
                }

                return typeAlias;
            }
        }
    }

   public DescriptorLoader(PackageData deserializer, int kind) {

       this.kind = kind;
      this.deserializer = deserializer;
   }
}
