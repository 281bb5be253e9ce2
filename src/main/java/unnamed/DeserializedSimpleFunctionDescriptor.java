/*
 * Function descriptor that keeps the serialized protobuf function together with the name resolver,
 * type table, version requirement table and container source used to read it. The getters return
 * those stored objects. createCopy builds a new descriptor for another owner that reuses all of
 * them and carries over sharedState.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;

public final class DeserializedSimpleFunctionDescriptor extends FunctionDescriptorBase implements CombinedHandle {
    public final MessageStore typeTable;
    public final SessionState nameResolver;
    public final ItemListHolder versionRequirementTable;
    public final PreferenceStore containerSource;
    public final ProtoBuf.Function proto;

    public DeserializedSimpleFunctionDescriptor(DeclarationNode containingDeclaration, FunctionDescriptorBase original, Annotations annotations, Name name, CallableMemberDescriptor.Kind kind, ProtoBuf.Function proto, SessionState nameResolver, MessageStore typeTable, ItemListHolder versionRequirementTable, PreferenceStore containerSource, AnnotationSource source) {
        // A null source becomes AnnotationSource.NO_SOURCE, so the superclass never receives null;
        // containerSource is the one table argument not null-checked and may stay null.
        super(containingDeclaration, original, annotations, name, kind, source == null ? AnnotationSource.NO_SOURCE : source);
        containingDeclaration.getClass();
        annotations.getClass();
        kind.getClass();
        proto.getClass();
        nameResolver.getClass();
        typeTable.getClass();
        versionRequirementTable.getClass();
        this.proto = proto;
        this.nameResolver = nameResolver;
        this.typeTable = typeTable;
        this.versionRequirementTable = versionRequirementTable;
        this.containerSource = containerSource;
    }

    @Override
    public final AccountInfo getAccountInfo() {
        // Returns the protobuf function itself, typed as AccountInfo.
        return this.proto;
    }

    @Override
    public final MessageStore getMessageStore() {
        return this.typeTable;
    }

    @Override
    public final SessionState getSessionState() {
        return this.nameResolver;
    }

    @Override
    public final PreferenceStore getPreferenceStore() {
        return this.containerSource;
    }

    @Override
    public final Declaration createCopy(Annotations annotations, DeclarationNode newOwner, TypeParameter original, Name name, AnnotationSource source, CallableMemberDescriptor.Kind kind) {
        Name name2;
        newOwner.getClass();
        kind.getClass();
        annotations.getClass();
        FunctionDescriptorBase functionDescriptor = (FunctionDescriptorBase) original;
        // A null name keeps this descriptor's name; any other value renames the copy.
        if (name == null) {
            name2 = this.getName();
            name2.getClass();
        } else {
            name2 = name;
        }
        Name name3 = name2;
        Declaration deserializedSimpleFunctionDescriptor = new DeserializedSimpleFunctionDescriptor(newOwner, functionDescriptor, annotations, name3, kind, this.proto, this.nameResolver, this.typeTable, this.versionRequirementTable, this.containerSource, source);
        // sharedState is not a constructor argument, so without this assignment the copy would
        // start without it.
        deserializedSimpleFunctionDescriptor.sharedState = this.sharedState;
        return deserializedSimpleFunctionDescriptor;
    }
}
