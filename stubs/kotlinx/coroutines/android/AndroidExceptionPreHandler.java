// Stand-in for kotlinx-coroutines-android's AndroidExceptionPreHandler, its bundled CoroutineExceptionHandler.
package kotlinx.coroutines.android;

import kotlinx.coroutines.CoroutineExceptionHandler;

public class AndroidExceptionPreHandler implements CoroutineExceptionHandler {
}
