// Stand-in for kotlin ResultKt (named w7.g_2 by its callers): s0 throws the exception a failed result holds.
package w7;

import kotlin.Result;

public final class g_2 {
	private g_2() {
	}

	public static void s0(Object result) {
		if (result instanceof Result.Failure)
			g_2.<RuntimeException>raise(((Result.Failure) result).exception);
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> void raise(Throwable error) throws T {
		throw (T) error;
	}
}
