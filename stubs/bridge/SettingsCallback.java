// Stand-in for the Facebook SDK's cloudbridge settings callback: keeps the last Graph response it was given.
package bridge;

import com.facebook.d0_2;
import com.facebook.k0_2;

public class SettingsCallback implements d0_2 {
	public static volatile k0_2 lastResponse;

	public SettingsCallback(int unused) {
	}

	@Override
	public void onCompleted(k0_2 response) {
		lastResponse = response;
	}
}
