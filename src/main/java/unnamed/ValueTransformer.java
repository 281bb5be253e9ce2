/*
 * Adapts apply() for subclasses: it pulls the incoming value out of the TypeTable and returns
 * whatever transform() makes of it.
 */
package unnamed;

public abstract class ValueTransformer extends BaseTransformer {
    public static final Codec defaultCodec = new Codec((byte) 29);

    public abstract TransformResult transform(TransformInput input);

    @Override
    public final TransformResult apply(TypeTable type) {
        TransformInput incomingValue = type.getIncomingValue();
        return this.transform(incomingValue);
    }

}
