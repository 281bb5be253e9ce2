/*
 * A deferred computation whose compute method picks one of thirty branches by the kind byte. Each
 * branch casts primary and secondary to the types that branch needs. Most kinds share one rule:
 * read a store owner from a LazyHolder in primary, return its sort-type defaults when it is
 * ListingSettings with a non-null value, and otherwise return h() of the fragment held in
 * secondary. The remaining kinds build reflection data such as member scopes, annotation lists,
 * type parameters, resolved functions and type projections. The task stores only its inputs, so
 * each compute call redoes the work.
 */
package unnamed;

import com.quarerix.summit.accountUi.AccountsAndSettingsDialogFragment;
import com.quarerix.summit.actions.ui.ActionDetailsFragment;
import com.quarerix.summit.actions.ui.ActionsTabbedFragment;
import com.quarerix.summit.aiDetector.AiDetectorDialogFragment;
import com.quarerix.summit.db.preview.DbDetailsDialogFragment;
import com.quarerix.summit.drafts.drafts.DraftsDialogFragment;
import com.quarerix.summit.drafts.drafts.DraftsFragment;
import com.quarerix.summit.inbox.conversation.ConversationFragment;
import com.quarerix.summit.lemmy.communities.CommunitiesFragment;
import com.quarerix.summit.lemmy.communityInfo.CommunityInfoFragment;
import com.quarerix.summit.lemmy.communityPicker.CommunityPickerDialogFragment;
import com.quarerix.summit.lemmy.mod.BanUserDialogFragment;
import com.quarerix.summit.lemmy.userTags.AddOrEditUserTagDialogFragment;
import com.quarerix.summit.presets.AdminPresetsFragment;
import com.quarerix.summit.presets.CreatePresetFragment;
import com.quarerix.summit.settings.commentQuickActions.CustomQuickActionsFragment;
import com.quarerix.summit.settings.theme.ColorSchemePickerDialogFragment;
import com.quarerix.summit.settings.webSettings.changePassword.ChangePasswordDialogFragment;
import com.quarerix.summit.templates.AddOrEditRegistrationApplicationRejectionTemplateDialogFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.collections.EmptyList;
import kotlin.reflect.KVariance;
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.types.Variance;

// The kind selects which deferred computation this task performs.
public final class ComputeTask implements Supplier {
   /**
    * Each value must match the object types stored in primary and secondary, otherwise the casts
    * in compute throw ClassCastException.
    */
   public final byte kind;
   public final Object primary;
   public final Object secondary;

   /**
    * The descriptor goes to primary and the value to secondary, in parameter order.
    */
   public ComputeTask(ClassDescriptorBase descriptor, Object value, byte kind) {
      this.kind = kind;
      this.primary = descriptor;
      this.secondary = value;
   }

   /**
    * Parameter order is the reverse of the first constructor: the first argument lands in
    * secondary and the second in primary.
    */
   public ComputeTask(Object secondary, Object primary, byte kind) {
      this.kind = kind;
      this.secondary = secondary;
      this.primary = primary;
   }

