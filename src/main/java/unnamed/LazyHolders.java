/*
 * Two shared lazy values whose initializers are LazyInitializer instances built with 14 and 15.
 */
package unnamed;

public abstract class LazyHolders {
   public static final ValueHolder lazyFirst = kotlin.LazyKt.lazy(new LazyInitializer(14));
   public static final ValueHolder lazySecond = kotlin.LazyKt.lazy(new LazyInitializer(15));
}
