/*
 * Models a type parameter read through Java reflection and works out its upper bounds.
 * computeBounds turns the reflected bounds into types and falls back to one default bound when
 * there are none or only Object. resolveBounds runs each given bound through qualifier computation
 * and type enhancement. Both read shared components from the DataHolder context.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.reflect.jvm.internal.impl.load.java.AnnotationQualifierApplicabilityType;
import kotlin.reflect.jvm.internal.impl.types.TypeUsage;
import kotlin.reflect.jvm.internal.impl.types.Variance;

public final class JavaTypeParameterDescriptor extends TypeParameterBase {
    public final ReflectTypeParameter javaTypeParameter;
    public final DataHolder context;

    public JavaTypeParameterDescriptor(DataHolder holder, ReflectTypeParameter typeParameter, int i, OwnerDescriptor owner) {
        // The parameter is named after the reflected type variable, starts out invariant and takes
        // position i; storage and the source factory come from the Components in holder.first.
        super(((Components) holder.first).storage, owner, new TypeParameterAnnotations(holder, typeParameter, false),
                Name.identifier(typeParameter.typeVariable.getName()),
                Variance.INVARIANT, false, i, ((Components) holder.first).sourceFactory);
        this.context = holder;
        this.javaTypeParameter = typeParameter;
    }

    @Override // unnamed.TypeParameterBase
    public final List resolveBounds(List list) {
        // getClass serves as a null check on the incoming list.
        list.getClass();
        DataHolder holder = this.context;
        ((Components) holder.first).enhancement.getClass();
        ArrayList arrayList = new ArrayList(CollectionUtils.sizeOrDefault(list, 10));
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ClassifierBinding q = (ClassifierBinding) it.next();
            TypeMapper mode = TypeMapper.isClassInstance;
            q.getClass();
            // Bounds matched by TypeChecks.contains under isClassInstance are kept as they are;
            // every other bound goes through enhancement.
            if (!TypeChecks.contains(q, mode, null)) {
                AnnotationQualifierApplicabilityType applicabilityType = AnnotationQualifierApplicabilityType.TYPE_PARAMETER_BOUNDS;
                QualifierComputation computation = new QualifierComputation(this, false, holder, applicabilityType, false);
                Qualifiers result = computation.computeQualifiers(q, EmptyList.INSTANCE, null, false);
                ClassifierBinding value = (ClassifierBinding) DatabaseBinding.enhanceType(q.unwrap(), result, 0, false).result;
                // A null enhancement result keeps the original bound, so the output has one entry
                // per input bound, in the same order.
                if (value != null) {
                    q = value;
                }
            }
            arrayList.add(q);
        }
        return arrayList;
    }

    @Override // unnamed.TypeParameterBase
    public final List computeBounds() {
        Type[] bounds = this.javaTypeParameter.typeVariable.getBounds();
        ArrayList arrayList = new ArrayList(bounds.length);
        List boundList = arrayList;
        for (Type type : bounds) {
            arrayList.add(new ReflectJavaType(type));
        }
        ReflectJavaType single = (ReflectJavaType) CollectionUtils.singleOrNull(boundList);
        // A lone Object bound counts as no declared bound.
        if (Equality.areEqual(single != null ? single.reflectType : null, Object.class)) {
            // Example: T extends Object yields a single bound whose reflectType is Object.class,
            // so the list becomes empty and the default below applies.
            boundList = EmptyList.INSTANCE;
        }
        // With no declared bounds, the result is a one-element list that combines the built-ins'
        // lower and upper bound types.
        if (boundList.isEmpty()) {
            return CollectionUtils.listOf(ViewBindings.combine(((Components) this.context.first).module.getBuiltIns().lowerBoundType(),
                    ((Components) this.context.first).module.getBuiltIns().upperBoundType()));
        }
        ArrayList arrayList2 = new ArrayList(CollectionUtils.sizeOrDefault(boundList, 10));
        Iterator it = boundList.iterator();
        while (it.hasNext()) {
            ReflectJavaType type2 = (ReflectJavaType) it.next();
            DataHolder holder = this.context;
            // Each remaining bound is resolved by the type resolver held in context.fourth, using
            // common-usage attributes built for this parameter.
            arrayList2.add(((PlaybackController) holder.fourth).resolveType(type2,
                    ElapsedClock.toAttributes(TypeUsage.COMMON, false, this, 3)));
        }
        return arrayList2;
    }
}
