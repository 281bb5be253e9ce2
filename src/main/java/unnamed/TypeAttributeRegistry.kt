/*
 * Reads the annotations attribute from a type's attribute set. The key id is looked up once from
 * the registry using the attribute class's qualified name. annotations returns that attribute's
 * list, or AnnotationDefaults.EMPTY when the slot is empty.
 */
package unnamed

import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.reflect.KProperty1

object TypeAttributeRegistry {
    @JvmField
    val properties: Array<KProperty1<*, *>> = arrayOf(
        PropertyReference1Impl(
            TypeAttributeRegistry::class.java,
            "annotationsAttribute",
            "getAnnotationsAttribute(Lorg/jetbrains/kotlin/types/TypeAttributes;)Lkotlin/reflect/jvm/internal/impl/types/AnnotationsTypeAttribute;",
            1,
        ),
    )

    @JvmField
    val annotationsKey: AttributeAccessor = AttributeAccessor(
        TypeAttributeSet.registry.getId(AnnotationsAttribute::class.qualifiedName!!),
        false,
    )

    @JvmStatic
    fun annotations(attributes: TypeAttributeSet): AnnotationList =
        (attributes.arrayMap.get(annotationsKey.id) as AnnotationsAttribute?)?.annotations
            ?: AnnotationDefaults.EMPTY
}
