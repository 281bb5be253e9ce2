/*
 * Wraps a java.lang.reflect.Member with its container and an optional bound receiver. Visibility,
 * package-private status and modality come from the member's modifier bits. Annotations are read
 * from the member returned by t().b().
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Member;
import java.lang.reflect.Modifier;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.reflect.KVisibility;
import kotlin.reflect.jvm.internal.impl.km.Modality;

public abstract class ReflectJavaMember extends kotlin.reflect.jvm.internal.f {
	public final Reference2 container;
	public final Member member;
	public final Object boundReceiver;

	public ReflectJavaMember(Reference2 container, Member member, Object boundReceiver, Descriptor descriptor) {
		super(descriptor);
		// Only container and descriptor are null-checked; member and boundReceiver are stored as
		// given.
		container.getClass();
		descriptor.getClass();
		this.container = container;
		this.member = member;
		this.boundReceiver = boundReceiver;
	}

	@Override
	public final Reference2 F() {
		return container;
	}

	@Override
	public final Object K() {
		return boundReceiver;
	}

	@Override
	public final boolean Q() {
		int modifiers = member.getModifiers();
		ClassId classId = JavaReflection.classId;
		// Returns true only when none of the public, protected or private bits is set, which means
		// package-private access.
		return !Modifier.isPublic(modifiers) && !Modifier.isProtected(modifiers) && !Modifier.isPrivate(modifiers);
	}

	@Override
	public final KVisibility e() {
		int modifiers = member.getModifiers();
		if (Modifier.isPublic(modifiers)) {
			return KVisibility.PUBLIC;
		}
		if (Modifier.isPrivate(modifiers)) {
			return KVisibility.PRIVATE;
		}
		// Protected and package-private members both give null.
		return null;
	}

	@Override
	public final List getAnnotations() {
		Member member = t().b();
		AnnotatedElement element;
		// When the member from t().b() is not an AnnotatedElement, the empty list is returned.
		if (member instanceof AnnotatedElement) {
			element = (AnnotatedElement) member;
		} else {
			element = null;
		}
		if (element == null) {
			return EmptyList.INSTANCE;
		}
		Annotation[] annotations = element.getAnnotations();
		annotations.getClass();
		return JavaReflection.mapAnnotations(Arrays2.toList(annotations));
	}

	@Override
	public final boolean i() {
		return false;
	}

	@Override
	public Modality n() {
		// A non-null a_2.b is returned as is; only when it is null is the modality worked out from
		// the member.
		Modality modality = a_2.b;
		if (modality == null) {
			// Without a known modality, derive it from the member's modifiers.
			Member member = this.member;
			// The member is FINAL if it carries the final modifier or
			// StreamUtils.isEffectivelyFinal accepts it. Otherwise it is ABSTRACT when abstract
			// and OPEN in every other case.
			if (!Modifier.isFinal(member.getModifiers()) && !StreamUtils.isEffectivelyFinal(member)) {
				if (Modifier.isAbstract(member.getModifiers())) {
					return Modality.ABSTRACT;
				}
				return Modality.OPEN;
			}
			return Modality.FINAL;
		}
		return modality;
	}
}
