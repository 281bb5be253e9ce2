/*
 * Presents an owner's annotations as an annotation set. Raw annotations are converted through a
 * cache built by memoizeNullable, and AnnotationMapper supplies mapped annotations. findAnnotation
 * tries the owner's own annotation first and falls back to the mapper. The iterator chains the
 * converted owner annotations with the mapped one and filters the combined sequence.
 */
package unnamed;

import kotlin.sequences.SequencesKt;
import java.util.Iterator;

public final class LazyAnnotations implements AnnotationSet {
    public final ResolverContext context;
    public final AnnotationOwner owner;
    public final boolean isDeclaration;
    public final kotlin.reflect.jvm.internal.impl.storage.b annotationCache;

    public LazyAnnotations(ResolverContext context, AnnotationOwner owner, boolean isDeclaration) {
        // getClass() throws NullPointerException when context or owner is null, before any field
        // is assigned.
        context.getClass();
        owner.getClass();
        this.context = context;
        this.owner = owner;
        this.isDeclaration = isDeclaration;
        // The casts require the context's components to be ResolverComponents with a
        // LockingStorage; the MemoLambda is bound to this instance.
        this.annotationCache = ((LockingStorage) ((ResolverComponents) context.components).storage)
                .memoizeNullable(new MemoLambda(this, (byte) 17));
    }

    @Override
    public final AnnotationEntry findAnnotation(QualifiedName fqName) {
        fqName.getClass();
        AnnotationOwner owner = this.owner;
        AnnotationRef annotationOwner = owner.findAnnotation(fqName);
        if (annotationOwner != null) {
            // A null result from the cache is treated like an absent annotation and falls through
            // to the mapper.
            AnnotationEntry result = (AnnotationEntry) annotationCache.b(annotationOwner);
            if (result != null) {
                return result;
            }
        }
        ShortName callableName = AnnotationMapper.DEFAULT_NAME;
        return AnnotationMapper.findMappedAnnotation(fqName, owner, this.context);
    }

    @Override
    public final boolean hasAnnotation(QualifiedName fqName) {
        // Delegates to AnnotationDefaults with this set, so the answer depends on the lookup logic
        // of this class.
        return AnnotationDefaults.hasAnnotation(this, fqName);
    }

    @Override
    public final boolean isEmpty() {
        // Looks only at the owner's raw annotations, not at the mapped annotation the iterator may
        // append.
        return owner.getAnnotations().isEmpty();
    }

    @Override
    public final Iterator iterator() {
        AnnotationOwner owner = this.owner;
        TaggedSequence annotationOwner = CollectionUtils.asSequence(owner.getAnnotations());
        kotlin.reflect.jvm.internal.impl.storage.b annotationCache = this.annotationCache;
        // getClass() throws NullPointerException if the cache is null, before it is wrapped.
        annotationCache.getClass();
        TransformingIterable transformingIterable = new TransformingIterable(annotationOwner, annotationCache);
        ShortName callableName = AnnotationMapper.DEFAULT_NAME;
        MappedAnnotation super_ = AnnotationMapper.findMappedAnnotation(KnownNames.MAPPED_ANNOTATION_NAME, owner, this.context);
        TaggedSequence mappedSequence = new TaggedSequence(super_, (byte) 5);
        // Owner annotations come first, then the mapped one; the combined sequence is filtered by
        // a PredicateLambda before it is iterated.
        FlatSequence result = kotlin.sequences.a.X(SequencesKt.sequenceOf(new ItemSequence[]{transformingIterable, mappedSequence}));
        PredicateLambda predicate = new PredicateLambda((byte) 28);
        FilterSequence filtered = new FilterSequence(result, false, predicate);
        return new FilterIterator(filtered);
    }
}
