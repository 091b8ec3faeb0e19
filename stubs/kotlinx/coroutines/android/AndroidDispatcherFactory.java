// Stand-in for kotlinx-coroutines-android's AndroidDispatcherFactory, its bundled MainDispatcherFactory.
package kotlinx.coroutines.android;

import kotlinx.coroutines.internal.MainDispatcherFactory;

public class AndroidDispatcherFactory implements MainDispatcherFactory {
}
