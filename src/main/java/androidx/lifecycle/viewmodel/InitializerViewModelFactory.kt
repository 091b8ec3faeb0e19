package androidx.lifecycle.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Simple factory implementation that takes a vararg of [ViewModelInitializer]s and builds
 * ViewModels based on those parameters
 */
class InitializerViewModelFactory(
    vararg val initializers: ViewModelInitializer
) : ViewModelProvider.Factory {

    /**
     * This method should never be called.
     * This factory needs [MutableCreationExtras] to build a ViewModel.
     */
    override fun create(modelClass: Class<*>): ViewModel =
        throw UnsupportedOperationException(
            "Factory.create(String) is unsupported.  This Factory requires " +
                "`CreationExtras` to be passed into `create` method."
        )

    /**
     * Builds the ViewModel with the last initializer registered for [modelClass].
     */
    override fun create(
        modelClass: Class<*>,
        extras: MutableCreationExtras
    ): ViewModel {
        // The loop never breaks, so when several initializers share modelClass the last one wins.
        var viewModel: ViewModel? = null
        for (initializer in initializers) {
            if (initializer.modelClass == modelClass) {
                // A result that is not a ViewModel becomes null and replaces any earlier match.
                viewModel = initializer.initializer(extras) as? ViewModel
            }
        }
        // Thrown when nothing matches, and also when the last matching initializer returns null or
        // a non-ViewModel.
        return viewModel
            ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
    }
}
