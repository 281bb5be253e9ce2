/*
 * Supplies JVM built-ins whose construction depends on kind: FROM_DEPENDENCIES builds no module in
 * the constructor, while FROM_CLASS_LOADER and FALLBACK call createBuiltInsModule with false and
 * true. The customizer is computed lazily through customizerLazy and serves as both the
 * declaration filter and the class parts provider. classDescriptorFactories adds a
 * JvmAdditionalClasses entry to the base factories.
 */
package unnamed

import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer
import kotlin.reflect.jvm.internal.impl.builtins.jvm.`JvmBuiltIns$Kind`

class JvmBuiltInsProvider(storage: ClassScope, kind: `JvmBuiltIns$Kind`) : BuiltInsBase(storage) {
    @JvmField
    var settingsProvider: SettingsProvider? = null

    @JvmField
    val customizerLazy: LazyStorage =
        LazyStorage(storage, Interceptor(17, this, storage))

    init {
        when (kind) {
            `JvmBuiltIns$Kind`.FROM_DEPENDENCIES -> {}
            `JvmBuiltIns$Kind`.FROM_CLASS_LOADER -> createBuiltInsModule(false)
            `JvmBuiltIns$Kind`.FALLBACK -> createBuiltInsModule(true)
        }
    }

    val customizer: JvmBuiltInsCustomizer
        get() = CommonUtils.lazyValue(customizerLazy, properties[0]) as JvmBuiltInsCustomizer

    override fun declarationFilter(): DeclarationFilter = customizer

    override fun classDescriptorFactories(): Iterable<*> {
        val iterable = super.classDescriptorFactories()
        val additionalClasses = JvmAdditionalClasses.DEFAULT
        val module = builtInsModule()
        return CollectionHelpers.plusElement(
            iterable,
            JvmAdditionalClasses(this.storageManager, module)
        )
    }

    override fun classPartsProvider(): ClassPartsProvider = customizer

    companion object {
        @JvmField
        val properties = arrayOf(
            PropertyReference1Impl(
                JvmBuiltInsProvider::class.java,
                "customizer",
                "getCustomizer()Lorg/jetbrains/kotlin/builtins/jvm/JvmBuiltInsCustomizer;",
                0
            )
        )
    }
}
