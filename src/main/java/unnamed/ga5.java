/*
 * x95 subtype whose o returns "path"; it also carries an ax field.
 */
package unnamed;

public final class ga5 extends x95 {
    public ax o;

    @Override
    public final String o() {
        return "path";
    }
}
