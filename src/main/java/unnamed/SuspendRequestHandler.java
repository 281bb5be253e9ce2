/*
 * Request method for Kotlin suspend calls. It adapts the HTTP call with callAdapter, takes the
 * Continuation from the last argument, and picks one of two retrofit2.a helpers by the nullable
 * flag.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendRequestHandler extends RequestMethod {
  public final ServiceCallAdapter callAdapter;
  public final boolean nullable;

  public SuspendRequestHandler(MethodDescriptor methodDescriptor, ApiClientConfig clientConfig, ResponseConverter responseConverter, ServiceCallAdapter callAdapter, boolean isNullable) {
    super(methodDescriptor, clientConfig, responseConverter);
    this.callAdapter = callAdapter;
    this.nullable = isNullable;
  }

  @Override
  public final Object adapt(HttpCall httpCall, Object[] args) {
    ServiceCall call = (ServiceCall) this.callAdapter.adapt(httpCall);
    Continuation continuation = (Continuation) args[args.length - 1];
    try {
      if (this.nullable) {
        call.getClass();
        return retrofit2.a.b(call, continuation);
      } else {
        return retrofit2.a.a(call, continuation);
      }
    } catch (VirtualMachineError e) {
      throw e;
    } catch (ThreadDeath e) {
      throw e;
    } catch (LinkageError e) {
      throw e;
    } catch (Throwable th) {
      return retrofit2.a.c(th, continuation);
    }
  }
}
