// Stand-in for androidx LiveData: a value with a version, handed to each active observer that has not seen
// that version; the active-observer count mActiveCount runs onActive and onInactive.
package androidx.lifecycle;

import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class LiveData {
	/** Marks an empty value or pending-post slot. */
	public static final Object NOT_SET = new Object();

	public final Object mDataLock = new Object();
	public final Map<Observer, ObserverWrapper> mObservers = new LinkedHashMap<>();
	public int mActiveCount;
	public boolean mChangingActiveState;
	public volatile Object mData = NOT_SET;
	public volatile Object mPendingData = NOT_SET;
	public int mVersion = -1;
	public boolean mDispatchingValue;
	public boolean mDispatchInvalidated;
	public final Runnable mPostValueRunnable = () -> {
		Object value;
		synchronized (mDataLock) {
			value = mPendingData;
			mPendingData = NOT_SET;
		}
		setValue(value);
	};

	public static void assertMainThread(String method) {
		if (Looper.getMainLooper().getThread() != Thread.currentThread())
			throw new IllegalStateException("Cannot invoke " + method + " on a background thread");
	}

	private void considerNotify(ObserverWrapper observer) {
		if (!observer.mActive)
			return;
		if (!observer.shouldBeActive()) {
			observer.activeStateChanged(false);
			return;
		}
		if (observer.mLastVersion >= mVersion)
			return;
		observer.mLastVersion = mVersion;
		observer.mObserver.onChanged(mData);
	}

	/** Dispatches the value to the given observer, or to all of them when it is null. */
	public void dispatchingValue(ObserverWrapper initiator) {
		if (mDispatchingValue) {
			mDispatchInvalidated = true;
			return;
		}
		mDispatchingValue = true;
		do {
			mDispatchInvalidated = false;
			if (initiator != null) {
				considerNotify(initiator);
				initiator = null;
			} else {
				for (ObserverWrapper observer : new ArrayList<>(mObservers.values())) {
					considerNotify(observer);
					if (mDispatchInvalidated)
						break;
				}
			}
		} while (mDispatchInvalidated);
		mDispatchingValue = false;
	}

	protected void onActive() {
	}

	protected void onInactive() {
	}

	protected void setValue(Object value) {
		assertMainThread("setValue");
		mVersion++;
		mData = value;
		dispatchingValue(null);
	}
}
