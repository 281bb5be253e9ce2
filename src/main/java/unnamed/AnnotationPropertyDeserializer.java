/*
 * Loads compile-time constants for properties read from Kotlin protobuf metadata. It fetches the
 * property's compile-time-value extension and, when present, resolves it through an
 * AnnotationValueDeserializer built from the constructor's scope and context. Default values are
 * not loaded.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;


public final class AnnotationPropertyDeserializer extends InsetsAnimationCallback implements ConstantLoader {
    public final AnnotationValueDeserializer annotationDeserializer;

    public AnnotationPropertyDeserializer(Scope scope, Context2 context2, SerializerProtocol protocol) {
        super();
        this.protocol = protocol;
        this.annotationDeserializer = new AnnotationValueDeserializer(scope, context2);
    }

    @Override
    // unnamed.ConstantLoader
    public final Object loadPropertyConstant(FrameProcessorOutput frameProcessorOutput, ProtoBuf.Property property, ClassifierBinding classifierBinding) {
        // The extension key comes from the inherited protocol field, cast to SerializerProtocol.
        ProtoBuf.Annotation.Argument.Value value = (ProtoBuf.Annotation.Argument.Value) ExtensionUtils.getExtension(property, ((SerializerProtocol) this.protocol).compileTimeValue);
        // No extension means the property carries no constant, so null is returned.
        if (value == null) {
            return null;
        }
        // The descriptor must be a SessionState; any other type fails this cast.
        SessionState sessionState = (SessionState) frameProcessorOutput.descriptor;
        return this.annotationDeserializer.resolveValue(classifierBinding, value, sessionState);
    }

    @Override
    // unnamed.ConstantLoader
    public final Object loadDefaultValue(FrameProcessorOutput frameProcessorOutput, ProtoBuf.Property property, ClassifierBinding classifierBinding) {
        // Returns null for every input.
        return null;
    }
}
