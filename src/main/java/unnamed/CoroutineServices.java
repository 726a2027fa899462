/*
 * Supplies fixed single-element iterators holding one main dispatcher factory and one coroutine
 * exception handler. Any failure while building a provider is rethrown as
 * ServiceConfigurationError, the error type a ServiceLoader lookup would raise.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;
import kotlinx.coroutines.internal.MainDispatcherFactory;

// Fixed service providers, returned in place of a ServiceLoader lookup.
public final class CoroutineServices {
    /**
     * Each call builds a new DefaultMainDispatcherFactory and returns a fresh iterator over it.
     */
    public static Iterator mainDispatcherFactories() {
        try {
            return Arrays.asList(new MainDispatcherFactory[]{new platform.core.dispatch.DefaultMainDispatcherFactory()})
                    .iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    public static Iterator exceptionHandlers() {
        try {
            // Each call constructs a new AndroidExceptionPreHandler.
            return Arrays.asList(new CoroutineExceptionHandler[]{new AndroidExceptionPreHandler()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }
}
