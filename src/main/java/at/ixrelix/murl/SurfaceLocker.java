package at.ixrelix.murl;

import app.mediation.EventList;
import mediation.Event;
import mediation.ViewHost;
import mediation.ViewRoot;
import trace.Trace;

//--------------------------------------------------------------------------------------------
// Surface Locking
//--------------------------------------------------------------------------------------------

public final class SurfaceLocker {

	/**
	 * Holds either a ViewHost or a MurlGlThread. getTarget casts to ViewHost, so it throws for a
	 * locker built from a MurlGlThread.
	 */
	public final Object owner; // ref to GL holder or view host

	public boolean locked;
	public boolean pending;

	public SurfaceLocker(ViewHost owner, boolean locked, boolean pending) {
		this.owner = owner;
		this.locked = locked;
		this.pending = pending;
	}

	public SurfaceLocker(MurlGlThread owner) {
		this.owner = owner;
		locked = false;
		pending = false;
	}

	//------------------------------------------------------------------------------------
	// abstraction layer for accepting events

	public final ViewRoot getTarget() {
		return ((ViewHost) owner).root;
	}

	public final boolean canHandle(Event e) {

		// accepted while locked and not pending, otherwise the target decides

		if(locked && !pending) return true;

		ViewRoot r = getTarget();

		boolean result = r.accepts(e);
		return result;
	}

	/**
	 * An empty queue is accepted only while locked and not pending. Otherwise only the first entry
	 * decides.
	 */
	public final boolean canHandleQueue(EventList queue) {
		boolean result = true;
		if(queue.isEmpty()) {
			result = (locked && !pending);
		} else {
			// look at the first queued entry
			result = canHandle(queue.peek());
		}
		return result;
	}

	// ----------------------------------------------------------------------------------------
	// waits until unlocked, at most 6 retries of 500ms each
	 
	public final synchronized void waitUnlocked() {
		Trace.log("SurfaceLocker::Wait() ...");

		// wait() releases the monitor, so acquire and release can run and wake this thread. Worst
		// case is about 3 seconds (6 x 500 ms).
		try {
			if(locked) {
				int retries = 6;
				while(locked && retries > 0) {
					Trace.log("SurfaceLocker::Wait() locked, retries=" + retries);
					wait(500);
					retries--;
				}
				if(retries <= 0) {
					// out of retries: stop waiting so the caller never blocks forever
					Trace.log("SurfaceLocker::Wait() no retries left, forced unlocking");
				}
				else {
					Trace.log("SurfaceLocker::Wait() unlocked");
				}
			}
		} catch (InterruptedException e) {
			Trace.log("SurfaceLocker::Wait() interrupted");
		}
		// reported by the next acquire() or release()
		pending = true;
		Trace.log("SurfaceLocker::Wait() done");
	}

	public final synchronized boolean acquire() {
		// Returns whether a waitUnlocked finished since the last acquire or release, and clears
		// that flag.
		boolean notify = pending;
		pending = false;
		locked = true;
		notifyAll();
		return notify;
	}

	public final synchronized boolean release() {
		boolean notify = pending;
		pending = false;
		locked = false;
		notifyAll();
		return notify;
	}
	
}
