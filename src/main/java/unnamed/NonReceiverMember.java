/*
 * Abstract member base that overrides R to always return false and passes visibility to its
 * superclass.
 */
package unnamed;

public abstract class NonReceiverMember extends kotlin.reflect.jvm.internal.f {
    @Override
    public final boolean R() {
        return false;
    }

    public NonReceiverMember(Visibility visibility) {
        super(visibility);
    }
}
