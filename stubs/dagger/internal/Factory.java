// Stand-in for Dagger's Factory: a javax.inject Provider.
package dagger.internal;

import javax.inject.Provider;

public interface Factory<T> extends Provider<T> {
}
