/*
 * A type variable that carries only an integer index, which appears in its bracketed string form.
 */
package unnamed;

public final class ErrorTypeParameter implements TypeVariable {
   public final int index;

   public ErrorTypeParameter(int index) {
      this.index = index;
   }

   @Override
   public final String toString() {
      return StringConcat.appendWithSuffix(new StringBuilder("[Error type parameter "), index, ']');
   }
}
