// Stand-in for the ad SDK's AndroidExecutors: the executors the SDK runs its work on.
package services;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AndroidExecutors {
	private final ExecutorService ioExecutor = Executors.newSingleThreadExecutor();

	public ExecutorService getIoExecutor() {
		return ioExecutor;
	}
}
