/*
 * Gathers unrelated helpers and interface implementations in one class whose int `kind`, set by
 * the constructor, is read only by toString, where 17 renders as "Dns.SYSTEM". The static methods
 * stand alone: cachedString interns short char ranges, marshallBundles turns a list into parcel
 * bytes, enhanceType and enhanceInflexible rebuild a type from per-position qualifiers, and
 * showAddOrEditUserTagDialog packs arguments into a dialog fragment. Most instance methods return
 * fixed answers, do nothing or throw, while lookup resolves host names through InetAddress. The
 * two enhancement methods share one index into the qualifier context, and each call reports how
 * many positions its type consumed so the caller can advance past them.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.preference.EditTextPreference;
import androidx.preference.Preference;

import com.google.common.collect.ImmutableList;
import com.quarerix.summit.api.dto.lemmy.Person;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.lemmy.PersonRef;
import com.quarerix.summit.lemmy.userTags.AddOrEditUserTagDialogFragment;
import com.quarerix.summit.lemmy.userTags.UserTag;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

import kotlin.collections.EmptyList;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.MutabilityQualifier;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifier;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.TypeComponentPosition;
import kotlin.reflect.jvm.internal.impl.types.Variance;

public class DatabaseBinding implements DatabaseFactory, DatabaseStrategy, DatabaseReader, DatabaseParser, DatabaseLoader, Flattener, DatabaseWriter, DatabaseScheduler, DatabaseRegistry, Modifiers, DatabaseListener, Cache {

    public static DatabaseBinding instance;

    /**
     * Fixed at construction; toString is the only member here that reads it.
     */
    public final int kind;

    // Interns short char ranges through a 512-slot cache indexed by their hash.
    public static final String cachedString(char[] chars, String[] strings, int from, int length) {
        String result;
        final int initialLength = length;
        // Ranges longer than 12 chars bypass the cache: they are neither looked up nor stored, so
        // this method only ever stores strings of 1 to 12 chars in `strings`.
        if (length > 12) {
            return CharArrays.substring(chars, from, from + length);
        } else if (length < 1) {
            result = "";
        } else {
            // Same polynomial as String.hashCode over the range; for "abc" it reaches 96354.
            int hash = 0;
            for (int i = from; i < length + from; i++) {
                hash = (chars[i] + (hash * 31)) | 0;
            }

            // Masking keeps the low 9 bits, giving a slot in 0..511 even for a negative hash;
            // 96354 & 0x1ff is 98, so "abc" uses slot 98.
            final int inthash = hash & 0x1ff;
            final String interned = strings[inthash];
            //Is a cache hit, and that it contains the 'from' string that was requested
            boolean cacheHit = false;

            // A slot may hold a different string that hashed to it, so a hit needs equal length
            // and then a char-by-char match; `length` is counted down in this loop, so only
            // `initialLength` is valid afterwards.
            if (interned != null && initialLength == interned.length()) {
                cacheHit = true;
                for (int idx = from, ch = 0; length != 0; length--, idx++, ch++) {
                    // Compare the interned to the substring
                    if (chars[idx] != interned.charAt(ch)) {
                        cacheHit = false;
                        break;
                    }
                }
            }

            if (cacheHit) {
                result = interned;
            } else {
                // On a miss the new substring replaces whatever occupied the slot, so colliding
                // strings evict each other.
                result = strings[inthash] = CharArrays.substring(chars, from, from + initialLength);
            }
        }
        return result;
    }

    /**
     * Converts each element to a Bundle with the kind-11 IndexedFunction, stores that list under
     * key "c" and the timestamp under "d" in one Bundle, and returns the Parcel bytes of that
     * Bundle; an element that does not come out as a Bundle fails the cast.
     */
    public static byte[] marshallBundles(ImmutableList list, long timestampMillis) {
        IndexedFunction toBundle = new IndexedFunction(11);
        ArrayList bundles = new ArrayList<>(list.size());
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            bundles.add((Bundle) toBundle.apply(iterator.next()));
        }

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("c", bundles);
        bundle.putLong("d", timestampMillis);

        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(bundle);
        byte[] data = parcel.marshall();
        // The parcel goes back to the pool only after marshall has produced its byte array, which
        // stays usable afterwards.
        parcel.recycle();

        return data;
    }

    /**
     * Rebuilds one non-flexible type from the qualifiers at `index` and, through enhanceType, its
     * arguments from the following indices. The result holds the new type or null when nothing
     * changed, the number of context positions consumed, and a flag for a nullability taken from a
     * warning-level qualifier. Collection mutability is remapped only on flexible bounds: a
     * read-only qualifier swaps a mutable class on the lower bound, a mutable qualifier swaps a
     * read-only class on the upper bound.
     */
    public static EnhancementResult enhanceInflexible(Type type, TypeEnhancementContext context, int index, TypeComponentPosition position, boolean isCovariant, boolean isHeadTypeConstructor) {
        boolean forWarnings = AppUtils.shouldEnhance(position);
        // Raw bounds of a head type constructor skip recursing into their arguments.
        boolean skipRawTypeArguments = isHeadTypeConstructor && isCovariant;

        // A position that shouldEnhance rejects and that has no arguments has nothing to change,
        // so it consumes just its own slot.
        if (!forWarnings && type.getArguments().isEmpty()) {
            return new EnhancementResult(null, 1, false);
        }

        Classifier classForUnsubstitutedAttributedType = type.getConstructor().getDeclarationDescriptor();

        // A type without a declared classifier is left alone but still consumes its slot.
        if (classForUnsubstitutedAttributedType == null) {
            return new EnhancementResult(null, 1, false);
        }

        TypeQualifiers qualifiers = (TypeQualifiers) context.get(index);
        Classifier upperEnhanced;

        mapping: {
            if (AppUtils.shouldEnhance(position) && classForUnsubstitutedAttributedType instanceof ClassDesc) {
                // Read-only qualifier on a lower bound maps a mutable collection class to its
                // read-only counterpart; a key present with a null value is reported as an illegal
                // argument and the method ends with null.
                if (qualifiers.mutability == MutabilityQualifier.READ_ONLY
                        && position == TypeComponentPosition.FLEXIBLE_LOWER) {
                    ClassDesc mutableClass = (ClassDesc) classForUnsubstitutedAttributedType;
                    UnsafeFqName mutableClassFqName = DescriptorNames.fqNameUnsafe(mutableClass);
                    HashMap mutableToReadOnly = MutabilityMappings.mutableToReadOnly;
                    if (mutableToReadOnly.containsKey(mutableClassFqName)) {
                        QualifiedName mappedReadOnlyFqName = (QualifiedName) mutableToReadOnly.get(DescriptorNames.fqNameUnsafe(mutableClass));
                        if (mappedReadOnlyFqName != null) {
                            upperEnhanced = kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.a.e(mutableClass)
                                    .j(mappedReadOnlyFqName);
                            break mapping;
                        }
                        Errors.illegalArgument("Given class " + mutableClass + " is not a mutable collection");
                        return null;
                    }
                }
                // Mutable qualifier on an upper bound maps a read-only class to its mutable one;
                // every other case, including a read-only lower bound whose class was not in the
                // mutable map, leaves upperEnhanced null.
                if (qualifiers.mutability == MutabilityQualifier.MUTABLE
                        && position == TypeComponentPosition.FLEXIBLE_UPPER) {
                    ClassDesc readOnlyClass = (ClassDesc) classForUnsubstitutedAttributedType;
                    UnsafeFqName readOnlyClassFqName = DescriptorNames.fqNameUnsafe(readOnlyClass);
                    if (MutabilityMappings.readOnlyToMutable.containsKey(readOnlyClassFqName)) {
                        upperEnhanced = Origin.toMutable(readOnlyClass);
                    } else {
                        upperEnhanced = null;
                    }
                } else {
                    upperEnhanced = null;
                }
            } else {
                upperEnhanced = null;
            }
        }

        Boolean result;
        // Tri-state nullability: TRUE forces nullable, FALSE forces not-null, null keeps the
        // type's own marking; other qualifiers and rejected positions give null.
        if (AppUtils.shouldEnhance(position)) {
            NullabilityQualifier nullability = qualifiers.nullability;
            if (nullability == NullabilityQualifier.NULLABLE) {
                result = Boolean.TRUE;
            } else if (nullability == NullabilityQualifier.NOT_NULL) {
                result = Boolean.FALSE;
            } else {
                result = null;
            }
        } else {
            result = null;
        }

        TypeCtor upperMutabilityReplaced;
        // Parameters come from the remapped classifier's constructor when there is one, so
        // arguments are matched against the replacement class.
        if (upperEnhanced == null || (upperMutabilityReplaced = upperEnhanced.getTypeConstructor()) == null) {
            upperMutabilityReplaced = type.getConstructor();
        }

        // The type itself occupies `index`, so its first argument reads from index + 1.
        int typeArgumentIndex = index + 1;

        //Map over the type arguments, building up an enhanced list of type arguments and consuming 'qualifiers'
        Iterable typeArguments = type.getArguments();
        Iterable parameters = upperMutabilityReplaced.getParameters();
        Iterator typeArgsIter = typeArguments.iterator();
        Iterator parametersIter = parameters.iterator();

        // Arguments and parameters are walked in pairs; a surplus on either side is dropped.
        ArrayList enhancedTypeArguments = new ArrayList<>(Math.min(Iterables.collectionSizeOrDefault(typeArguments, 10), Iterables.collectionSizeOrDefault(parameters, 10)));

        while (typeArgsIter.hasNext() && parametersIter.hasNext()) {
            Object next = typeArgsIter.next();
            TypeParameter p1 = (TypeParameter) parametersIter.next();
            TypeArgument projection1 = (TypeArgument) next;

            EnhancedType typeWithStarProjections;
            // Per argument: skipped raw arguments report no type, non-star arguments recurse, a
            // star whose slot forces flexibility becomes a bound pair with a not-null lower and
            // nullable upper, and any other star reports no change.
            if (skipRawTypeArguments) {
                typeWithStarProjections = new EnhancedType(0, 5, null);
            } else if (!projection1.isStar()) {
                typeWithStarProjections = enhanceType(projection1.getType().unwrap(), context, typeArgumentIndex, isHeadTypeConstructor);
            } else if (((TypeQualifiers) context.get(typeArgumentIndex)).nullability == NullabilityQualifier.FORCE_FLEXIBILITY) {
                Renderable subtype = projection1.getType().unwrap();
                typeWithStarProjections = new EnhancedType(
                        1,
                        5,
                        KotlinTypes.flexibleType(TypeBounds.getLowerBound(subtype)
                                .withNullability(false), TypeBounds.getUpperBound(subtype)
                                .withNullability(true)));
            } else {
                typeWithStarProjections = new EnhancedType(1, 5, null);
            }

            // Each argument advances the index by the slots it consumed, so nested arguments are
            // read depth first.
            typeArgumentIndex += typeWithStarProjections.count;

            ClassifierBinding enhancedType = (ClassifierBinding) typeWithStarProjections.type;

            TypeProjectionResult enhancedProjection;

            // An enhanced argument keeps its original variance; an unenhanced non-star is carried
            // over only when the classifier was remapped, because its parameters then come from
            // the new class; a star becomes a star of the new parameter in that case, and
            // otherwise null marks no change.
            if (enhancedType != null) {
                Variance projectionKind = projection1.getVariance();
                enhancedProjection = TypeProjections.create(enhancedType, projectionKind, p1);
            } else if (upperEnhanced != null && !projection1.isStar()) {
                ClassifierBinding unmappedProjection = projection1.getType();
                Variance projectionKind = projection1.getVariance();
                enhancedProjection = TypeProjections.create(unmappedProjection, projectionKind, p1);
            } else {
                enhancedProjection = upperEnhanced != null ? TypeProjectionKt.star(p1) : null;
            }

            enhancedTypeArguments.add(enhancedProjection);
        }

        // If each of two arguments reports a count of 1, typeArgumentIndex ends at index + 3, so
        // the type consumed 3 slots.
        int count = typeArgumentIndex - index;

        // Nothing changed for the classifier, its nullability or its arguments
        unchanged: {
            // With no remapping, no nullability and every argument null, the caller gets null plus
            // the count so its index still advances.
            if (upperEnhanced == null && result == null) {
                if (!enhancedTypeArguments.isEmpty()) {
                    for (Object enhancedArgument : enhancedTypeArguments) {
                        if (enhancedArgument != null) {
                            break unchanged;
                        }
                    }
                }
                return new EnhancementResult(null, count, false);
            }
        }

        // The original annotations are combined with a marker group for each kind of enhancement
        // applied; a single present group is used alone, several are wrapped together.
        TypeAnnotations annotations = type.getAnnotations();
        AnnotationGroup mutabilityAnnotations = upperEnhanced == null ? null : EnhancementAnnotations.MUTABILITY;
        AnnotationGroup nullabilityAnnotations = result == null ? null : EnhancementAnnotations.NULLABILITY;
        TypeAnnotations[] candidates = new TypeAnnotations[3];
        candidates[0] = annotations;
        candidates[1] = mutabilityAnnotations;
        candidates[2] = nullabilityAnnotations;
        ArrayList presentAnnotations = ArrayHelpers.filterNotNull(candidates);
        int size = presentAnnotations.size();
        if (size != 0) {
            TypeAttributeSet attributes = TypeAttributeUtils.toAttributes(size != 1
                    ? new AnnotationGroup(1, CollectionHelpers.toList(presentAnnotations))
                    : (TypeAnnotations) CollectionHelpers.single(presentAnnotations));

            Iterable originalArguments = type.getArguments();
            Iterator enhancedIter = enhancedTypeArguments.iterator();
            Iterator originalIter = originalArguments.iterator();
            ArrayList mergedArguments = new ArrayList<>(Math.min(Iterables.collectionSizeOrDefault(enhancedTypeArguments, 10), Iterables.collectionSizeOrDefault(originalArguments, 10)));
            // Enhanced arguments replace originals position by position; a null entry keeps the
            // original.
            while (enhancedIter.hasNext() && originalIter.hasNext()) {
                Object enhanced = enhancedIter.next();
                TypeArgument next = (TypeArgument) originalIter.next();
                TypeArgument it2 = (TypeArgument) enhanced;
                if (it2 != null) {
                    next = it2;
                }
                mergedArguments.add(next);
            }

            // Without a nullability qualifier the original nullable marking is kept.
            Type simpleType = KotlinTypes.simpleType(
                    attributes,
                    upperMutabilityReplaced,
                    mergedArguments,
                    result != null ? result.booleanValue() : type.isMarkedNullable());

            // A definitely-not-null qualifier wraps the rebuilt type.
            Type resultType = qualifiers.definitelyNotNull ? new NotNullWrapperType(simpleType) : simpleType;

            // Set only when a nullability change came from a warning-level qualifier.
            boolean enhancedForWarnings = result != null && qualifiers.forWarning;

            return new EnhancementResult(resultType, count, enhancedForWarnings);
        }
        // Reached only when the filtered annotation list is empty.
        ThrowHelpers.throwError("At least one Annotations object expected");
        return null;
    }

    /**
     * Dispatches on the shape of the type: plain types stay untouched and consume one slot,
     * flexible types enhance both bounds at the same index, and other types are enhanced as
     * inflexible. The returned EnhancedType carries the slot count and the new type, or null when
     * nothing changed.
     */
    public static EnhancedType enhanceType(Renderable type, TypeEnhancementContext context, int index, boolean isHeadTypeConstructor) {
        if (IdGenerator2.isPlainType(type)) {
            return new EnhancedType(1, 5, null);
        }
        Renderable enhanced = null;
        if (type instanceof FlexibleBoundsType) {
            boolean isRaw = type instanceof RawFlexibleType;
            FlexibleBoundsType flexibleType = (FlexibleBoundsType) type;
            Type upperBound = flexibleType.upperBound;
            Type lowerBound = flexibleType.lowerBound;
            // Both bounds read the same qualifiers from `index`, and only the lower bound's count
            // is reported; raw types pass isRaw as the covariance flag so arguments of a raw head
            // are skipped.
            EnhancementResult lowerResult = enhanceInflexible(lowerBound, context, index, TypeComponentPosition.FLEXIBLE_LOWER, isRaw, isHeadTypeConstructor);
            EnhancementResult upperResult = enhanceInflexible(flexibleType.upperBound, context, index, TypeComponentPosition.FLEXIBLE_UPPER, isRaw, isHeadTypeConstructor);
            Type enhancedUpper = (Type) upperResult.type;
            Type enhancedLower = (Type) lowerResult.type;
            if (enhancedLower != null || enhancedUpper != null) {
                // Without a forced flag the bounds are rebuilt as a flexible type, filling an
                // unchanged bound from the original, and raw types stay raw.
                if (!lowerResult.forced && !upperResult.forced) {
                    if (enhancedLower == null) {
                        enhancedLower = lowerBound;
                    }
                    Type newUpper = enhancedUpper != null ? enhancedUpper : upperBound;
                    if (isRaw) {
                        enhanced = new RawFlexibleType(enhancedLower, newUpper);
                    } else {
                        enhanced = KotlinTypes.flexibleType(enhancedLower, newUpper);
                    }
                } else {
                    // With a forced flag, an enhanced upper bound, paired with itself as lower
                    // when the lower was unchanged, forms a new flexible type; otherwise only the
                    // enhanced lower is used, and the result goes to makeNullable with the
                    // original type.
                    Renderable enhancedBounds = enhancedLower;
                    if (enhancedUpper != null) {
                        if (enhancedLower == null) {
                            enhancedLower = enhancedUpper;
                        }
                        enhancedBounds = KotlinTypes.flexibleType(enhancedLower, enhancedUpper);
                    }
                    enhanced = ScopeVisitor.makeNullable(type, enhancedBounds);
                }
            }
            return new EnhancedType(lowerResult.count, 5, enhanced);
        }
        if (type instanceof Type) {
            EnhancementResult qualifiers = enhanceInflexible((Type) type, context, index, TypeComponentPosition.INFLEXIBLE, false, isHeadTypeConstructor);
            Renderable enhancedType = (Type) qualifiers.type;
            // Only a forced result goes through makeNullable with the original type.
            Renderable renderedTypeWithNullability = qualifiers.forced ? ScopeVisitor.makeNullable(type, enhancedType) : enhancedType;
            return new EnhancedType(qualifiers.count, 5, renderedTypeWithNullability);
        }
        // Any other kind of Renderable falls through to noWhenBranchMatched.
        IndexedFunction.noWhenBranchMatched();
        return null;
    }

    /**
     * Bits 2, 4 and 8 of `i` reset person, userTag and personRef to null, so passing 6 keeps only
     * personRef. Each value goes into the argument bundle as Parcelable if its class is one, else
     * as Serializable; for Person or UserTag being neither, fail is called and no dialog is shown,
     * while a PersonRef that is neither is just left out. The bundle is passed to F0 before Z0 is
     * called with the manager and the tag.
     */
    public static void showAddOrEditUserTagDialog(androidx.fragment.app.FragmentManager fragmentManager, Person person, UserTag userTag, PersonRef personRef, int i) {
        if ((i & 2) != 0) {
            person = null;
        }

        if ((i & 4) != 0) {
            userTag = null;
        }

        if ((i & 8) != 0) {
            personRef = null;
        }

        AddOrEditUserTagDialogFragment fragment = new AddOrEditUserTagDialogFragment();
        Bundle bundle = new Bundle();
        if (Parcelable.class.isAssignableFrom(Person.class)) {
            bundle.putParcelable("person", person);
        } else {
            if (!Serializable.class.isAssignableFrom(Person.class)) {
                ErrorHelpers.fail(Person.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
                return;
            }
            bundle.putSerializable("person", (Serializable) (Object) person);
        }
        if (Parcelable.class.isAssignableFrom(UserTag.class)) {
            bundle.putParcelable("userTag", userTag);
        } else {
            if (!Serializable.class.isAssignableFrom(UserTag.class)) {
                ErrorHelpers.fail(UserTag.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
                return;
            }
            bundle.putSerializable("userTag", (Serializable) (Object) userTag);
        }
        if (Parcelable.class.isAssignableFrom(PersonRef.class)) {
            bundle.putParcelable("personRef", personRef);
        } else if (Serializable.class.isAssignableFrom(PersonRef.class)) {
            bundle.putSerializable("personRef", (Serializable) personRef);
        }
        fragment.F0(bundle);
        fragment.Z0(fragmentManager, "AddOrEditUserTagDialogFragment");
    }

    /**
     * Not supported here: track, seekMap and reset all throw UnsupportedOperationException.
     */
    @Override
    public TrackSink track(int i, int i2) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void seekMap(SeekIndex seekIndex) {
        throw new UnsupportedOperationException();
    }

    /**
     * No-op; addEventListener ignores its arguments too.
     */
    @Override
    public void removeEventListener(Metrics metrics) {
    }

    /**
     * Throws whenever called, so callers must not ask this implementation for a type.
     */
    @Override
    public ClassifierBinding getType() {
        throw new IllegalStateException("This method should not be called");
    }

    /**
     * Returns every address InetAddress resolves for the host. A NullPointerException from the
     * platform lookup becomes an UnknownHostException with the NPE as cause, and the outer catch
     * rethrows it unchecked through sneakyThrow so the override need not declare it.
     */
    @Override
    public List lookup(String hostname) {
        try {
            try {
                InetAddress[] all = InetAddress.getAllByName(hostname);
                return ArrayHelpers.toList(all);
            } catch (NullPointerException e2) {
                UnknownHostException unknownHostException = new UnknownHostException("Broken system behaviour for dns lookup of "
                        + hostname);
                unknownHostException.initCause(e2);
                throw unknownHostException;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Treats the argument as a ScopeNode; a null node or a null item collection yields the empty
     * Kotlin list rather than null.
     */
    @Override
    public Iterable getNeighbors(Object obj) {
        ScopeNode scope = (ScopeNode) obj;
        if (scope != null) {
            Collection items = scope.getItems();
            if (items != null) {
                return items;
            }
        }

        return EmptyList.INSTANCE;
    }

    /**
     * Returns a new array holding the i2 bytes that start at offset i; a range running past the
     * source makes arraycopy throw, and a negative i2 fails at allocation.
     */
    @Override
    public byte[] copyRange(byte[] bArr, int i, int i2) {
        byte[] bytes = new byte[i2];
        System.arraycopy(bArr, i, bytes, 0, i2);
        return bytes;
    }

    /**
     * Wraps the input with the fixed INVALID fallback and DEFAULT info.
     */
    @Override
    public LoaderResult createResult(PlaylistFactoryInput offlineMap) {
        return new LoaderResult(Fallbacks.INVALID, Info.DEFAULT, offlineMap);
    }

    /**
     * Identity conversion: the value comes back unchanged.
     */
    @Override
    public long convert(long j) {
        return j;
    }

    @Override
    public void generateMembers(ClassDesc classDescriptor, ArrayList result) {
    }

    @Override
    public LoadableParser createPlaylistParser(PlaylistSource casted, PlaylistParser parser) {
        return new androidx.media3.exoplayer.hls.playlist.a(casted, parser);
    }

    /**
     * Shows the stored text, or the not_set string when the text is null or empty, since
     * TextUtils.isEmpty treats both alike.
     */
    @Override
    public CharSequence provideSummary(Preference preference) {
        EditTextPreference editTextPreference = (EditTextPreference) preference;
        String text = editTextPreference.getText();
        return TextUtils.isEmpty(text) ? editTextPreference.a.getString(R.string.not_set) : text;
    }

    /**
     * Only checks that the descriptor is non-null; a valid call reports nothing.
     */
    @Override
    public void reportCannotInferVisibility(ScopeNode descriptor) {
        if (descriptor == null) {
            String message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", "descriptor",
                    "kotlin/reflect/jvm/internal/impl/serialization/deserialization/ErrorReporter$1",
                    "reportCannotInferVisibility");
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Fixed answers: no current entry and a zero timestamp.
     */
    @Override
    public CacheEntry getCurrentEntry() {
        return null;
    }

    @Override
    public long getTimestamp() {
        return 0L;
    }

    @Override
    public void addEventListener(Handler handler, Metrics metrics) {
    }

    /**
     * Each call creates a new SerialStrategy with its flag false.
     */
    @Override
    public ConcurrencyStrategy createStrategy() {
        return new SerialStrategy(false);
    }

    /**
     * Each call creates a new parser with no arguments.
     */
    @Override
    public LoadableParser createPlaylistParser() {
        return new androidx.media3.exoplayer.hls.playlist.a();
    }

    public DatabaseBinding(int i) {
        this.kind = i;
    }

    /**
     * Wraps the executor in one worker inside an immutable single-element list.
     */
    public List executorWorkers(Executor executor) {
        return Collections.singletonList(new ExecutorWorker(executor));
    }

    /**
     * Shared immutable empty list.
     */
    public List extraWorkers() {
        return Collections.EMPTY_LIST;
    }

    @Override
    public void reset() {
        throw new UnsupportedOperationException();
    }

    @Override
    public String toString() {
        // Only kind 17 has a custom name; any other kind uses Object's default text.
        switch (this.kind) {
            case 17:
                return "Dns.SYSTEM";
            default:
                return super.toString();
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so it is not checked at run time and the original Throwable is
        // thrown as is; the RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
