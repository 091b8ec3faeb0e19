// Stand-in for modules.ModuleHost (outside code): the plugins by class name, which MurlPlatform notifies as
// its listeners; close() drops them on shutdown.
package modules;

import java.util.HashMap;

import at.ixrelix.murl.LifecycleListener;

public class ModuleHost extends HashMap<String, LifecycleListener> {
	public void close() {
		clear();
	}
}
