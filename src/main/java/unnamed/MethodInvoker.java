/*
 * Calls the wrapped method with a null receiver through callMethod, after checkArguments validates
 * the argument count; the remaining settings go to MethodCallerBase.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class MethodInvoker extends MethodCallerBase implements Invocable {
   @Override
   public final Object invoke(Object[] args) throws IllegalAccessException, InvocationTargetException {
      this.checkArguments(args.length);
      return this.callMethod((Object)null, args);
   }

   public MethodInvoker(Method method, boolean requiresInstance, int flags) {
      super(method, requiresInstance, flags);
   }
}
