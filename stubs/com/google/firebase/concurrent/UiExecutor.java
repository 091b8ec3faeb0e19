// Stand-in for Firebase's UiExecutor (the executor of the UI thread): here it runs each task on the calling
// thread.
package com.google.firebase.concurrent;

import java.util.concurrent.Executor;

public enum UiExecutor implements Executor {
	INSTANCE;

	@Override
	public void execute(Runnable command) {
		command.run();
	}
}
