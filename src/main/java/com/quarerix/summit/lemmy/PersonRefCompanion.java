package com.quarerix.summit.lemmy;

import java.lang.annotation.Annotation;

import kotlin.reflect.KClass;
import kotlinx.serialization.KSerializer;
import unnamed.Reflection;
import kotlinx.serialization.SealedClassSerializer;
/**
 * Builds the polymorphic serializer for the sealed PersonRef type. Its three subclasses are
 * matched by position with their generated serializers, so both arrays must keep the same order,
 * and PersonRefDiscriminator is attached to the root. A new serializer is made on each call.
 */
public final class PersonRefCompanion {
  public static final PersonRefCompanion INSTANCE = new PersonRefCompanion();

  public final KSerializer serializer() {
    return (new SealedClassSerializer("com.quarerix.summit.lemmy.PersonRef", Reflection.factory.getOrCreateKotlinClass(PersonRef.class), new KClass[]{Reflection.factory.getOrCreateKotlinClass(PersonRef.PersonRefById.class), Reflection.factory.getOrCreateKotlinClass(PersonRef.PersonRefByName.class), Reflection.factory.getOrCreateKotlinClass(PersonRef.PersonRefComplete.class)}, new KSerializer[]{(KSerializer) PersonRefByIdSerializer.INSTANCE, (KSerializer) PersonRefByNameSerializer.INSTANCE, (KSerializer) PersonRefCompleteSerializer.INSTANCE}, new Annotation[]{new PersonRefDiscriminator()}));
  }
}
