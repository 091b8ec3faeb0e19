// Stand-in for Firebase (obfuscated direct executor): runs each command on the calling thread.
package m5;

import java.util.concurrent.Executor;

public enum i_2 implements Executor {
	INSTANCE;

	@Override
	public void execute(Runnable command) {
		command.run();
	}
}
