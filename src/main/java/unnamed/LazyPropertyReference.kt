/*
 * Wraps a property so that its getter object is built lazily and then shared. get, invoke,
 * getGetter and getGetterImpl all read the same lazy value and cast it to PropertyGetter, so
 * invoke just forwards to the getter's call.
 */
package unnamed

import kotlin.LazyThreadSafetyMode
import kotlin.jvm.internal.CallableReference

open class LazyPropertyReference(
    container: ReflectionContainer,
    name: String,
    receiver: Any?,
    signature: PropertySignature,
    descriptor: PropertyDescriptor
) : PropertyImplBase(container, name, receiver, signature, descriptor), ReadOnlyPropertyRef {
    val lazyValue: Lazy<Any?>

    init {
        val mode = LazyThreadSafetyMode.PUBLICATION
        // PUBLICATION lets racing threads each run the initializer, but only the first finished
        // value is kept.
        lazyValue = lazy(mode, LazyPropertyInitializer(this, 0))
        lazy(mode, LazyPropertyInitializer(this, 1))
    }

    /**
     * The copy is always given NO_RECEIVER, whatever receiver this instance held.
     */
    override fun withContainer(container: ReflectionContainer, descriptor: PropertyDescriptor): CallableRef =
        LazyPropertyReference(
            container,
            propertyName,
            CallableReference.NO_RECEIVER,
            this.signature,
            descriptor
        )

    final override fun getGetterImpl(): GetterBase = lazyValue.value as PropertyGetter

    final override fun invoke(): Any? = get()

    final override fun get(): Any? = (lazyValue.value as PropertyGetter).call()

    final override fun getGetter(): GetterRef = lazyValue.value as PropertyGetter
}
