// Stand-in for the native Murl engine (not part of this project): the record that its Robolectric shadows
// keep of every native call they receive, in order, with the arguments. It holds no game logic.
package at.ixrelix.murl.engine;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class EngineRecord {
	public static final class Call {
		public final String name;
		public final Object[] args;

		Call(String name, Object[] args) {
			this.name = name;
			this.args = args;
		}

		@Override
		public String toString() {
			return name + Arrays.deepToString(args);
		}
	}

	private static final List<Call> sCalls = new ArrayList<>();

	private EngineRecord() {
	}

	public static void record(String name, Object... args) {
		Call call = new Call(name, args);
		synchronized (sCalls) {
			sCalls.add(call);
		}
		Log.d("MurlEngine", call.toString());
	}

	public static List<Call> calls() {
		synchronized (sCalls) {
			return new ArrayList<>(sCalls);
		}
	}

	public static List<Call> named(String name) {
		List<Call> result = new ArrayList<>();
		for (Call call : calls()) {
			if (call.name.equals(name)) result.add(call);
		}
		return result;
	}

	public static void clear() {
		synchronized (sCalls) {
			sCalls.clear();
		}
	}
}
