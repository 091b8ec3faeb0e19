// Stand-in for permissions.PermissionHandler (outside code): the platform's permission handler, built with
// the activity whose permissions it concerns.
package permissions;

import android.app.Activity;

public class PermissionHandler {
	public final Activity activity;

	public PermissionHandler(Activity activity) {
		this.activity = activity;
	}
}
