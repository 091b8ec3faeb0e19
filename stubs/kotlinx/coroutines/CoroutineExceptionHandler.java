// Stand-in for kotlinx.coroutines CoroutineExceptionHandler, the service BaseViewUtils.loadServiceHandlers
// lists: only its type is used.
package kotlinx.coroutines;

public interface CoroutineExceptionHandler {
}
