/*
 * Base for Date adapters that record their value class; DATE_ADAPTER is one shared instance built
 * for Date.class.
 */
package unnamed;

import java.util.Date;

public abstract class DateTypeAdapter {
    public static final DateIdentityAdapter DATE_ADAPTER = new DateIdentityAdapter(Date.class);
    public final Class valueType;

    public DateTypeAdapter(Class cls) {
        this.valueType = cls;
    }

    public abstract Date adapt(Date date);
}
