// Stand-in for kotlinx.coroutines CoroutineScope: getCoroutineContext is its context, the elements by key.
package kotlinx.coroutines;

import java.util.Map;

public interface CoroutineScope {
	Map<Object, Object> getCoroutineContext();
}
