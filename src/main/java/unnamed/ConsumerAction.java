/*
 * Applies one fixed rule to a ConfigTarget, chosen by mode, with the stored string as first
 * argument. Modes 0, 5 and any unlisted value call returns with one NoOpRule.DEFAULT; mode 1 calls
 * returns with two; mode 2 calls parameter with two; modes 3 and 4 call parameter with one. Every
 * branch returns Unit.
 */
package unnamed;

import kotlin.Unit;

import kotlin.reflect.jvm.internal.impl.resolve.ReturnValueStatus;

public final class ConsumerAction implements Transform {
    public final int mode;
    public final String value;

    public ConsumerAction(String str, int i) {
        this.mode = i;
        this.value = str;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        String str = this.value;
        // Throws ClassCastException when the argument is not a ConfigTarget.
        ConfigTarget configTarget = (ConfigTarget) obj;
        switch (i) {
            case 0:
                // getClass() throws NullPointerException on a null target before any rule is
                // applied; each branch repeats this check.
                configTarget.getClass();
                configTarget.returns(str, NoOpRule.DEFAULT);
                return unit;
            case 1:
                configTarget.getClass();
                configTarget.returns(str, NoOpRule.DEFAULT, NoOpRule.DEFAULT);
                ReturnValueStatus returnValueStatus = ReturnValueStatus.MustUse;
                return unit;
            case 2:
                configTarget.getClass();
                configTarget.parameter(str, NoOpRule.DEFAULT, NoOpRule.DEFAULT);
                return unit;
            case 3:
                configTarget.getClass();
                configTarget.parameter(str, NoOpRule.DEFAULT);
                return unit;
            case 4:
                configTarget.getClass();
                configTarget.parameter(str, NoOpRule.DEFAULT);
                return unit;
            case 5:
                configTarget.getClass();
                configTarget.returns(str, NoOpRule.DEFAULT);
                return unit;
            default:
                configTarget.getClass();
                configTarget.returns(str, NoOpRule.DEFAULT);
                return unit;
        }
    }
}
