// Stand-in for androidx SavedStateRegistry.SavedStateProvider (named t1.d_2 by its callers).
package t1;

import android.os.Bundle;

public interface d_2 {
	Bundle a();
}
