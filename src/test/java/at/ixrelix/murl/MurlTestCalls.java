package at.ixrelix.murl;

import at.ixrelix.murl.engine.EngineRecord;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// The engine stand-in's calls of one name whose arguments after the handle are the given ones.
final class MurlTestCalls {
	private MurlTestCalls() {
	}

	static List<EngineRecord.Call> withArgs(String name, Object... args) {
		List<EngineRecord.Call> calls = new ArrayList<>();
		for (EngineRecord.Call call : EngineRecord.named(name))
			if (Arrays.equals(Arrays.copyOfRange(call.args, 1, call.args.length), args)) calls.add(call);
		return calls;
	}
}
