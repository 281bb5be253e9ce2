/*
 * Read-only description of a callable: visibility, name, parameters, return type, type parameters,
 * suspend flag and annotations.
 */
package unnamed;

import java.util.List;

import kotlin.reflect.KVisibility;

public interface CallableInfo extends Annotatable {
    KVisibility getVisibility();

    String getName();

    List getParameters();

    TypeInfo getReturnType();

    List getTypeParameters();

    boolean isSuspend();
}
