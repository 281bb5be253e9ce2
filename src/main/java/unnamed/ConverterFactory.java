/*
 * Base for factories that make a BodyConverter for a type and its annotations; subclasses must
 * implement createConverter, while getConverter returns null unless overridden.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public abstract class ConverterFactory {
    public abstract BodyConverter createConverter(Type type, Annotation[] annotations, ServiceConfig serviceConfig);

    public BodyConverter getConverter(Type type, Annotation[] firstAnnotations, Annotation[] secondAnnotations, ServiceConfig serviceConfig) {
        return null;
    }
}
