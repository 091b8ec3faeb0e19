// Stand-in for Firebase Storage (obfuscated scheduler task, named androidx.activity.b_2 by its caller):
// kind 23 runs a queued storage task.
package androidx.activity;

public final class b_2 implements Runnable {
	private final Object target;
	private final int kind;

	public b_2(Object target, int kind) {
		this.target = target;
		this.kind = kind;
	}

	@Override
	public void run() {
		if (kind == 23)
			((Runnable) target).run();
	}
}
