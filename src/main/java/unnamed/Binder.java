/*
 * Binds an object into an output and exposes its binding spec.
 */
package unnamed;

public interface Binder extends NamedResolver, SpecSource {
    void bind(Object obj, Object out);

    BindingSpec getSpec();
}
