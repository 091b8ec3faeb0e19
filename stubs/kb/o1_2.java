// Stand-in for kotlinx.coroutines Job (named kb.o1_2 by its callers): a cancels it.
package kb;

import java.util.concurrent.CancellationException;

public interface o1_2 {
	void a(CancellationException cause);
}
