/*
 * Exposes annotations as a list computed once on demand from the supplied ValueSupplier. isEmpty
 * and iterator force that list, while hasAnnotation and findAnnotation pass this object to
 * ClassScopeUtils.
 */
package unnamed

import kotlin.jvm.internal.PropertyReference1Impl

open class LazyAnnotationList(
    storage: ClassScope,
    compute: ValueSupplier
) : Annotations {
    @JvmField
    val annotationsLazy: LazyStorage = LazyStorage(storage, compute)

    final override fun hasAnnotation(path: PathNode): Boolean {
        return ClassScopeUtils.hasAnnotation(this, path)
    }

    override fun isEmpty(): Boolean {
        // The first call computes and stores the list; later calls, here or in iterator, reuse it.
        return (CommonUtils.lazyValue(annotationsLazy, properties[0]) as List<*>).isEmpty()
    }

    final override operator fun iterator(): Iterator<AnnotationEntry> {
        return (CommonUtils.lazyValue(annotationsLazy, properties[0]) as List<AnnotationEntry>).iterator()
    }

    final override fun findAnnotation(path: PathNode): AnnotationEntry? {
        return ClassScopeUtils.findAnnotation(this, path)
    }

    companion object {
        @JvmField
        val properties = arrayOf(
            PropertyReference1Impl(
                LazyAnnotationList::class.java,
                "annotations",
                "getAnnotations()Ljava/util/List;",
                0
            )
        )
    }
}
