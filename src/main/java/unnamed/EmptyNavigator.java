/*
 * Declares a NavigatorBase subclass with no members, used through its single shared INSTANCE.
 */
package unnamed;

public final class EmptyNavigator extends NavigatorBase {
    public static final EmptyNavigator INSTANCE = new EmptyNavigator();
}
