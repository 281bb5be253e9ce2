/*
 * Creates an Action from a given Annotations2 instance.
 */
package unnamed;

public interface ActionFactory {
    Action createAction(Annotations2 annotations);
}
