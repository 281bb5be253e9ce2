/*
 * Property reference whose getter object is built lazily and shared by get, invoke, getter and
 * propertyGetter. With PUBLICATION mode, threads racing on first access may each build a getter,
 * but all of them then use the first one stored.
 */
package unnamed

import kotlin.LazyThreadSafetyMode
import kotlin.jvm.internal.CallableReference

open class LazyPropertyReference(
    owner: PropertyOwner,
    name: String,
    receiver: Any?,
    getterInfo: PropertyGetterInfo,
    descriptor: Descriptor
) : GetterBase(owner, name, receiver, getterInfo, descriptor), MemberProperty {
    @JvmField
    val lazyCallable: Lazy<Any?> = lazy(LazyThreadSafetyMode.PUBLICATION, PropertyLazyInit(this, 0))

    init {
        lazy(LazyThreadSafetyMode.PUBLICATION, PropertyLazyInit(this, 1))
    }

    override fun copy(owner: PropertyOwner, descriptor: Descriptor): CallableImpl {
        // The copy has no bound receiver, whatever receiver this instance was given.
        return LazyPropertyReference(owner, this.name, CallableReference.NO_RECEIVER, this.getterInfo, descriptor)
    }

    final override fun propertyGetter(): PropertyGetter {
        return lazyCallable.value as MemberGetter
    }

    final override fun invoke(receiver: Any?): Any? {
        return get(receiver)
    }

    final override fun get(receiver: Any?): Any? {
        return (lazyCallable.value as MemberGetter).callGetter(receiver)
    }

    final override fun getter(): GetterFunction {
        return lazyCallable.value as MemberGetter
    }
}
