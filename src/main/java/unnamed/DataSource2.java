/*
 * Extends TypeSystemContext with a BuiltInsBase state, a two-marker zip into a Renderable, and
 * Observable lookups by classifier binding, named marker or binding.
 */
package unnamed;

public interface DataSource2 extends TypeSystemContext {
    Renderable zip(SerializerMarker serializerMarker, SerializerMarker serializerMarker2);

    Observable asFlow(ClassifierBinding classifierBinding);

    BuiltInsBase getState();

    Observable observe(NamedMarker namedMarker);

    Observable bind(Binding binding);

    Observable bindOnce(Binding binding);
}
