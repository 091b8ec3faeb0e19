package androidx.lifecycle;

public abstract class ObserverWrapper {
    public boolean mActive;
    public final LiveData liveData;
    public int mLastVersion;
    public final Observer mObserver;

    public ObserverWrapper(LiveData liveData, Observer observer) {
        this.liveData = liveData;
        this.mLastVersion = -1;
        this.mObserver = observer;
    }

    public final void activeStateChanged(boolean active) {
        // A repeated call with the same state does nothing, so the count cannot drift.
        if (active == this.mActive) {
            return;
        }
        this.mActive = active;
        int delta = active ? 1 : -1;
        LiveData liveData = this.liveData;
        int previous = liveData.mActiveCount;
        liveData.mActiveCount = delta + previous;
        // The mChangingActiveState flag keeps calls made from inside onActive or onInactive from
        // starting a second loop; they only change the count, and this loop picks that up. For
        // example, if the count goes from 0 to 1, onActive runs; if onActive drops it back to 0, the
        // next pass sees that and runs onInactive.
        if (!liveData.mChangingActiveState) {
            liveData.mChangingActiveState = true;
            while (true) {
                try {
                    int current = liveData.mActiveCount;
                    if (previous == current) {
                        break;
                    }
                    boolean becameInactive = previous > 0 && current == 0;
                    boolean becameActive = previous == 0 && current > 0;
                    if (becameActive) {
                        liveData.onActive();
                    } else if (becameInactive) {
                        liveData.onInactive();
                    }
                    previous = current;
                } catch (Throwable th) {
                    // Clear the flag on failure so later calls can run the loop again.
                    liveData.mChangingActiveState = false;
                    throw th;
                }
            }
            liveData.mChangingActiveState = false;
        }
        if (this.mActive) {
            liveData.dispatchingValue(this);
        }
    }

    public void detachObserver() {
    }

    public boolean isAttachedTo(LifecycleOwner owner) {
        return false;
    }

    public abstract boolean shouldBeActive();
}
