/*
 * Mutable single-slot container holding one fh1 value, null until assigned.
 */
package unnamed;

public final class Holder {
    public fh1 value;
}
