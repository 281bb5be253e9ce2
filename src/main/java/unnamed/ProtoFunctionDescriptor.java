/*
 * Function descriptor backed by a serialized ProtoBuf.Function message, kept together with the
 * type table, container source, name resolver and version table used to read it. The getters
 * expose these pieces through DeserializedMember. createCopy builds a descriptor over the same
 * message and tables with a new owner, original, annotations, kind and source.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;

public final class ProtoFunctionDescriptor extends FunctionDescriptorBase implements DeserializedMember {

    public final ProtoBuf.Function proto;
    public final ProtoTypeTable typeTable;
    public final ProtoContainerSource containerSource;
    public final ProtoNameResolver nameResolver;
    public final ProtoVersionTable versionTable;

    public ProtoFunctionDescriptor(DeclarationOwner containingDeclaration, FunctionDescriptorBase original, AnnotationSet annotations,
        DeclarationName name,
        CallableMemberDescriptor.Kind kind,
        ProtoBuf.Function proto,
        ProtoTypeTable typeTable,
        ProtoContainerSource containerSource,
        ProtoNameResolver nameResolver, ProtoVersionTable versionTable, SourceElementRef source) {
        // A null source is replaced with SourceElementRef.NO_SOURCE, so the base class never
        // receives null.
        super(containingDeclaration, original, annotations, name, kind, source == null ? SourceElementRef.NO_SOURCE : source);
        this.proto = proto;
        this.typeTable = typeTable;
        this.containerSource = containerSource;
        this.nameResolver = nameResolver;
        this.versionTable = versionTable;
    }

    @Override
    public ProtoMessage getProto() {
        return this.proto;
    }

    @Override public ProtoContainerSource getContainerSource() {
        return this.containerSource;
    }

    @Override
    public ProtoTypeTable getTypeTable() {
        return this.typeTable;
    }

    @Override
    public ProtoVersionTable getVersionTable() {
        return this.versionTable;
    }

    @Override
    public BaseFunctionDescriptor createCopy(AnnotationSet annotations,
        DeclarationOwner newOwner,
        FunctionDescriptorApi original,
        DeclarationName newName,
        SourceElementRef source,
        CallableMemberDescriptor.Kind kind) {
        // A null newName keeps this descriptor's name, and the same proto and table references are
        // passed on to the copy.
        FunctionDescriptorBase result = new ProtoFunctionDescriptor(newOwner, (FunctionDescriptorBase) original, annotations,
            newName == null ? this.getName() : newName,
            kind,
            this.proto,
            this.typeTable,
            this.containerSource,
            this.nameResolver,
            this.versionTable, source);
        // The copy also takes over copyState, which the constructor does not set.
        result.copyState = this.copyState;
        return result;
    }
}
