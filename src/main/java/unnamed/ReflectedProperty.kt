/*
 * Reflection object for a property read through one receiver. invoke, get, getterDelegate and
 * accessor all use one lazily built PropertyGetter. copy rebuilds the property for a new container
 * with no bound receiver.
 */
package unnamed

import kotlin.LazyThreadSafetyMode
import kotlin.jvm.internal.CallableReference

public open class ReflectedProperty(
    container: ContainerReference,
    name: String,
    boundReceiver: Any?,
    signature: PropertyDescriptorRef,
    visibility: DescriptorSource,
) : PropertyImplBase(container, name, boundReceiver, signature, visibility), UnaryProperty {

    /**
     * PUBLICATION lets concurrent first reads each run GetterInitializer, but every caller then
     * sees the single stored value.
     */
    val lazyDelegate = lazy(LazyThreadSafetyMode.PUBLICATION, GetterInitializer(this, 0))

    init {
        lazy(LazyThreadSafetyMode.PUBLICATION, GetterInitializer(this, 1))
    }

    public override fun copy(container: ContainerReference, visibility: DescriptorSource): EPropertyDescriptor =
        ReflectedProperty(container, name, CallableReference.NO_RECEIVER, signature, visibility)

    public override val getterDelegate: CallableGetter
        get() = lazyDelegate.value as PropertyGetter

    public override fun invoke(receiver: Any?): Any? = get(receiver)

    public override fun get(receiver: Any?): Any? =
        (lazyDelegate.value as PropertyGetter).invokeGetter(receiver)

    public override val accessor: PropertyAccessor
        get() = lazyDelegate.value as PropertyGetter
}
