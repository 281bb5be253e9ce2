/*
 * Declaration node for a constructor that wraps another constructor (originalDescriptor) inside a
 * ContainerDescriptor and is built with the shared constructor name. Its copy paths, createCopy,
 * copy and substituteCopy, produce new instances that reuse the same storage and container.
 * Substitution also rewrites the wrapped constructor and yields null when that fails. Three
 * accessors return the superclass's original declaration cast to this class, while getOriginal and
 * getContainer both return the container.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;
import kotlin.reflect.jvm.internal.impl.storage.a;
import kotlin.reflect.jvm.internal.impl.types.b;

public final class DeserializedConstructorDescriptor extends Declaration implements ConstructorView {
    public static final MediaComponentFactory DEFAULT_VALUE = new MediaComponentFactory(26);
    public final ClassScope storage;
    public final ContainerDescriptor containerSource;
    /**
     * Not final: substituteCopy replaces it on the copy with the substituted constructor.
     */
    public UnderlyingConstructor originalDescriptor;

    public DeserializedConstructorDescriptor(ClassScope primaryConstructor, ContainerDescriptor delegateDescriptor, UnderlyingConstructor resolvedDescriptor, DeserializedConstructorDescriptor owner, AnnotationSet newAnnotations, CallableMemberDescriptor.Kind kind, AnnotationSource source) {
        // The container goes to the superclass as well as into containerSource, and owner becomes
        // the superclass's third argument.
        super(newAnnotations, delegateDescriptor, owner, NameConstants.CONSTRUCTOR_NAME, source, kind);
        this.storage = primaryConstructor;
        this.containerSource = delegateDescriptor;
        IndexedFunction computation = new IndexedFunction(19, this, resolvedDescriptor);
        primaryConstructor.getClass();
        new a(primaryConstructor, computation);
        this.originalDescriptor = resolvedDescriptor;
    }

    @Override
    public final CallableNode getOriginalFunction() {
        // Throws NullPointerException if the superclass has no original and ClassCastException if
        // it is another class, so originals must be built as DeserializedConstructorDescriptor.
        DeclarationCopyBuilder original = super.getOriginalDeclaration();
        original.getClass();
        return (DeserializedConstructorDescriptor) original;
    }

    @Override
    public final Declaration createCopy(AnnotationSet newAnnotations, DeclarationNode newOwner, DeclarationCopyBuilder newModality, DeclarationName newVisibility, AnnotationSource newKind, CallableMemberDescriptor.Kind source) {
        newOwner.getClass();
        source.getClass();
        newAnnotations.getClass();
        CallableMemberDescriptor.Kind declarationKind = CallableMemberDescriptor.Kind.DECLARATION;
        if (source != declarationKind) {
            CallableMemberDescriptor.Kind kind = CallableMemberDescriptor.Kind.SYNTHESIZED;
        }
        ContainerDescriptor delegateDescriptor = this.containerSource;
        UnderlyingConstructor resolvedDescriptor = this.originalDescriptor;
        // The copy reuses this instance's storage, container and wrapped constructor, passes this
        // instance as owner, and takes the AnnotationSource argument as its source.
        return new DeserializedConstructorDescriptor(this.storage, delegateDescriptor, resolvedDescriptor, this, newAnnotations, declarationKind, newKind);
    }

    @Override
    public final ScopeNode getOriginalScope() {
        DeclarationCopyBuilder original = super.getOriginalDeclaration();
        original.getClass();
        return (DeserializedConstructorDescriptor) original;
    }

    @Override
    public final CallableNode substitute(b substitutor) {
        // Delegates to substituteCopy, so it may return null as well.
        return substituteCopy(substitutor);
    }

    @Override
    public final DeserializedConstructorDescriptor substituteCopy(b substitutor) {
        substitutor.getClass();
        DeclarationCopyBuilder copy = super.substituteCopy(substitutor);
        copy.getClass();
        DeserializedConstructorDescriptor deserializedConstructorDescriptor = (DeserializedConstructorDescriptor) copy;
        ClassifierBinding classifierSubstitutor = deserializedConstructorDescriptor.type;
        classifierSubstitutor.getClass();
        b typeSubstitutor = b.d(classifierSubstitutor);
        // The copy's type is passed through b.d and the result substitutes the original function
        // of the wrapped constructor; a null result ends the whole substitution with null, leaving
        // the copy unused.
        UnderlyingConstructor substitutedDescriptor = this.originalDescriptor.getOriginalFunction().substituteCopy(typeSubstitutor);
        if (substitutedDescriptor == null) {
            return null;
        }
        deserializedConstructorDescriptor.originalDescriptor = substitutedDescriptor;
        return deserializedConstructorDescriptor;
    }

    @Override
    public final ClassifierBinding getType() {
        ClassifierBinding classifierBinding = this.type;
        // Throws NullPointerException when the inherited type field is still null.
        classifierBinding.getClass();
        return classifierBinding;
    }

    @Override
    public final ScopeNode copy(OwnerDeclaration newOwner, Modality modality, VisibilityValue visibility, CallableMemberDescriptor.Kind kind) {
        // Owner, visibility and kind are checked for null; modality is passed through unchecked.
        newOwner.getClass();
        visibility.getClass();
        kind.getClass();
        CopySettings settings = newCopySettings(b.b);
        settings.owner = newOwner;
        settings.modality = modality;
        settings.visibility = visibility;
        settings.kind = kind;
        // copyOverrides is cleared before settings.target builds the copy, which is then cast to
        // this class.
        settings.copyOverrides = false;
        Declaration copy = settings.target.buildCopy(settings);
        copy.getClass();
        return (DeserializedConstructorDescriptor) copy;
    }

    @Override
    public final DescriptorContainer getContainer() {
        return this.containerSource;
    }

    @Override
    public final DeclarationNode getOriginal() {
        return this.containerSource;
    }

    @Override
    public final DeclarationCopyBuilder getOriginalDeclaration() {
        DeclarationCopyBuilder original = super.getOriginalDeclaration();
        original.getClass();
        return (DeserializedConstructorDescriptor) original;
    }
}
