// Stand-in for androidx WorkManager's Operation: its states (Operation.State: SUCCESS, IN_PROGRESS, and
// FAILURE with its cause mThrowable) and the shared in-progress state IN_PROGRESS.
package androidx.work;

public interface Operation {
	State.IN_PROGRESS IN_PROGRESS = new State.IN_PROGRESS();

	abstract class State {
		public static final class SUCCESS extends State {
		}

		public static final class IN_PROGRESS extends State {
		}

		public static final class FAILURE extends State {
			public final Throwable mThrowable;

			public FAILURE(Throwable throwable) {
				this.mThrowable = throwable;
			}
		}
	}
}
