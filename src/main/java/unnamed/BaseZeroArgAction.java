package unnamed;

/**
 * Base for no-argument actions; passes an arity of 0 to ArityLambda.
 */
public abstract class BaseZeroArgAction extends ArityLambda {
    protected BaseZeroArgAction() {
        super(0);
    }
}
