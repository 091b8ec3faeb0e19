/*
 * Checks that invokeSuspend stores its argument as result, sets the high bit of suspendFlags, and
 * runs the function again with a null argument and the same continuation.
 */
package app.async;

import static org.junit.Assert.*;

import org.junit.Test;

public class SuspendContinuationTest {
	@Test
	public void resumeStoresResultSetsFlagAndReentersFunction() {
		SuspendingFunction function = new SuspendingFunction() {
			@Override
			protected Object run(Object argument, SuspendContinuation continuation) {
				assertNull(argument);
				assertTrue((continuation.suspendFlags & 0x80000000) != 0);
				return "resumed with " + continuation.result;
			}
		};
		SuspendContinuation continuation = new SuspendContinuation(function, null);
		assertEquals("resumed with 7", continuation.invokeSuspend(7));
		assertEquals(7, continuation.result);
	}
}
