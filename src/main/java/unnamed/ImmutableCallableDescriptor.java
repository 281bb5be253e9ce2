/*
 * Describes a property whose copy operations hand back the same instance instead of building a new
 * descriptor. Each copy method uses getClass() on some arguments as a null check, which throws
 * NullPointerException on null, and then returns this. copyInto routes through copy so it gets the
 * same checks. The descriptor reports itself as not mutable, discards overridden descriptors,
 * returns no user data and gives out a FrameInfo builder bound to itself.
 */
package unnamed;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;

public final class ImmutableCallableDescriptor extends PropertyDescriptorBase {
    @Override
    public final PropertyDescriptorBase copy(DeclarationNode declarationNode, Modality modality, VisibilityInfo visibility, CallableMemberDescriptor.Kind kind) {
        // Modality is not null-checked.
        declarationNode.getClass();
        visibility.getClass();
        kind.getClass();
        return this;
    }

    @Override
    public final CallableDescriptorBase createCopy(Annotations annotations, DeclarationNode declarationNode, TypeParameter typeParameter, Name name, AnnotationSource annotationSource, CallableMemberDescriptor.Kind kind) {
        // Only three arguments are checked; typeParameter, name and annotationSource may be null.
        declarationNode.getClass();
        kind.getClass();
        annotations.getClass();
        return this;
    }

    @Override
    public final boolean isMutable() {
        return false;
    }

    @Override
    public final ScopeNode copyInto(ClassDescriptor declarationNode, Modality modality, VisibilityInfo visibility, CallableMemberDescriptor.Kind kind) {
        copy(declarationNode, modality, visibility, kind);
        return this;
    }

    @Override
    public final void setOverriddenDescriptors(Collection collection) {
        // The collection is null-checked and then dropped.
        collection.getClass();
    }

    @Override
    public final DescriptorCopyBuilder newCopyBuilder() {
        return new FrameInfo(this);
    }

    @Override
    public final Object getUserData(UserDataKey key) {
        // Returns null for every key.
        return null;
    }

    public ImmutableCallableDescriptor(DeclarationNode declarationNode, PropertyDescriptorBase original, Annotations annotations, Name name, CallableMemberDescriptor.Kind callableMemberDescriptor$Kind, AnnotationSource annotationSource) {
        super(declarationNode, original, annotations, name, callableMemberDescriptor$Kind, annotationSource);
    }
}
