// Stand-in for Dagger's Factory (inject.Factory): a Provider.
package inject;

import provider.Provider;

public interface Factory extends Provider {
}
