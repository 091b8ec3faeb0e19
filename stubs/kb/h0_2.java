// Stand-in for kotlinx.coroutines CoroutineScope (named kb.h0_2 by its callers): o is its context, the
// elements by key.
package kb;

import java.util.Map;

public interface h0_2 {
	Map<Object, Object> o();
}
