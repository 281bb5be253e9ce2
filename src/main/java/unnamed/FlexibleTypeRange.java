/*
 * Models a type given by a lower and an upper PlainType bound, both required to be non-null.
 * Arguments, constructor, member scope, attributes and nullability all come from getDelegate,
 * which returns the lower bound unless a subclass overrides it. The upper bound is used only in
 * renderBounds.
 */
package unnamed;

import java.util.List;

public abstract class FlexibleTypeRange extends WrappedType implements BoundedType {
   public final PlainType lowerBound;
   public final PlainType upperBound;

   public FlexibleTypeRange(PlainType lower, PlainType upper) {
      super();
      // getClass serves only as a null check, so a null bound throws NullPointerException before
      // either field is set.
      lower.getClass();
      upper.getClass();
      this.lowerBound = lower;
      this.upperBound = upper;
   }

   @Override
   public final List getArguments() {
      return this.getDelegate().getArguments();
   }

   @Override
   public final TypeHead getConstructor() {
      return this.getDelegate().getConstructor();
   }

   @Override
   public MemberScopeView getMemberScope() {
      return this.getDelegate().getMemberScope();
   }

   @Override
   public final TypeAttributeSet getAttributes() {
      return this.getDelegate().getAttributes();
   }

   public PlainType getDelegate() {
      return this.lowerBound;
   }

   @Override
   public final boolean isMarkedNullable() {
      return this.getDelegate().isMarkedNullable();
   }

   public String renderBounds(kotlin.reflect.jvm.internal.impl.renderer.a renderer, kotlin.reflect.jvm.internal.impl.renderer.a options) {
      boolean debugMode = options.d.p();
      PlainType upper = this.upperBound;
      PlainType lower = this.lowerBound;
      // When the flag read from options is set, the result is (lower..upper). Otherwise both
      // rendered bounds and TypeBuiltIns.of(this) go to renderer.x.
      return debugMode?"(" + renderer.P(lower) + ".." + renderer.P(upper) + ")":renderer.x(renderer.P(lower), renderer.P(upper), TypeBuiltIns.of(this));
   }

   @Override
   public String toString() {
      return TypeRendering.defaultRenderer.P(this);
   }
}
