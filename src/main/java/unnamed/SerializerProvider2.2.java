/*
 * Returns one serialization-related object chosen by a fixed code. The options are JSON element
 * descriptors, a derived Json configuration whose serializer module is checked before use, and
 * named serializers for action failure reasons and enums. Other codes give collection and
 * polymorphic serializers for posts, links, blocked instances and communities, or a condensed
 * Typeface. Codes 20 and 21 return null, and any code that no case matches takes the default
 * branch.
 */
package unnamed;

import kotlinx.serialization.json.Json;

import kotlinx.serialization.KSerializer;

import android.graphics.Typeface;

import com.quarerix.summit.api.dto.lemmy.Community;
import com.quarerix.summit.api.dto.lemmy.ModlogActionType;
import com.quarerix.summit.api.dto.lemmy.SortType;
import com.quarerix.summit.api.local.ActionType;
import com.quarerix.summit.api.local.ModEvent;
import com.quarerix.summit.lemmy.CommunityRef;
import com.quarerix.summit.lemmy.FilterReason;
import com.quarerix.summit.lemmy.LocalPostView;
import com.quarerix.summit.lemmy.actions.FailureAnnotation;
import com.quarerix.summit.lemmy.actions.LemmyActionFailureReason;
import com.quarerix.summit.lemmy.community.LoadedPostsData;
import com.quarerix.summit.lemmy.mod.ModActionWithReasonDialogFragment;

import java.lang.annotation.Annotation;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import kotlinx.serialization.json.ClassDiscriminatorMode;

/**
 * The code is final and set once, so a given instance always runs the same branch of get.
 */
public final class SerializerProvider2 implements ValueSupplier {
    public final int code;

    public SerializerProvider2(int i) {
        this.code = i;
    }

