/*
 * Holds two values computed lazily by kotlin.lazy, each from its own LazyValueFactory variant, on
 * first access.
 */
package unnamed;

public abstract class LazyConstants {

    public static final ValueHolder lazyFirst;

    public static final ValueHolder lazySecond;



    static {
        lazyFirst = kotlin.LazyKt.lazy(new LazyValueFactory(2));
        lazySecond = kotlin.LazyKt.lazy(new LazyValueFactory(3));
    }

}
