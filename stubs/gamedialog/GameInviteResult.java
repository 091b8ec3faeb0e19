// Stand-in for the Facebook SDK's game-request dialog result: the ids of the sent requests.
package gamedialog;

import java.util.Collections;
import java.util.List;

public final class GameInviteResult {
	private final List<String> requestIds;

	GameInviteResult(List<String> requestIds) {
		this.requestIds = Collections.unmodifiableList(requestIds);
	}

	public List<String> getRequestIds() {
		return requestIds;
	}
}
