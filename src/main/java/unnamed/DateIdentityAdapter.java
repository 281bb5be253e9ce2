/*
 * Date handler whose adapt returns its argument unchanged; the Class goes to DateTypeHandler.
 */
package unnamed;

import java.util.Date;

public final class DateIdentityAdapter extends DateTypeHandler {
    @Override
    public final Date adapt(Date date) {
        return date;
    }

    public DateIdentityAdapter(Class cls) {
        super(cls);
    }
}
