/*
 * Serves as an adapter factory whose kind picks the one type it serves. Kind 0 returns its Number
 * adapter for exactly Number, kind 1 builds an object adapter for exactly Object, and kind 2 or
 * any other kind returns its Calendar adapter for Calendar or GregorianCalendar. Every other raw
 * type gets null.
 */
package unnamed;

import java.util.Calendar;
import java.util.GregorianCalendar;

public final class SwitchTypeAdapterFactory implements AdapterFactory {

    public final int kind;
    /**
     * Cast according to kind, so its runtime type must match kind or create throws
     * ClassCastException.
     */
    public final Object delegate;

    public SwitchTypeAdapterFactory(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final TypeAdapter create(GsonContext gson, TypeInfo type) {
        Class rawType;
        switch (this.kind) {
            case 0:
                rawType = type.getRawType();
                // Only the exact raw type matches; subclasses such as Integer get null.
                return rawType == Number.class ? ((NumberTypeAdapter) this.delegate) : null;
            case 1:
                rawType = type.getRawType();
                // A new object adapter is built on each matching call, using the delegate as its
                // NumberReader.
                return rawType == Object.class ? new ObjectTypeAdapter(gson, ((NumberReader) this.delegate)) : null;
            case 2:
            default:
                rawType = type.getRawType();
                return rawType != Calendar.class && rawType != GregorianCalendar.class ? null : ((CalendarTypeAdapter) this.delegate);
        }
    }

    @Override
    public String toString() {
        // Only kind 2 gets a descriptive string; every other kind uses Object's default toString.
        switch (this.kind){
            case 2:
                return "Factory[type=" + Calendar.class.getName() + "+" + GregorianCalendar.class.getName() + ",adapter=" + ((CalendarTypeAdapter) this.delegate) + "]";
            default:
                return super.toString();
        }
    }
}
