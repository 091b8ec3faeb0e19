/*
 * Holds only the Factory interface; the private constructor stops the outer class from being
 * instantiated.
 */
package androidx.lifecycle;

import androidx.lifecycle.viewmodel.MutableCreationExtras;

public final class ViewModelProvider {
    private ViewModelProvider() {
    }

    public interface Factory {
        ViewModel create(Class modelClass);

        ViewModel create(Class modelClass, MutableCreationExtras extras);
    }
}