    /**
     * Each branch builds or fetches its result when get is called; nothing is cached in this
     * object between calls.
     */
    @Override // unnamed.ValueSupplier
    public final Object get() {
        // Codes 0 to 2 return the static descriptors held by the JSON part, value and node
        // serializers.
        switch (this.code) {
            case 0:
                return JsonPartSerializer.descriptor;

            case 1:
                return JsonValueSerializer.descriptor;

            case 2:
                return JsonNodeSerializer.descriptor;


            // Derives a Json configuration from Json.generalConfig. The first three JsonSettings
            // flags are fixed at true, true, false, while the discriminator mode and the
            // array-polymorphism setting are copied over.
            case 3:
                Json.generalConfig.getClass();
                var json = new JsonSettings(
                        true,
                        true,
                        false,
                        Json.generalConfig.settings.discriminatorMode,
                        Json.generalConfig.settings.useArrayPolymorphism);

                var config = new JsonInstance(json, Json.generalConfig.module);

                var mode = json.discriminatorMode;
                // When the module equals EmptyModule.INSTANCE, all checks are skipped and config
                // is returned as built.
                if (!Json.generalConfig.module.equals(EmptyModule.INSTANCE)) {
                    // Any mode other than ClassDiscriminatorMode.NONE turns on the extra kind
                    // restriction applied to polymorphic subclasses below.
                    var useAltDiscriminator = mode != ClassDiscriminatorMode.NONE;
                    var m = ((ModuleContents)Json.generalConfig.module);
                    var items = m.scopedSerializers.entrySet();
                    Iterator iterator = items.iterator();

                    // A non-empty scoped-serializer map ends this branch here through an error
                    // helper and a null return; only an empty map lets the later loops run.
                    if (iterator.hasNext()) {
                        var item0 = (Map.Entry)iterator.next();

                        var bKClass = (ClassRef)item0.getKey();

                        if (item0.getValue() == null) {
                            ValueConverter.throwNoWhenBranchMatched();
                            return null;
                        }

                        Errors.classCast();
                        return null;
                    }

                    var polymorphicItems = (Set<Map.Entry>) m.polymorphicSerializers.entrySet();

                    // Each polymorphic base class maps to a map from subclass to serializer, and
                    // every subclass serializer is judged by its descriptor kind.
                    for (Map.Entry polymorphicItem : polymorphicItems) {
                        ClassRef aKClass = (ClassRef)polymorphicItem.getKey();
                        var items1 = (Set<Map.Entry>) ((Map)polymorphicItem.getValue()).entrySet();

                        for (Map.Entry polymorphicItem2 : items1) {
                            var bKClass1 = (ClassRef)polymorphicItem2.getKey();

                            var serializer1 = (KSerializer)polymorphicItem2.getValue();

                            aKClass.getClass();
                            bKClass1.getClass();
                            serializer1.getClass();
                            // Singleton kinds are compared with Equality.areEqual, and class-based
                            // kinds such as SentinelPair, SealedSerializer and ContextualKind with
                            // instanceof.
                            var kind = serializer1.getDescriptor().getKind();

                            // A kind that is a SentinelPair or equals OpenKind skips to the
                            // not-concrete error below, whatever the discriminator mode.
                            if (!(kind instanceof SentinelPair) && !Equality.areEqual(kind, OpenKind.INSTANCE)) {
                                // With the discriminator on, the kinds DefaultSource,
                                // ObjectSource, SealedSerializer and ContextualKind are refused;
                                // with mode NONE every remaining kind passes. For example, kind
                                // DefaultSource continues under NONE but reaches the error under
                                // any other mode.
                                if (!useAltDiscriminator
                                        || !Equality.areEqual(kind, DefaultSource.INSTANCE)
                                        && !Equality.areEqual(kind, ObjectSource.INSTANCE)
                                        && !(kind instanceof SealedSerializer)
                                        && !(kind instanceof ContextualKind)) {
                                    continue;
                                }

                                ValueConverter.throwIllegalArgument("Serializer for ", bKClass1.getSimpleName(), " of kind ", kind, " cannot be serialized polymorphically with class discriminator.");
                                return null;
                            }

                            ValueConverter.throwIllegalArgument("Serializer for ", bKClass1.getSimpleName(), " can't be registered as a subclass for polymorphic serialization because its kind ", kind, " is not concrete. To work with multiple hierarchies, register it as a base class.");
                            return null;
                        }
                    }

                    // Contextual serializers and polymorphic defaults only get null checks on key
                    // and value; each value is then passed to SetUtils.add together with 1.
                    var m2 = m.contextualSerializers;

                    var contextualItems = (Set<Map.Entry>) m2.entrySet();

                    for (Map.Entry contextualItem : contextualItems) {
                        var aKClass2 = (ClassRef)contextualItem.getKey();

                        var value = (Transform)contextualItem.getValue();

                        aKClass2.getClass();
                        value.getClass();

                        SetUtils.add(1, value);
                    }

                    for (Map.Entry item : (Set<Map.Entry>) m.polymorphicDefaults.entrySet()) {
                        var aKClass3 = (ClassRef)item.getKey();
                        var value = (Transform)item.getValue();

                        aKClass3.getClass();
                        value.getClass();

                        SetUtils.add(1, value);
                    }
                }

                // Returned when the module is empty or when all the loops complete.
                return config;

            // Codes 4 to 8 pair a LemmyActionFailureReason singleton with a short name string and
            // one new FailureAnnotation, in a new NamedValueSerializer. The names are 4 to "8", 5
            // to "9", 6 to "6", 7 to "5" and 8 to "7".
            case 4:
            {
                var instance = LemmyActionFailureReason.ActionOverwritten.INSTANCE;
                var name = "8";
                Annotation[] annotations = {new FailureAnnotation()};

                return new NamedValueSerializer(name, instance, annotations);
            }
            case 5:
            {
                var instance2 = LemmyActionFailureReason.ConnectionError.INSTANCE;

                var name2 = "9";
                // Gives the same one-element annotation array as the inline form in the
                // neighbouring cases; it is just filled in two steps.
                var annotations = new Annotation[1];

                annotations[0] = new FailureAnnotation();
                return new NamedValueSerializer(name2, instance2, annotations);
            }

            case 6:
                LemmyActionFailureReason.DeserializationError deserializationError = LemmyActionFailureReason.DeserializationError.INSTANCE;
                return new NamedValueSerializer("6", deserializationError, new Annotation[]{new FailureAnnotation()});

            case 7:
                LemmyActionFailureReason.NoInternetError noInternetError = LemmyActionFailureReason.NoInternetError.INSTANCE;
                return new NamedValueSerializer("5", noInternetError, new Annotation[]{new FailureAnnotation()});

            case 8:
                LemmyActionFailureReason.ServerError serverError = LemmyActionFailureReason.ServerError.INSTANCE;
                return new NamedValueSerializer("7", serverError, new Annotation[]{new FailureAnnotation()});

            // Style 0 is Typeface.NORMAL, so this yields the regular style of the
            // sans-serif-condensed family.
            case 9:
                return Typeface.create("sans-serif-condensed", 0);

            // Codes 10 and 11 both return a new CollectionSerializer over PostViewSerializer with
            // 0 as its second argument; code 12 returns the CommunityRef companion serializer.
            case 10:
                var companion = LoadedPostsData.Companion;
                return new CollectionSerializer(PostViewSerializer.INSTANCE, 0);

            case 11:
                var companion2 = LoadedPostsData.Companion;
                return new CollectionSerializer(PostViewSerializer.INSTANCE, 0);

            case 12:
                var companion3 = LoadedPostsData.Companion;
                return CommunityRef.Companion.serializer();

            // Polymorphic serializer for FilterReason, with the class found through ClassLookup
            // and an empty annotation array.
            case 13:
                var companion4 = LocalPostView.Companion;
                return new PolymorphicTypeSerializer(ClassLookup.INSTANCE.classOf(FilterReason.class), new Annotation[0]);

            // Enum serializers take the fully qualified enum name and the constants array;
            // values() returns a new array on every call, so no two serializers share one.
            case 14:
                SortType[] values = SortType.values();
                values.getClass();
                return new NamedValueSerializer("com.quarerix.summit.api.dto.lemmy.SortType", values);

            // Codes 15 to 19 each wrap a shared element serializer in a new CollectionSerializer
            // with 0 as the second argument: image link, web link, web image link, blocked
            // instance and community, in that order.
            case 15:
                return new CollectionSerializer(ImageLinkSerializer.INSTANCE, 0);

            case 16:
                return new CollectionSerializer(WebLinkSerializer.INSTANCE, 0);

            case 17:
                return new CollectionSerializer(WebImageLinkSerializer.INSTANCE, 0);

            case 18:
                return new CollectionSerializer(BlockedInstanceSerializer.INSTANCE, 0);

            case 19:
                Community.$serializer serializer1 = Community.$serializer.INSTANCE;
                return new CollectionSerializer(serializer1, 0);

            // Codes 20 and 21 return null, so a caller asking for either receives no value.
            case 20:
                int dialogCode = ModActionWithReasonDialogFragment.REQUEST_CODE;
                return null;

            case 21:
                return null;

            // Codes 22 to 29 alternate: even codes give an ActionType serializer and odd codes a
            // ModlogActionType serializer. Each consecutive pair first reads a different ModEvent
            // companion.
            case 22:
                ModEvent.AdminBlockInstanceEvent.Companion companion13 = ModEvent.AdminBlockInstanceEvent.Companion;
                ActionType[] values2 = ActionType.values();
                values2.getClass();
                return new NamedValueSerializer("com.quarerix.summit.api.local.ActionType", values2);

            case 23:
                ModEvent.AdminBlockInstanceEvent.Companion companion14 = ModEvent.AdminBlockInstanceEvent.Companion;
                ModlogActionType[] values3 = ModlogActionType.values();
                values3.getClass();
                return new NamedValueSerializer("com.quarerix.summit.api.dto.lemmy.ModlogActionType", values3);

            case 24:
                ModEvent.AdminFeaturePostViewEvent.Companion companion15 = ModEvent.AdminFeaturePostViewEvent.Companion;
                ActionType[] values4 = ActionType.values();
                values4.getClass();
                return new NamedValueSerializer("com.quarerix.summit.api.local.ActionType", values4);

            case 25:
                ModEvent.AdminFeaturePostViewEvent.Companion companion16 = ModEvent.AdminFeaturePostViewEvent.Companion;
                ModlogActionType[] values5 = ModlogActionType.values();
                values5.getClass();
                return new NamedValueSerializer("com.quarerix.summit.api.dto.lemmy.ModlogActionType", values5);

            case 26:
                ModEvent.AdminPurgeCommentViewEvent.Companion companion17 = ModEvent.AdminPurgeCommentViewEvent.Companion;
                ActionType[] values6 = ActionType.values();
                values6.getClass();
                return new NamedValueSerializer("com.quarerix.summit.api.local.ActionType", values6);

            case 27:
                ModEvent.AdminPurgeCommentViewEvent.Companion companion18 = ModEvent.AdminPurgeCommentViewEvent.Companion;
                ModlogActionType[] values7 = ModlogActionType.values();
                values7.getClass();
                return new NamedValueSerializer("com.quarerix.summit.api.dto.lemmy.ModlogActionType", values7);

            case 28:
                ModEvent.AdminPurgeCommunityViewEvent.Companion companion19 = ModEvent.AdminPurgeCommunityViewEvent.Companion;
                ActionType[] values8 = ActionType.values();
                values8.getClass();
                return new NamedValueSerializer("com.quarerix.summit.api.local.ActionType", values8);

            // The default branch handles code 29 and every code not matched above, including
            // negatives, and each returns a ModlogActionType serializer.
            default:
                ModEvent.AdminPurgeCommunityViewEvent.Companion companion20 = ModEvent.AdminPurgeCommunityViewEvent.Companion;
                ModlogActionType[] values9 = ModlogActionType.values();
                values9.getClass();
                return new NamedValueSerializer("com.quarerix.summit.api.dto.lemmy.ModlogActionType", values9);
        }
    }
}
