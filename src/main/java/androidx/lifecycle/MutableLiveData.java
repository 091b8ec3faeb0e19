package androidx.lifecycle;

import androidx.arch.core.executor.ArchTaskExecutor;

/**
 * Posts from postValue are applied on another thread; setValue sets the value directly and dispatches it.
 */
public class MutableLiveData extends LiveData {
    @Override
    public void setValue(Object value) {
        LiveData.assertMainThread("setValue");
        this.mVersion++;
        this.mData = value;
        dispatchingValue(null);
    }

    public final void postValue(Object value) {
        boolean postTask;
        synchronized (this.mDataLock) {
            // Only a post that finds the slot holding the NOT_SET marker schedules a task; later posts
            // just overwrite the value.
            postTask = this.mPendingData == LiveData.NOT_SET;
            this.mPendingData = value;
        }
        if (postTask) {
            ArchTaskExecutor.getInstance().postToMainThread(this.mPostValueRunnable);
        }
    }
}
