package unnamed;

public abstract class LazyConstants {

    public static final ValueHolder lazyFirst;

    public static final ValueHolder lazySecond;



    static {
        // Both holders come from the same factory class and differ only in its integer argument.
        lazyFirst = kotlin.a.a(new LazyValueFactory(2));
        lazySecond = kotlin.a.a(new LazyValueFactory(3));
    }

}
