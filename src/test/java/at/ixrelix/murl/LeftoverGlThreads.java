package at.ixrelix.murl;

// GL threads of activities that a test left undestroyed keep MurlGlThread's one permit, so the GL
// thread of the next activity would never run. A test that needs a running GL thread ends them first.
public final class LeftoverGlThreads {
	private LeftoverGlThreads() {
	}

	public static void end() throws InterruptedException {
		for (int i = 0; i < 100 && Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t instanceof MurlGlThread); i++) {
			for (Thread t : Thread.getAllStackTraces().keySet()) {
				if (!(t instanceof MurlGlThread)) continue;
				synchronized (t) {
					((MurlGlThread) t).running = false;
					t.notifyAll();
				}
				t.join(100);
			}
		}
	}
}
