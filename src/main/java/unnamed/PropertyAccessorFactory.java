/*
 * Declares lookups that return getter and setter objects for a serialized Kotlin property in a
 * given proto and type context.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;

public interface PropertyAccessorFactory extends Deserializer {

	public Object getterFor(ProtoContext typeContext, ProtoBuf.Property property, TypeInfo typeInfo);

	public Object setterFor(ProtoContext typeContext, ProtoBuf.Property property, TypeInfo typeInfo);
}
