/*
 * Builds a Kotlin reflection property object for a property reference when create is called. The
 * mode picks the reference kind, and the kind of declaration container picks the implementation.
 * Package containers get an implementation built from a descriptor that is looked up immediately.
 * Other containers get a fallback object that receives the name and signature. Local properties,
 * whose names match the local-property pattern, are looked up by index instead.
 */
package unnamed

import kotlin.Metadata
import kotlin.jvm.internal.MutablePropertyReference1
import kotlin.jvm.internal.PropertyReference
import kotlin.jvm.internal.PropertyReference0
import kotlin.jvm.internal.PropertyReference1
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError

class KPropertyFactory : Supplier {
    /**
     * Selects the branch in create: 0 for a receiver-less reference, 1 for a one-receiver
     * reference, and anything else for a mutable one-receiver reference. Each branch casts
     * reference, so a mismatched pair fails with ClassCastException.
     */
    @JvmField val mode: Byte
    @JvmField val name: String
    @JvmField val container: KDeclarationContainer
    @JvmField val reference: PropertyReference
    @JvmField val signature: String

    /**
     * Always sets mode 0, so the reference given here is a PropertyReference0.
     */
    constructor(
        name: String,
        container: KDeclarationContainer,
        reference: PropertyReference0,
        signature: String
    ) {
        mode = 0
        this.name = name
        this.container = container
        this.reference = reference
        this.signature = signature
    }

    /**
     * The caller must pair the mode with the matching reference subtype.
     */
    constructor(
        container: KDeclarationContainer,
        name: String,
        signature: String,
        reference: PropertyReference,
        mode: Byte
    ) {
        this.mode = mode
        this.container = container
        this.name = name
        this.signature = signature
        this.reference = reference
    }

    override fun create(): Any? {
        when (mode.toInt()) {
            0 -> {
                val reference = reference as PropertyReference0
                val container = container
                // Local properties carry their index inside the name
                val match = KDeclarationContainer.LOCAL_PROPERTY_REGEX.e(name)
                val name2 = name
                // No index in the name, so this is an ordinary property.
                return if (match == null) {
                    // This path is only for class containers whose Java class has no
                    // kotlin.Metadata annotation. For them, the Java field named by the reference
                    // is looked up directly.
                    if (container is KClassImpl && container.jClass.getAnnotation(Metadata::class.java) == null) {
                        try {
                            val field = container.findField(reference.name)
                            // A non-static field is not returned here and falls through to the
                            // descriptor or fallback paths below.
                            if (java.lang.reflect.Modifier.isStatic(field.modifiers)) {
                                return StaticFieldProperty(container, field, reference.U(), PropertyImplDefaults.DEFAULT)
                            }
                        } catch (e: Exception) {
                            // No backing field: fall back to the enum entries property
                            if (name2 == "getEntries()Lkotlin/enums/EnumEntries;") {
                                return EnumEntriesProperty(container)
                            }
                        }
                    }
                    // Package containers resolve a descriptor from signature and name. Every other
                    // container gets a fallback object.
                    if (container is KPackageImpl) {
                        val descriptor = container.findPropertyDescriptor(signature, name2)
                        Property0Impl(container, name2, reference.U(), descriptor, PropertyImplDefaults.DEFAULT)
                    } else {
                        Property0Fallback(container, signature, name2, reference.U())
                    }
                } else {
                    // Group 1 of the match is parsed as an integer index into the container's
                    // local properties.
                    val localProperty = container.getLocalProperty(
                        Integer.parseInt((match.getGroupValues() as GroupValueList).get(1) as String)
                    )
                    // An index with no local property makes create return null instead of
                    // throwing.
                    if (localProperty == null) {
                        null
                    } else if (localProperty.receiverType != null) {
                        // Local extension properties are rejected with an exception.
                        throw KotlinReflectionInternalError("Local property ${localProperty.name} is an extension, which is not yet supported")
                    } else if (kotlin.reflect.jvm.internal.impl.km.a.r.g(localProperty, kotlin.reflect.jvm.internal.impl.km.a.a_2[37])) {
                        MutableProperty0Impl(container, name2, null, localProperty, PropertyImplDefaults.DEFAULT)
                    } else {
                        Property0Impl(container, name2, null, localProperty, PropertyImplDefaults.DEFAULT)
                    }
                }
            }
            // One-receiver references skip the static-field and local-property checks and only
            // split on package versus other containers.
            1 -> {
                val reference2 = reference as PropertyReference1
                val container2 = container
                return if (container2 is KPackageImpl) {
                    val descriptor = container2.findPropertyDescriptor(name, signature)
                    Property1Impl(container2, signature, reference2.U(), descriptor, PropertyImplDefaults.DEFAULT)
                } else {
                    Property1Fallback(container2, name, signature, reference2.U())
                }
            }
            else -> {
                val reference3 = reference as MutablePropertyReference1
                val container3 = container
                return if (container3 is KPackageImpl) {
                    val descriptor = container3.findPropertyDescriptor(name, signature)
                    MutableProperty1Impl(container3, signature, reference3.U(), descriptor, PropertyImplDefaults.DEFAULT)
                } else {
                    MutableProperty1Fallback(container3, name, signature, reference3.U())
                }
            }
        }
    }
}
