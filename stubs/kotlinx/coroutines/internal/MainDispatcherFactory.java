// Stand-in for kotlinx.coroutines MainDispatcherFactory, the service BaseViewUtils.loadCoroutineServices
// lists: only its type is used.
package kotlinx.coroutines.internal;

public interface MainDispatcherFactory {
}
