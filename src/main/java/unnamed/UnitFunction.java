/*
 * Three-argument function with shared instances chosen by kind. Kind 0 closes the resource passed
 * second and returns Unit. Kind 1 returns Unit. Any other kind returns null.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

import kotlin.Unit;

public final class UnitFunction implements Function3 {

  public static final UnitFunction ZERO = new UnitFunction(0);
  public static final UnitFunction ONE = new UnitFunction(1);
  public static final UnitFunction TWO = new UnitFunction(2);

  public final int kind;

  public UnitFunction(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke(Object p1, Object p2, Object p3) {
    Unit unit = Unit.INSTANCE;
    switch (this.kind) {
      default: {
        return null;
      }
      case 1: {
        return unit;
      }
      case 0: {
        Throwable error = (Throwable)p1;
        ResourceHandle resource = (ResourceHandle)p2;
        ExecutionContext context = (ExecutionContext)p3;
        // Only RuntimeExceptions from closing propagate; checked exceptions are swallowed and Unit
        // is still returned.
        try {
          MiscUtils.closeResource(resource);
        } catch (final RuntimeException e) {
          throw e;
        } catch (final Exception e2) {}
        return unit;
      }
    }
  }
}