   @Override
   public final Object compute() {
      switch (this.kind) {
         case 0: {
            // Converts each item in list order and keeps only non-null results. An empty list
            // yields a new empty ArrayList.
            Iterable items = (List)this.secondary;
            ItemConverter converter = (ItemConverter)this.primary;
            ArrayList converted = new ArrayList();
            for (ConvertibleItem item : (Iterable<ConvertibleItem>)items) {
               ConvertibleItem result = converter.convert(item);
               if (result != null) {
                  converted.add(result);
               }
            }
            return converted;
         }
         case 1: {
            ClassDescriptorBase descriptor = (ClassDescriptorBase)this.primary;
            TypeRefiner refiner = (TypeRefiner)this.secondary;
            // A new scope over the descriptor and refiner is created on every call.
            return new ClassMemberScope(descriptor, refiner);
         }
         case 2: {
            TypeAttributeSet attributes = TypeAttributeSet.DEFAULT;
            TypeConstructorInfo constructor = ((ClassDescriptorBase)this.primary).getTypeConstructorInfo();
            List arguments = Collections.EMPTY_LIST;
            // The simple type uses the class's type constructor, no arguments and default
            // attributes. Its member scope is a LazyMemberScope over the default refiner and a
            // DescriptorTask that wraps this task with kind 2.
            DescriptorTask refinedType = new DescriptorTask(this, (byte)2);
            DefaultTypeRefiner refiner = TypeRefiner.DEFAULT;
            return TypeFactory.createSimpleType(new LazyMemberScope(Objects.requireNonNull(refiner), refinedType), attributes, constructor, arguments, false);
         }
         case 3: {
            // The LazyHolder is asked for its value on each call. The fragment fallback is used
            // when the owner is not ListingSettings or when getSortType returns null.
            StoreOwner owner = (StoreOwner)((LazyHolder)this.primary).getValue();
            ListingSettings settings = owner instanceof ListingSettings ? (ListingSettings)owner : null;
            if (settings != null) {
               FactoryDefaults defaults = settings.getSortType();
               if (defaults != null) {
                  return defaults;
               }
            }
            return ((AccountsAndSettingsDialogFragment)this.secondary).h();
         }
         case 4: {
            // Same fallback rule as kind 3, with ActionDetailsFragment supplying the default.
            StoreOwner owner = (StoreOwner)((LazyHolder)this.primary).getValue();
            ListingSettings settings = owner instanceof ListingSettings ? (ListingSettings)owner : null;
            if (settings != null) {
               FactoryDefaults defaults = settings.getSortType();
               if (defaults != null) {
                  return defaults;
               }
            }
            return ((ActionDetailsFragment)this.secondary).h();
         }
         case 5: {
            // Same fallback rule as kind 3, with ActionsTabbedFragment supplying the default.
            StoreOwner owner = (StoreOwner)((LazyHolder)this.primary).getValue();
            ListingSettings settings = owner instanceof ListingSettings ? (ListingSettings)owner : null;
            if (settings != null) {
               FactoryDefaults defaults = settings.getSortType();
               if (defaults != null) {
                  return defaults;
               }
            }
            return ((ActionsTabbedFragment)this.secondary).h();
         }
         case 6: {
            StoreOwner owner = (StoreOwner)((LazyHolder)this.primary).getValue();
            ListingSettings settings = owner instanceof ListingSettings ? (ListingSettings)owner : null;
            if (settings != null) {
               FactoryDefaults defaults = settings.getSortType();
               if (defaults != null) {
                  return defaults;
               }
            }
            return ((AddOrEditRegistrationApplicationRejectionTemplateDialogFragment)this.secondary).h();
         }
         case 7: {
            // Same fallback rule, with AddOrEditUserTagDialogFragment supplying the default.
            StoreOwner owner = (StoreOwner)((LazyHolder)this.primary).getValue();
            ListingSettings settings = owner instanceof ListingSettings ? (ListingSettings)owner : null;
            if (settings != null) {
               FactoryDefaults defaults = settings.getSortType();
               if (defaults != null) {
                  return defaults;
               }
            }
            return ((AddOrEditUserTagDialogFragment)this.secondary).h();
         }
         case 8: {
            StoreOwner owner = (StoreOwner)((LazyHolder)this.primary).getValue();
            ListingSettings settings = owner instanceof ListingSettings ? (ListingSettings)owner : null;
            if (settings != null) {
               FactoryDefaults defaults = settings.getSortType();
               if (defaults != null) {
                  return defaults;
               }
            }
            return ((AdminPresetsFragment)this.secondary).h();
         }
         case 9: {
            StoreOwner owner = (StoreOwner)((LazyHolder)this.primary).getValue();
            ListingSettings settings = owner instanceof ListingSettings ? (ListingSettings)owner : null;
            if (settings != null) {
               FactoryDefaults defaults = settings.getSortType();
               if (defaults != null) {
                  return defaults;
               }
            }
            return ((AiDetectorDialogFragment)this.secondary).h();
         }
         case 10: {
            // Produces "@" followed by the canonical class name, then the map entries joined with
            // ", " inside parentheses and formatted by EntryFormatter. A class without a canonical
            // name appends "null".
            Class annotationClass = (Class)this.secondary;
            Map values = (Map)this.primary;
            StringBuilder builder = new StringBuilder();
            builder.append('@');
            builder.append(annotationClass.getCanonicalName());
            CollectionUtils.joinTo(values.entrySet(), builder, ", ", "(", ")", EntryFormatter.INSTANCE, 48);
            return builder.toString();
         }
         case 11: {
            // Same fallback rule, with BanUserDialogFragment supplying the default.
            StoreOwner owner = (StoreOwner)((LazyHolder)this.primary).getValue();
            ListingSettings settings = owner instanceof ListingSettings ? (ListingSettings)owner : null;
            if (settings != null) {
               FactoryDefaults defaults = settings.getSortType();
               if (defaults != null) {
                  return defaults;
               }
            }
            return ((BanUserDialogFragment)this.secondary).h();
         }
         case 12: {
            StoreOwner owner = (StoreOwner)((LazyHolder)this.primary).getValue();
            ListingSettings settings = owner instanceof ListingSettings ? (ListingSettings)owner : null;
            if (settings != null) {
               FactoryDefaults defaults = settings.getSortType();
               if (defaults != null) {
                  return defaults;
               }
            }
            return ((ChangePasswordDialogFragment)this.secondary).h();
         }
         case 13: {
            // Same fallback rule, with ColorSchemePickerDialogFragment supplying the default.
            StoreOwner owner = (StoreOwner)((LazyHolder)this.primary).getValue();
            ListingSettings settings = owner instanceof ListingSettings ? (ListingSettings)owner : null;
            if (settings != null) {
               FactoryDefaults defaults = settings.getSortType();
               if (defaults != null) {
                  return defaults;
               }
            }
            return ((ColorSchemePickerDialogFragment)this.secondary).h();
         }
         case 14: {
            StoreOwner owner = (StoreOwner)((LazyHolder)this.primary).getValue();
            ListingSettings settings = owner instanceof ListingSettings ? (ListingSettings)owner : null;
            if (settings != null) {
               FactoryDefaults defaults = settings.getSortType();
               if (defaults != null) {
                  return defaults;
               }
            }
            return ((CommunitiesFragment)this.secondary).h();
         }
         case 15: {
            StoreOwner owner = (StoreOwner)((LazyHolder)this.primary).getValue();
            ListingSettings settings = owner instanceof ListingSettings ? (ListingSettings)owner : null;
            if (settings != null) {
               FactoryDefaults defaults = settings.getSortType();
               if (defaults != null) {
                  return defaults;
               }
            }
            return ((CommunityInfoFragment)this.secondary).h();
         }
         case 16: {
            StoreOwner owner = (StoreOwner)((LazyHolder)this.primary).getValue();
            ListingSettings settings = owner instanceof ListingSettings ? (ListingSettings)owner : null;
            if (settings != null) {
               FactoryDefaults defaults = settings.getSortType();
               if (defaults != null) {
                  return defaults;
               }
            }
            return ((CommunityPickerDialogFragment)this.secondary).h();
         }
         case 17: {
            // Kinds 17 and 18 differ only in where the annotations come from: 17 reads them from
            // the owner and 18 uses the list it was given. Both resolve them with the context's
            // qualifier resolver and its lazily held default qualifiers.
            ResolverContext context = (ResolverContext)this.secondary;
            AnnotationList annotations = ((AnnotatedOwner)this.primary).getAnnotations();
            return kotlin.reflect.jvm.internal.impl.load.java.a.b((QualifierResolver)((ResolverComponents)context.components).qualifierResolver,
                  (QualifierDefaults)((LazyHolder)context.defaultQualifiers).getValue(), annotations);
         }
         case 18: {
            ResolverContext context = (ResolverContext)this.secondary;
            AnnotationList annotations = (AnnotationList)this.primary;
            return kotlin.reflect.jvm.internal.impl.load.java.a.b((QualifierResolver)((ResolverComponents)context.components).qualifierResolver,
                  (QualifierDefaults)((LazyHolder)context.defaultQualifiers).getValue(), annotations);
         }
         case 19: {
            StoreOwner owner = (StoreOwner)((LazyHolder)this.primary).getValue();
            ListingSettings settings = owner instanceof ListingSettings ? (ListingSettings)owner : null;
            if (settings != null) {
               FactoryDefaults defaults = settings.getSortType();
               if (defaults != null) {
                  return defaults;
               }
            }
            return ((ConversationFragment)this.secondary).h();
         }
         case 20: {
            AnnotatedDeclaration declaration = (AnnotatedDeclaration)this.secondary;
            ClassLoader classLoader = (ClassLoader)this.primary;
            ComponentKey key = AnnotationSet.KEY;
            // Drops entries whose qualified name equals KnownNames.IGNORED_ANNOTATION or whose
            // parent equals PackageNames.IGNORED_PACKAGE. It then instantiates the rest through
            // the class loader, keeping their original order.
            ArrayList entries = ((AnnotationSet)CursorUtils.findComponent(declaration.annotationHolder, key)).entries;
            ArrayList kept = new ArrayList();
            for (Object entry : entries) {
               QualifiedName name = AnnotationReflection.classIdOf(((AnnotationEntry)entry).descriptor).asQualifiedName();
               QualifiedName defaultName = AnnotationNames.DEFAULT_NAME;
               if (!name.equals(KnownNames.IGNORED_ANNOTATION) && !name.parent().equals(PackageNames.IGNORED_PACKAGE)) {
                  kept.add(entry);
               }
            }
            // The list is presized from the filtered list's size, with 10 used when no size is
            // available.
            ArrayList annotations = new ArrayList(CollectionSizes.sizeOrDefault(kept, 10));
            for (AnnotationEntry entry : (ArrayList<AnnotationEntry>)kept) {
               annotations.add(AnnotationReflection.createAnnotation(entry, classLoader));
            }
            return annotations;
         }
         case 21: {
            StoreOwner owner = (StoreOwner)((LazyHolder)this.primary).getValue();
            ListingSettings settings = owner instanceof ListingSettings ? (ListingSettings)owner : null;
            if (settings != null) {
               FactoryDefaults defaults = settings.getSortType();
               if (defaults != null) {
                  return defaults;
               }
            }
            return ((CreatePresetFragment)this.secondary).h();
         }
         case 22: {
            StoreOwner owner = (StoreOwner)((LazyHolder)this.primary).getValue();
            ListingSettings settings = owner instanceof ListingSettings ? (ListingSettings)owner : null;
            if (settings != null) {
               FactoryDefaults defaults = settings.getSortType();
               if (defaults != null) {
                  return defaults;
               }
            }
            return ((CustomQuickActionsFragment)this.secondary).h();
         }
         case 23: {
            StoreOwner owner = (StoreOwner)((LazyHolder)this.primary).getValue();
            ListingSettings settings = owner instanceof ListingSettings ? (ListingSettings)owner : null;
            if (settings != null) {
               FactoryDefaults defaults = settings.getSortType();
               if (defaults != null) {
                  return defaults;
               }
            }
            return ((DbDetailsDialogFragment)this.secondary).h();
         }
         case 24: {
            RowReader reader = (RowReader)this.secondary;
            Visibility visibility = (Visibility)this.primary;
            // Works in two passes. All parameter infos are created first so the resolver receives
            // the complete list before any bound is resolved, and only then is each parameter's
            // upper bounds list filled in.
            Iterable typeParameters = reader.getJavaElement().getTypeParameters();
            ArrayList parameters = new ArrayList(CollectionSizes.sizeOrDefault(typeParameters, 10));
            for (TypeParameterElement element : (Iterable<TypeParameterElement>)typeParameters) {
               ResolutionScope scope = CursorUtils.resolveScope(reader);
               parameters.add(new TypeParameterInfo(scope, element));
            }
            // The resolver is keyed by the reader's name, which is passed again for every bound it
            // resolves.
            TypeResolver resolver = visibility.createResolver(reader.getName(), parameters);
            for (TypeParameterInfo parameter : (ArrayList<TypeParameterInfo>)parameters) {
               Iterable upperBounds = parameter.getUpperBounds();
               ArrayList bounds = new ArrayList(CollectionSizes.sizeOrDefault(upperBounds, 10));
               for (TypeElement bound : (Iterable<TypeElement>)upperBounds) {
                  bounds.add(resolver.resolve(bound, reader.getName()));
               }
               parameter.upperBoundTypes = bounds;
            }
            return parameters;
         }
         case 25: {
            FunctionLookup lookup = (FunctionLookup)this.secondary;
            String name = (String)this.primary;
            ClassBasedDeclarationContainer container = lookup.container;
            String signature = lookup.signature;
            // The special name "<init>" selects constructors. Any other name selects functions
            // with that identifier.
            Iterable candidates = name.equals("<init>") ? CollectionUtils.toList(container.getConstructorDescriptors()) : container.getFunctions(CallableName.identifier(name));
            ArrayList matches = new ArrayList();
            for (Object candidate : candidates) {
               if (Equality.areEqual(SignatureMapper.mapSignature((FunctionInfo)candidate).asString(), signature)) {
                  matches.add(candidate);
               }
            }
            // Exactly one candidate must map to the stored JVM signature. Zero or several matches
            // throw, listing every candidate, or " no members found" when the rendered list is
            // empty.
            if (matches.size() != 1) {
               String members = CollectionUtils.joinToString(candidates, "\n", null, null, DescriptorRenderers.FUNCTION, 30);
               String message = BuilderUtils.of("Function '", name, "' (JVM signature: ", signature, ") not resolved in ").append(container)
                     .append(':').append(members.length() == 0 ? " no members found" : "\n".concat(members)).toString();
               throw new KotlinReflectionInternalError(message);
            }
            // At this point matches holds one element, so single returns it.
            return (FunctionInfo)CollectionUtils.single(matches);
         }
         case 26: {
            ReflectType reflectType = (ReflectType)this.secondary;
            Supplier computeJavaType = (Supplier)this.primary;
            List arguments = reflectType.type.getArguments();
            // No type arguments returns the shared empty list without allocating.
            if (arguments.isEmpty()) {
               return EmptyList.INSTANCE;
            }

            ArrayList projections = new ArrayList(CollectionSizes.sizeOrDefault(arguments, 10));
            Iterator iterator = arguments.iterator();
            int index = 0;

            while(iterator.hasNext()) {
               Object next = iterator.next();
               int nextIndex = index + 1;
               // The index goes negative only after counting past Integer.MAX_VALUE, which is
               // reported as an index overflow.
               if (index < 0) {
                  IndexChecks.throwIndexOverflow();
                  throw null;
               }

               TypeArgument argument = (TypeArgument)next;
               ArgumentTypeTask argumentType;
               // A lazy Java-type task for the argument is attached only when a Java-type supplier
               // was given. Otherwise projected types carry null.
               if (computeJavaType == null) {
                  argumentType = null;
               } else {
                  ReflectTypeTask javaType = new ReflectTypeTask(reflectType, (byte)2);
                  argumentType = new ArgumentTypeTask((byte)0, index, javaType);
               }

               TypeProjectionInfo projection;
               // Star projections map to the shared STAR instance. Other arguments map by
               // variance: invariant goes through the invariant factory, while in and out carry
               // KVariance.IN or OUT. For example, one argument with out variance yields a single
               // OUT projection.
               if (argument.isStarProjection()) {
                  projection = TypeProjectionInfo.STAR;
               } else {
                  TypeModel argumentModel = argument.getType();
                  ReflectType projected = new ReflectType(Objects.requireNonNull(argumentModel), argumentType, false);
                  Variance variance = argument.getProjectionKind();
                  switch (variance) {
                     case INVARIANT:
                        projection = ProjectionFactory.invariant(projected);
                        break;
                     case IN_VARIANCE:
                        projection = new TypeProjectionInfo(projected, KVariance.IN);
                        break;
                     case OUT_VARIANCE:
                        projection = new TypeProjectionInfo(projected, KVariance.OUT);
                        break;
                     default:
                        // Any other variance is reported as an unexpected branch, and the whole
                        // compute call returns null.
                        ErrorReporter.unexpectedBranch();
                        return null;
                  }
               }

               projections.add(projection);
               index = nextIndex;
            }

            return projections;
         }
         case 27: {
            kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.b descriptor = (kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.b)this.secondary;
            ProtoBuf.EnumEntry entry = (ProtoBuf.EnumEntry)this.primary;
            // Passes the descriptor's O field and the enum-entry proto to the nested call, then
            // copies the result into a list.
            return CollectionUtils.toList(descriptor.F.a.e.E(descriptor.O, entry));
         }
         case 28: {
            StoreOwner owner = (StoreOwner)((LazyHolder)this.primary).getValue();
            ListingSettings settings = owner instanceof ListingSettings ? (ListingSettings)owner : null;
            if (settings != null) {
               FactoryDefaults defaults = settings.getSortType();
               if (defaults != null) {
                  return defaults;
               }
            }
            return ((DraftsDialogFragment)this.secondary).h();
         }
         default: {
            // Any kind not listed above, including negative bytes, lands here and expects a
            // DraftsFragment in secondary.
            StoreOwner owner = (StoreOwner)((LazyHolder)this.primary).getValue();
            ListingSettings settings = owner instanceof ListingSettings ? (ListingSettings)owner : null;
            if (settings != null) {
               FactoryDefaults defaults = settings.getSortType();
               if (defaults != null) {
                  return defaults;
               }
            }
            return ((DraftsFragment)this.secondary).h();
         }
      }
   }
}
