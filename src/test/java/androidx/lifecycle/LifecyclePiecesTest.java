/*
 * Exercises package-private parts of the lifecycle classes under Robolectric: LiveData dispatch
 * and posting, the hooks that run as observers become active or inactive, saved-state providers,
 * and coroutine scope registration. The test sits in androidx.lifecycle so it can reach fields
 * such as mObservers, mActiveCount, values and observers directly. Two helper types shape the
 * observers: Counting counts active and inactive hook calls, and Always is a wrapper that always
 * reports itself active. Posted values reach observers only once the main looper is idled, so the
 * tests idle it between posts.
 */
package androidx.lifecycle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.activity.ComponentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LifecyclePiecesTest {
	/**
	 * Counts onActive and onInactive calls, so a test can see exactly when the count of active
	 * observers crosses zero.
	 */
	static final class Counting extends MutableLiveData {
		int active, inactive;
		@Override protected void onActive() { active++; }
		@Override protected void onInactive() { inactive++; }
	}

	/**
	 * shouldBeActive is fixed to true, so whether the wrapper is active depends only on the
	 * activeStateChanged calls a test makes.
	 */
	static final class Always extends ObserverWrapper {
		Always(LiveData live, Observer observer) { super(live, observer); }
		@Override public boolean shouldBeActive() { return true; }
	}

	@Test
	public void setValueDispatchesAndPostValuePostsOncePerPendingSlot() throws Exception {
		Counting live = new Counting();
		List<Object> seen = new ArrayList<>();
		Observer observer = seen::add;
		Always wrapper = new Always(live, observer);
		// The wrapper goes into mObservers by hand rather than through observe, so no lifecycle
		// owner is involved.
		live.mObservers.put(observer, wrapper);
		wrapper.activeStateChanged(true);
		live.setValue("a");
		// b and c are posted before the looper runs, so they share one pending slot: c overwrites
		// b, and a single dispatch runs on idle.
		live.postValue("b");
		live.postValue("c");
		shadowOf(Looper.getMainLooper()).idle();
		// After the idle the slot is empty again, so d is posted and delivered on its own.
		live.postValue("d");
		shadowOf(Looper.getMainLooper()).idle();
		// a arrives at once from setValue, c from the first idle and d from the second, so b never
		// reaches the observer.
		assertEquals(Arrays.asList("a", "c", "d"), seen);
		// setValue off the main thread is refused.
		AtomicReference<Throwable> error = new AtomicReference<>();
		// The error is caught inside the worker thread and checked after join, because an
		// assertion failing on that thread would not fail the test.
		Thread t = new Thread(() -> { try { live.setValue("x"); } catch (Throwable e) { error.set(e); } });
		t.start();
		t.join();
		assertTrue(error.get() instanceof IllegalStateException);
	}

	@Test
	public void activeHooksRunOnlyOnZeroCrossings() {
		Counting live = new Counting();
		Always one = new Always(live, v -> { });
		Always two = new Always(live, v -> { });
		one.activeStateChanged(true);
		// Only the first wrapper takes mActiveCount from 0 to 1, so onActive runs once for the two
		// of them.
		two.activeStateChanged(true);
		assertEquals(1, live.active);
		// The count drops from 2 to 1, not to zero, so onInactive does not run yet.
		one.activeStateChanged(false);
		assertEquals(0, live.inactive);
		// The last active wrapper takes the count to 0, the one point at which onInactive runs.
		two.activeStateChanged(false);
		two.activeStateChanged(false); // repeated state: no change
		assertEquals(1, live.active);
		assertEquals(1, live.inactive);
		assertEquals(0, live.mActiveCount);
	}

	@Test
	public void savedStateProviderSavesItsTarget() {
		SavedStateHandle handle = new SavedStateHandle();
		handle.values.put("x", 1);
		// Targets 0 and 1 both save a SavedStateHandle as a bundle that lists its value keys under
		// keys.
		assertEquals(Arrays.asList("x"), new SavedStateTargetProvider(handle, 0).saveState().getStringArrayList("keys"));
		assertEquals(Arrays.asList("x"), new SavedStateTargetProvider(handle, 1).saveState().getStringArrayList("keys"));
		ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).get();
		activity.resultKeys.add("k");
		// Target 2 saves an activity's resultKeys under the registered-keys entry.
		Bundle saved = new SavedStateTargetProvider(activity, 2).saveState();
		assertEquals(Arrays.asList("k"), saved.getStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS"));
		// Target 2 casts its object to an activity, so a handle given there fails with
		// ClassCastException.
		assertThrows(ClassCastException.class, () -> new SavedStateTargetProvider(handle, 2).saveState());
	}

	@Test
	public void scopeRegistersAtInitializedElseCancelsJob() {
		List<CancellationException> cancels = new ArrayList<>();
		// The job records each cancellation it receives, so the test can count the cancels.
		Job job = cancels::add;
		Map<Object, Object> context = new HashMap<>();
		context.put(Job.Key, job);
		CoroutineScope scope = () -> context;

		LifecycleRegistry lifecycle = new LifecycleRegistry();
		LifecycleCoroutineScopeImpl impl = new LifecycleCoroutineScopeImpl(lifecycle, context);
		// While the registry is still in its initial state, the registration adds the scope as an
		// observer, returns Unit and cancels nothing.
		assertSame(Unit.INSTANCE, new LifecycleCoroutineScopeRegistration(impl, null).invoke(scope, null));
		assertEquals(Arrays.asList(impl), lifecycle.observers);
		assertTrue(cancels.isEmpty());

		// Once the lifecycle is DESTROYED, registering a new scope cancels the context's job
		// instead of adding an observer.
		lifecycle.currentState = Lifecycle.State.DESTROYED;
		LifecycleCoroutineScopeImpl dead = new LifecycleCoroutineScopeImpl(lifecycle, context);
		new LifecycleCoroutineScopeRegistration(dead, null).invoke(scope, null);
		assertEquals(1, cancels.size());
		assertFalse(lifecycle.observers.contains(dead));
		// A context without a job is left alone.
		new LifecycleCoroutineScopeRegistration(dead, null).invoke((CoroutineScope) HashMap::new, null);
		assertEquals(1, cancels.size());
	}
}
