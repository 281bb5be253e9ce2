/*
 * Wraps another type parameter descriptor and forwards most queries to it, changing only a few
 * answers. It always reports being captured from an outer declaration, and it adds a fixed offset
 * to the wrapped index. It reports the given owner as its original, and it marks its string form.
 * Everything else, including bounds, variance, name and annotations, comes from the wrapped
 * descriptor on each call.
 */
package unnamed;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.types.Variance;

public final class InnerTypeParameterCopy implements TypeParameterDescriptor {

  public final TypeParameterDescriptor original;
  public final OwnerDescriptor owner;
  /**
   * Added to the wrapped parameter's index on every getIndex call; e.g. wrapped index 1 with
   * offset 2 gives 3.
   */
  public final int indexOffset;

  public InnerTypeParameterCopy(TypeParameterDescriptor original, OwnerDescriptor owner, int index) {
    this.original = original;
    this.owner = owner;
    this.indexOffset = index;
  }

  @Override
  public boolean isCapturedFromOuterDeclaration() {
    return true;
  }

  @Override
  public boolean isReified() {
    return original.isReified();
  }

  @Override
  public Variance getVariance() {
    Variance variance = original.getVariance();
    return variance;
  }

  @Override
  public Object visit(DeclarationVisitor visitor, Object data) {
    return original.visit(visitor, data);
  }

  @Override
  public ClassScope getContainingScope() {
    ClassScope containingScope = original.getContainingScope();
    return containingScope;
  }

  @Override
  public AnnotationSource getAnnotationSource() {
    AnnotationSource annotationSource = original.getAnnotationSource();
    return annotationSource;
  }

  @Override
  public Annotations getAnnotations() {
    return original.getAnnotations();
  }

  @Override
  public int getIndex() {
    return original.getIndex() + indexOffset;
  }

  @Override
  public Name getName() {
    Name name = original.getName();
    return name;
  }

  @Override
  public List getUpperBounds() {
    List upperBounds = original.getUpperBounds();
    return upperBounds;
  }

  @Override
  public TypeConstructorInfo getTypeConstructor() {
    TypeConstructorInfo typeConstructor = original.getTypeConstructor();
    return typeConstructor;
  }

  @Override
  public ResolvedType getDefaultType() {
    ResolvedType defaultType = original.getDefaultType();
    return defaultType;
  }

  @Override
  public DeclarationNode getOriginal() {
    // Returns the owner, not the wrapped descriptor, so following getOriginal from this copy never
    // leads to the wrapped parameter.
    return owner;
  }

  @Override
  public final String toString() {
    // Appends "[inner-copy]" to the wrapped parameter's string form, so copies can be told apart
    // in output.
    return original + "[inner-copy]";
  }

  @Override
  public TypeParameterDescriptor getOuter() {
    return original.getOuter();
  }
}
