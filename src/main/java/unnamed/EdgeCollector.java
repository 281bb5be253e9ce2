/*
 * Lookups that return untyped collections related to a class descriptor; one lookup is also
 * narrowed by a name.
 */
package unnamed;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.name.Name;

import java.util.Collection;

public interface EdgeCollector {
    Collection findIncoming(ClassDescriptor classDescriptor);

    Collection findOutgoing(ClassDescriptor classDescriptor);

    Collection findAll(ClassDescriptor classDescriptor);

    Collection findWithContext(Name name, ClassDescriptor classDescriptor);
}
