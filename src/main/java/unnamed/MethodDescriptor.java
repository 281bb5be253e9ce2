/*
 * Copies a finished MethodDescriptorBuilder's values into final fields, taking the call adapter
 * from the builder's factory. Values are read once at construction, so reassigning builder fields
 * afterwards has no effect here. The parameterHandlers array is the builder's own array, not a
 * copy.
 */
package unnamed;

import java.lang.reflect.Method;

public final class MethodDescriptor {
    public final Class ownerClass;
    public final Method method;
    public final CallAdapterSpec callAdapter;
    public final String relativeUrl;
    public final String headers;
    public final BodySpec body;
    public final TypeSource contentType;
    public final boolean hasBody;
    public final boolean isFormEncoded;
    public final boolean isMultipart;
    public final ThemeUtils[] parameterHandlers;
    public final boolean isKotlinSuspend;

    public MethodDescriptor(MethodDescriptorBuilder builder) {
        this.ownerClass = builder.ownerClass;
        this.method = builder.method;
        // The cast throws ClassCastException if the factory's callAdapter is not a
        // CallAdapterSpec.
        this.callAdapter = (CallAdapterSpec) builder.factory.callAdapter;
        this.relativeUrl = builder.relativeUrl;
        this.headers = builder.headers;
        this.body = builder.body;
        this.contentType = builder.contentType;
        this.hasBody = builder.hasBody;
        this.isFormEncoded = builder.isFormEncoded;
        this.isMultipart = builder.isMultipart;
        this.parameterHandlers = builder.parameterHandlers;
        this.isKotlinSuspend = builder.isKotlinSuspend;
    }
}
