/*
 * Describes a type parameter read from a ProtoBuf.TypeParameter. The constructor passes the index,
 * resolved name and mapped variance to the base class. Annotations are produced lazily through a
 * LazyAnnotationSet. Upper bounds are built only when requested, using the outer context's type
 * table and type deserializer.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;


import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.types.Variance;

public final class ProtoTypeParameterDescriptor extends LazyTypeParameterDescriptorBase {
    public final LazyAnnotationSet annotations;
    public final DeserializationEnv outerContext;
    public final ProtoBuf.TypeParameter typeParameter;

    public ProtoTypeParameterDescriptor(DeserializationEnv context, ProtoBuf.TypeParameter proto, int index) {
        // The name is resolved from the proto through the context's nameResolver, and the variance
        // comes from toKotlinVariance.
        super(index, SharedObjects.NO_SOURCE, context.containingDeclaration, context.components.storageManager, NameResolverUtils.getName(context.nameResolver, proto.x), toKotlinVariance(proto.A), proto.y);
        this.outerContext = context;
        this.typeParameter = proto;
        this.annotations = new LazyAnnotationSet(context.components.storageManager, new TypeParameterLambdas(this, (byte) 2));
    }

    private static Variance toKotlinVariance(ProtoBuf.TypeParameter.Variance variance) {
        // The proto variance's ordinal indexes a switch-map array. Entry 1 gives IN_VARIANCE, 2
        // gives OUT_VARIANCE, 3 gives INVARIANT, and any other entry goes to
        // Errors.noWhenBranchMatched.
        int i = EnumSwitchMaps.$SwitchMap$kotlin$reflect$jvm$internal$impl$descriptors$ClassKind[variance.ordinal()];
        if (i == 1) {
            return Variance.IN_VARIANCE;
        }
        if (i == 2) {
            return Variance.OUT_VARIANCE;
        }
        if (i == 3) {
            return Variance.INVARIANT;
        }
        Errors.noWhenBranchMatched();
        throw null;
    }

    @Override
    public final List resolveUpperBounds() {
        DeserializationEnv context = this.outerContext;
        List bounds = ProtoTypeTables.upperBounds(this.typeParameter, context.typeTable);
        if (bounds.isEmpty()) {
            // No declared bounds: fall back to the default bound type
            return ViewDelegateBase.singletonListOf(kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.a.e(this).n());
        }
        kotlin.reflect.jvm.internal.impl.serialization.deserialization.a deserializer = context.typeDeserializer;
        // Each proto type is converted in turn by the context's deserializer, so the result keeps
        // the same order as the declared bounds.
        ArrayList arrayList = new ArrayList(CollectionSizes.collectionSizeOrDefault(bounds, 10));
        Iterator iterator = bounds.iterator();
        while (iterator.hasNext()) {
            arrayList.add(deserializer.f((ProtoBuf.Type) iterator.next()));
        }
        return arrayList;
    }

    @Override
    public final AnnotationSet getAnnotations() {
        return this.annotations;
    }
}
