/*
 * Takes the view model from the owner's ViewModelStore, and only when none of that class is stored
 * there asks Koin's global container for one with the given qualifier and parameters. Koin must be
 * started first.
 */
package support.core.ext.common.base.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

/**
 * The owner's view model of that class, made by Koin on first use.
 */
object ViewModelCreator {
    fun <T : ViewModel> create(
        owner: ViewModelStoreOwner, clazz: KClass<T>, qualifier: Qualifier?, parameters: ParametersDefinition?
    ): T {
        val factory = object : ViewModelProvider.Factory {
            // modelClass is passed in, but the lookup uses clazz, captured from the enclosing
            // create call.
            override fun <VM : ViewModel> create(modelClass: Class<VM>): VM =
                GlobalContext.get().get(clazz, qualifier, parameters) as VM
        }
        return ViewModelProvider(owner, factory).get(clazz.java)
    }
}
