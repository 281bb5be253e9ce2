/*
 * Builds the polymorphic serializer for the sealed CommunityRef type. It pairs each of seven
 * subclasses with its own serializer and attaches a class discriminator of "t", which names the
 * JSON key that records the subclass. A fresh SealedClassSerializer is made on every call to
 * serializer.
 */
package com.quarerix.summit.lemmy;

import java.lang.annotation.Annotation;

import kotlin.reflect.KClass;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SealedClassSerializer;
import unnamed.k45;
import unnamed.o45;

public final class CommunityRefSerializerProvider {
    public static final CommunityRefSerializerProvider INSTANCE = new CommunityRefSerializerProvider();

    public final KSerializer serializer() {
        o45 factory = k45.a;
        KClass communityRef = factory.b(CommunityRef.class);
        KClass[] SealedSubclasses = {factory.b(CommunityRef.All.class),
                factory.b(CommunityRef.AllSubscribed.class),
                factory.b(CommunityRef.CommunityRefByName.class),
                factory.b(CommunityRef.Local.class),
                factory.b(CommunityRef.ModeratedCommunities.class),
                factory.b(CommunityRef.MultiCommunity.class),
                factory.b(CommunityRef.Subscribed.class)};
        // Must stay index-aligned with SealedSubclasses: entry i here serializes class i there, so
        // adding or reordering a subclass means changing both arrays together.
        KSerializer[] SealedSubclassSerializers = {AllSerializer.INSTANCE, AllSubscribedSerializer.INSTANCE,
                CommunityRefByNameSerializer.INSTANCE, LocalCommunityRefSerializer.INSTANCE,
                ModeratedCommunitiesSerializer.INSTANCE, MultiCommunitySerializer.INSTANCE,
                SubscribedSerializer.INSTANCE};
        Annotation[] annotations = new Annotation[1];
        annotations[0] = new ClassDiscriminatorAnnotation();
        // The first argument is the serial name of the base type; the annotations array carries
        // the "t" discriminator to the sealed serializer.
        return new SealedClassSerializer("com.quarerix.summit.lemmy.CommunityRef", communityRef, SealedSubclasses, SealedSubclassSerializers, annotations);
    }
}
