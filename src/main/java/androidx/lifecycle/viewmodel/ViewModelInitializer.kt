package androidx.lifecycle.viewmodel

import androidx.lifecycle.SavedStateHandlesVMInitializer

/**
 * A generic initializer that takes the necessary parameters to build a [ViewModel]
 */
class ViewModelInitializer(
    val modelClass: Class<*>
) {
    /**
     * Every instance gets this same function, so only modelClass tells them apart.
     */
    val initializer: (MutableCreationExtras) -> Any? = SavedStateHandlesVMInitializer.INSTANCE
}
