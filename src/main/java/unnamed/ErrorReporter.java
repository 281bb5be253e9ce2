package unnamed;

import java.lang.reflect.InvocationTargetException;

public interface ErrorReporter extends TimingLogger {
    /**
     * Handling an error may throw reflection exceptions.
     */
    void handleError(Throwable throwable) throws IllegalAccessException, InvocationTargetException;
}
