/*
 * Supplies kotlinx.coroutines with its main dispatcher, built on a Handler for the main looper.
 * The library ranks the factories it finds by loadPriority and asks the chosen one for the
 * dispatcher.
 */
package platform.core.dispatch

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.internal.MainDispatcherFactory

/**
 * Dispatchers.Main as a dispatcher on the main looper.
 */
@OptIn(InternalCoroutinesApi::class)
class DefaultMainDispatcherFactory : MainDispatcherFactory {
    override val loadPriority: Int
        get() = Int.MAX_VALUE / 2

    /**
     * Each call builds a new Handler-backed dispatcher named Main.
     */
    override fun createDispatcher(allFactories: List<MainDispatcherFactory>): MainCoroutineDispatcher =
        Handler(Looper.getMainLooper()).asCoroutineDispatcher("Main")
}
