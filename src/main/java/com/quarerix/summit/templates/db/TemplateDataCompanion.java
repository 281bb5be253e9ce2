/*
 * Builds the polymorphic serializer for TemplateData as a kotlinx SealedClassSerializer covering
 * the comment, post and registration rejection subtypes. Subclass KClass values and their
 * serializers are paired by array position, so the two arrays must list the subtypes in the same
 * order. The DiscriminatorAnnotation sets "t" as the JSON type key, and each serializer() call
 * builds a new SealedClassSerializer rather than reusing one.
 */
package com.quarerix.summit.templates.db;

import java.lang.annotation.Annotation;

import kotlin.reflect.KClass;
import kotlinx.serialization.KSerializer;
import unnamed.Reflection;
import kotlin.jvm.internal.ReflectionFactory;
import kotlinx.serialization.SealedClassSerializer;
public final class TemplateDataCompanion {

    public static final TemplateDataCompanion INSTANCE = new TemplateDataCompanion();

    public final KSerializer serializer() {
        ReflectionFactory factory = Reflection.factory;
        KClass baseClass = factory.b(TemplateData.class);
        KClass[] subclasses = {factory.b(TemplateData.CommentTemplateData.class), factory.b(TemplateData.PostTemplateData.class),
                factory.b(TemplateData.RegistrationApplicationRejectionTemplateData.class)};
        KSerializer[] subclassSerializers = {CommentTemplateDataSerializer.INSTANCE, PostTemplateDataSerializer.INSTANCE, RegistrationApplicationRejectionTemplateDataSerializer.INSTANCE};
        Annotation[] annotations = {new DiscriminatorAnnotation()};
        return new SealedClassSerializer("com.quarerix.summit.templates.db.TemplateData", baseClass, subclasses, subclassSerializers, annotations);
    }
}
