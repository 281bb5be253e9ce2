/*
 * Exposes a single LoadListener instance as an interface constant, implicitly static and final,
 * shared by every implementer and created once when the interface is initialized.
 */
package unnamed;

public interface SharedHolder {
    LoadListener pool = new LoadListener(29);
}
