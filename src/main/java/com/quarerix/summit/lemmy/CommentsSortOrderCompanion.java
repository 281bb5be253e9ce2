/*
 * Builds the kotlinx polymorphic serializer for the sealed CommentsSortOrder type and its five
 * object subclasses. SealedClassSerializer pairs the KClass array with the serializer array by
 * position, so both arrays must list the subclasses in the same order. Each object subclass gets
 * its own SerialEntry, which takes a short string and the same discriminator annotation. The root
 * also carries the "t" key from JsonClassDiscriminatorImpl. A new serializer is built on every
 * call.
 */
package com.quarerix.summit.lemmy;

import java.lang.annotation.Annotation;

import kotlin.reflect.KClass;
import kotlinx.serialization.KSerializer;
import unnamed.Reflection;
import kotlinx.serialization.SealedClassSerializer;
import unnamed.SerialEntry;

public final class CommentsSortOrderCompanion {
  public static final CommentsSortOrderCompanion INSTANCE = new CommentsSortOrderCompanion();

  public final KSerializer serializer() {
    return (new SealedClassSerializer(
        "com.quarerix.summit.lemmy.CommentsSortOrder",
        Reflection.factory.getOrCreateKotlinClass(CommentsSortOrder.class),
        new KClass[] {Reflection.factory.getOrCreateKotlinClass(CommentsSortOrder.Controversial.class), Reflection.factory.getOrCreateKotlinClass(CommentsSortOrder.Hot.class), Reflection.factory.getOrCreateKotlinClass(CommentsSortOrder.New.class), Reflection.factory.getOrCreateKotlinClass(CommentsSortOrder.Old.class), Reflection.factory.getOrCreateKotlinClass(CommentsSortOrder.Top.class)},
        new KSerializer[] {new SerialEntry("5", CommentsSortOrder.Controversial.INSTANCE, new Annotation[]{new JsonClassDiscriminatorImpl()}), new SerialEntry("1", CommentsSortOrder.Hot.INSTANCE, new Annotation[]{new JsonClassDiscriminatorImpl()}), new SerialEntry("3", CommentsSortOrder.New.INSTANCE, new Annotation[]{new JsonClassDiscriminatorImpl()}), new SerialEntry("4", CommentsSortOrder.Old.INSTANCE, new Annotation[]{new JsonClassDiscriminatorImpl()}), new SerialEntry("2", CommentsSortOrder.Top.INSTANCE, new Annotation[]{new JsonClassDiscriminatorImpl()})},
        new Annotation[]{new JsonClassDiscriminatorImpl()}));
  }
}
